// Stand-in for the device camera library (com.otaliastudios.cameraview 1.x): a plain view with no
// preview. Each capture hands the next JPEG file (name order, wrapping round) of the folder that the
// system property camera.scene names, or without it a plain grey JPEG of the view's size. Listeners
// hear on the main thread.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraView extends View {
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean started;
    private Facing facing = Facing.BACK;
    private int sceneIndex;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener l : listeners) l.onCameraOpened(new CameraOptions());
            }
        });
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        stop();
        listeners.clear();
    }

    public boolean isStarted() {
        return started;
    }

    public Size getPictureSize() {
        // Unlike the library, which reports the size chosen from the camera, this stub gives the
        // view's size once it is laid out, and a fixed 640x480 before that.
        return getWidth() > 0 && getHeight() > 0 ? new Size(getWidth(), getHeight()) : new Size(640, 480);
    }

    public Facing toggleFacing() {
        // Only the field flips here: unlike the library, no other camera is opened, so captures
        // come out the same whichever way it faces.
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    public void capturePicture() {
        final byte[] jpeg;
        try {
            jpeg = nextPicture();
        } catch (IOException e) {
            throw new IllegalStateException("camera.scene: " + e.getMessage(), e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener l : listeners) l.onPictureTaken(jpeg);
            }
        });
    }

    private byte[] nextPicture() throws IOException {
        String scene = System.getProperty("camera.scene");
        if (scene != null) {
            File[] files = new File(scene).listFiles();
            List<File> jpegs = new ArrayList<>();
            if (files != null) {
                Arrays.sort(files);
                for (File f : files) {
                    String n = f.getName().toLowerCase();
                    if (n.endsWith(".jpg") || n.endsWith(".jpeg")) jpegs.add(f);
                }
            }
            if (jpegs.isEmpty()) throw new IOException("no JPEG files in " + scene);
            return Files.readAllBytes(jpegs.get(sceneIndex++ % jpegs.size()).toPath());
        }
        Size size = getPictureSize();
        Bitmap grey = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        grey.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
