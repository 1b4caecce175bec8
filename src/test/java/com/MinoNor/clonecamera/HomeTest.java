/*
 * Drives the home screen and the screens it leads to: menu entries, the privacy page, settings and
 * their effect on the camera and select screens, the permission request, and the rate link. Every
 * test runs offline, so home fetches no feed, and each resets the static capture count and frame
 * list in Utils that the camera and select screens share. FeedTest also uses next(), open() and
 * handler(). next() skips Dexter's permission screen, and open() checks an intent's target before
 * building that activity. handler() registers a VIEW handler for a URI scheme so store links can
 * resolve.
 */
package com.MinoNor.clonecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.MinoNor.clonecamera.ImageEditing.PrivacyActivity;
import com.MinoNor.clonecamera.SharePref.DAO;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Context ctx;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Offline: the home screen then fetches no feed (FeedTest serves it locally).
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Utils state is static and survives across tests in one JVM. Zeroing the count and giving
        // it a new list keeps earlier captures out of these tests.
        Utils.cnt = 0;
        Utils.cmr_bits = new ArrayList<>();
    }

    /** The next screen an activity started, past Dexter's permission screen. */
    static Intent next(Activity a) {
        // Pops started intents until it finds one not aimed at a com.karumi class, or runs out.
        // Null means nothing else was started. Implicit intents with no component, such as VIEW
        // links, are returned as they are.
        Intent i;
        do {
            i = shadowOf(a).getNextStartedActivity();
        } while (i != null && i.getComponent() != null && i.getComponent().getClassName().startsWith("com.karumi"));
        return i;
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Fails before building the activity when the intent targets a different class.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the overflow popup, fires its click listener directly with the item of the given id,
     * and returns whatever that started. Calling the listener means the popup never has to be
     * drawn.
     */
    private Intent menu(MainActivity home, int id) {
        home.findViewById(R.id.img_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        return next(home);
    }

    @Test
    public void menuAndPolicyOpenTheirScreensWhichCloseAgain() {
        MainActivity home = home();
        open(SettingActivity.class, menu(home, R.id.setting_id));
        // More apps opens the developer page on the Play web store.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", menu(home, R.id.more_id).getDataString());
        HelpScreenActivity help = open(HelpScreenActivity.class, menu(home, R.id.help_id));
        help.findViewById(R.id.btn_got_it).performClick();
        assertTrue(help.isFinishing());

        home.findViewById(R.id.policy).performClick();
        PrivacyActivity privacy = open(PrivacyActivity.class, next(home));
        String text = ((TextView) privacy.findViewById(R.id.txt_privacy)).getText().toString();
        // The privacy text must mention the camera, the device and ads.
        assertTrue(text.contains("camera") && text.contains("device") && text.contains("ads"));
        privacy.findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void settingsAreStoredAndActedOnByCameraAndSelectScreens() {
        // Two frames are already captured, and help is still on, so the select screen is expected
        // to open the help screen first.
        Utils.cmr_bits.add(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Utils.cmr_bits.add(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        SecondImage select = Robolectric.buildActivity(SecondImage.class).setup().get();
        assertEquals(HelpScreenActivity.class.getName(), next(select).getComponent().getClassName());

        SettingActivity settings = open(SettingActivity.class, menu(home(), R.id.setting_id));
        // Vibrate starts off. One tap each turns vibrate on, picks a capture count of 4 and sets
        // help to Off, and all three are read back through DAO.
        assertFalse(DAO.getVibrate(ctx));
        settings.findViewById(R.id.sw_vibrate).performClick();
        settings.findViewById(R.id.rb_4).performClick();
        settings.findViewById(R.id.sw_help).performClick();
        assertTrue(DAO.getVibrate(ctx));
        assertEquals(4, DAO.getCapture(ctx));
        assertEquals("Off", DAO.getHelpScreen(ctx));
        settings.findViewById(R.id.iv_back).performClick();
        assertTrue(settings.isFinishing());

        CameraActivityTmp cam = Robolectric.buildActivity(CameraActivityTmp.class).setup().get();
        cam.findViewById(R.id.button1).performClick();
        // With vibrate now on, the shutter is expected to vibrate for 300 ms.
        assertEquals(300, shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // Done with 3 captures starts nothing. With 4, equal to the capture count chosen above, it
        // opens the select screen.
        Utils.cnt = 3;
        cam.findViewById(R.id.btn_done).performClick();
        assertNull(next(cam));
        Utils.cnt = 4;
        cam.findViewById(R.id.btn_done).performClick();
        assertEquals(SecondImage.class.getName(), next(cam).getComponent().getClassName());

        select = Robolectric.buildActivity(SecondImage.class).setup().get();
        // With help now Off, the select screen starts no help screen.
        assertNull(next(select));
    }

    @Test
    public void permissionsRefusedBeforeAreAskedForAgain() throws Exception {
        // A new process's Dexter: the earlier tests' homes left their requests open.
        Field instance = Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Needing a rationale marks CAMERA as refused before. Dexter is still expected to open its
        // screen and request it.
        shadowOf(ctx.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // Reads the raw next intent here, because next() would skip the very Dexter screen this
        // test wants.
        Intent permissions = shadowOf(home()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), permissions.getComponent().getClassName());
        DexterActivity screen = Robolectric.buildActivity(DexterActivity.class, permissions).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseItsWebPage() {
        // Throwing on unresolved intents lets the second tap fall back once the store handler is
        // removed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        ComponentName store = handler(pm, "store", "market");
        handler(pm, "browser", "http");
        MainActivity home = home();
        home.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=com.MinoNor.clonecamera", next(home).getDataString());
        // Without the market handler, rate us falls back to the http page, which the browser
        // handler resolves.
        pm.removeActivity(store);
        home.findViewById(R.id.rateus).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.MinoNor.clonecamera", next(home).getDataString());
    }

    /**
     * Adds the activity com.example.<name>.Main with an ACTION_VIEW filter in the DEFAULT category
     * for the scheme. Implicit startActivity resolves only filters with DEFAULT. The checked
     * exception from adding the filter is rethrown as an AssertionError, so callers need no throws
     * clause.
     */
    static ComponentName handler(ShadowPackageManager pm, String name, String scheme) {
        ComponentName c = new ComponentName("com.example." + name, "com.example." + name + ".Main");
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme(scheme);
        try {
            pm.addIntentFilterForActivity(c, f);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return c;
    }
}
