/*
 * Tests the home and exit screens against a promotion feed served by an HTTP server on the
 * loopback interface, which the JVM reaches through its http and https proxy properties. The
 * server starts once for the class and answers every request with the shared body bytes. Each test
 * reloads body from the feed.json resource and empties the static lists the activities fill, so
 * one test's entries never show in the next. home() builds MainActivity and pumps the main looper
 * until its feed list fills, and exit() goes on from home to the exit screen by pressing back. The
 * tests then read the visible rows and the intents that taps on them start.
 */
package com.MinoNor.clonecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.MinoNor.clonecamera.PlayStore.ExitGoogleActivity;
import com.MinoNor.clonecamera.PlayStore.ListAppActivity;
import com.MinoNor.clonecamera.PlayStore.Model.AppList;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The feed comes from a local server that the app reaches as its proxy, as with stubs/feed/FeedServer. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * Shared by every test in the class: bound to a free loopback port in serve() and stopped in
     * stop().
     */
    private static HttpServer server;
    /**
     * The reply to every request. It is volatile because the handler runs on the server's own
     * thread while tests assign it on the test thread. It must be set before the first request,
     * and setUp does that for each test.
     */
    private static volatile byte[] body;

    @BeforeClass
    public static void serve() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                // Each request gets status 200 and the full body with a fixed length, whatever its
                // path or host. So any URL the app fetches through the proxy receives the feed
                // bytes.
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }
        });
        // Start comes before the proxy properties are set, so the chosen port is known. The
        // properties are JVM-wide and stay set for any later test class in the same JVM.
        server.start();
        // https too: icon loads then fail here instead of leaving the machine.
        for (String p : new String[]{"http", "https"}) {
            System.setProperty(p + ".proxyHost", "127.0.0.1");
            System.setProperty(p + ".proxyPort", String.valueOf(server.getAddress().getPort()));
        }
    }

    /** The proxies stay on the closed port, so icon loads still queued fail here too. */
    @AfterClass
    public static void stop() {
        // A delay of 0 stops at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    @Before
    public void setUp() throws Exception {
        // Reloaded before each test because anEntryMissingAKeyEndsTheParseKeepingEarlierEntries
        // replaces body with inline JSON.
        body = Files.readAllBytes(Paths.get(FeedTest.class.getResource("/feed.json").toURI()));
        // The parsed entries live in static lists that outlive each activity. Clearing them lets
        // home() wait for a fresh fill and keeps earlier tests' rows out of the assertions.
        MainActivity.appLists.clear();
        for (List<AppList> l : exitLists()) l.clear();
    }

    /**
     * Collects the exit screen's seven static lists in the same order as the seven row ids used
     * below, so setUp can clear them all in one loop.
     */
    private static List<List<AppList>> exitLists() {
        List<List<AppList>> l = new ArrayList<>();
        l.add(ExitGoogleActivity.arrayListApi1); l.add(ExitGoogleActivity.arrayListApi2);
        l.add(ExitGoogleActivity.arrayListApi3); l.add(ExitGoogleActivity.arrayListApi4);
        l.add(ExitGoogleActivity.arrayListApi5); l.add(ExitGoogleActivity.arrayListApi6);
        l.add(ExitGoogleActivity.arrayListApi7);
        return l;
    }

    /**
     * Polls up to 200 times with a 50 ms sleep, about ten seconds, because the feed arrives off
     * the main thread. Idling the main looper after each sleep runs whatever the download posted
     * back. It returns even if the list stays empty and leaves the failure to the test's
     * assertions.
     */
    private static MainActivity home() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 200 && MainActivity.appLists.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    /** The rows a RecyclerView shows, laid out on a phone-sized area. */
    private static List<String> rows(RecyclerView rv) {
        // An exact 1080 x 1920 measure and layout pass binds the child rows so getChildCount
        // counts them. Only rows that fit this area are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    /**
     * The exit screen is reached by pressing back on home. Home must be finishing, and its next
     * started screen must be ExitGoogleActivity, which open() then builds from that intent.
     */
    private static ExitGoogleActivity exit() throws InterruptedException {
        MainActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        return HomeTest.open(ExitGoogleActivity.class, HomeTest.next(home));
    }

    @Test
    public void feedFillsHomeListAndARowOpensItsStorePage() throws Exception {
        MainActivity home = home();
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        // feed.json is expected to put exactly these two entries, in this order, in the home list.
        assertEquals("[Alpha Cam, Zeta Collage]", rows(rv).toString());
        rv.getChildAt(1).performClick();
        // The second row's app link becomes a Play store details web URL.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.zeta", HomeTest.next(home).getDataString());

        // With checkActivities on, starting an intent that no installed activity handles throws
        // instead of being recorded. That makes the first row fall back to the toast checked
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rv.getChildAt(0).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitScreenRowsHoldTheirCategoriesAndMoreOpensTheList() throws Exception {
        ExitGoogleActivity exit = exit();
        // ids and expected pair up by index. Each row should show only its own category's entries,
        // in feed order.
        int[] ids = {R.id.recyler_view_1, R.id.recyler_view_2, R.id.recyler_view_3, R.id.recyler_view_4,
                R.id.recyler_view_5, R.id.recyler_view_6, R.id.recyler_view_7};
        String[] expected = {"[Beta Edit, Gamma Art]", "[Delta Frames]", "[Epsilon Text]", "[Eta Stickers]",
                "[Theta Blur]", "[Iota Music]", "[Kappa Games, Lambda Puzzle]"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], rows(exit.findViewById(ids[i])).toString());
        }
        // The seventh row's more button opens the full list for that category. Its rows must match
        // the row above, and a tap opens the lambda entry's store page.
        exit.findViewById(R.id.txt_more_7).performClick();
        ListAppActivity list = HomeTest.open(ListAppActivity.class, HomeTest.next(exit));
        RecyclerView rv = list.findViewById(R.id.recyler_view);
        assertEquals("[Kappa Games, Lambda Puzzle]", rows(rv).toString());
        rv.getChildAt(1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.lambda", HomeTest.next(list).getDataString());
    }

    @Test
    public void backDialogRatesOrToastsAndNoThanksCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ExitGoogleActivity exit = exit();
        exit.onBackPressed();
        // No activity handles market URIs yet, so Yes on the back dialog only shows a toast, and
        // the screen stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_yes).performClick();
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertFalse(exit.isFinishing());

        // Registers a handler for the market scheme, so the next Yes resolves to the app's own
        // store page and dismisses the dialog.
        HomeTest.handler(shadowOf(RuntimeEnvironment.getApplication().getPackageManager()), "store", "market");
        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_yes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.MinoNor.clonecamera", HomeTest.next(exit).getDataString());

        exit.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // No thanks dismisses the dialog and finishes the exit screen.
        dialog.findViewById(R.id.txt_no_thanks).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void anEntryMissingAKeyEndsTheParseKeepingEarlierEntries() throws Exception {
        // Three entries, and the second has no applink. The test expects the parse to stop there:
        // the first entry (category 1) reaches home, the third never appears, and arrayListApi2
        // stays empty.
        body = ("{\"posts\":[{\"categary\":\"1\",\"message\":\"First\",\"applink\":\"a.first\",\"appicon\":\"i\"},"
                + "{\"categary\":\"3\",\"message\":\"No link\",\"appicon\":\"i\"},"
                + "{\"categary\":\"1\",\"message\":\"Last\",\"applink\":\"a.last\",\"appicon\":\"i\"}]}").getBytes("UTF-8");
        MainActivity home = home();
        assertEquals("[First]", rows(home.findViewById(R.id.recyclerView)).toString());
        assertTrue(ExitGoogleActivity.arrayListApi2.isEmpty());
    }
}
