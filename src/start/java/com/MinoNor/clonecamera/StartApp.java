/*
 * Resolves the launcher activity from the package's launch intent and drives it through create,
 * start and resume. It then lets queued main-thread work run for twenty rounds. Finally it
 * measures, lays out and draws the window's decor view at the display's size into a bitmap saved
 * as a PNG.
 */
package com.MinoNor.clonecamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric (`mvn test -Pstart`): the activity that the manifest's launcher
 * intent names, then writes a PNG of its window to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The feed and the ads answer on the main thread: give them two seconds.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives other threads real time to post their results before the next idle
            // runs them.
            Thread.sleep(100);
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        View window = activity.getWindow().getDecorView();
        // The window is measured and laid out by hand so it has the full screen size when drawn.
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // A relative path, resolved against the directory the test runs in.
        File out = new File("target/start-screen.png");
        FileOutputStream stream = new FileOutputStream(out);
        screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("Started " + launcher.getName() + "; its window: " + out.getAbsolutePath());
    }
}
