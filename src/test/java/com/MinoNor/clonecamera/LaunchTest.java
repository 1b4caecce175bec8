/*
 * Starts MainActivity as the launcher would and checks what home shows. With a network, it expects
 * the six home buttons visible, one native ad view with its action button and one AdChoices view,
 * and the shared Utils capture state empty. Offline, no ad is added.
 */
package com.MinoNor.clonecamera;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private MainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher intent from the manifest, so a wrong launcher activity fails here.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs posted work such as the ad fill before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherIntentShowsHomeButtonsAndFillsTheNativeAd() {
        MainActivity activity = launch();
        for (int id : new int[]{R.id.cmr, R.id.myimg, R.id.rateus, R.id.policy, R.id.moreapps, R.id.img_menu}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        LinearLayout ads = activity.findViewById(R.id.ll_native_ads);
        assertEquals(1, ads.getChildCount());
        assertNotNull(ads.findViewById(R.id.native_ad_call_to_action));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.ad_choices_container)).getChildCount());
        // A fresh launch must leave the shared frame list empty and the capture count at 0.
        assertTrue(Utils.cmr_bits.isEmpty());
        assertEquals(0, Utils.cnt);
    }

    @Test
    public void offlineHomeRequestsNoNativeAd() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = launch();
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.ll_native_ads)).getChildCount());
    }
}
