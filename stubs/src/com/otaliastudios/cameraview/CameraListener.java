// Stand-in for the device camera library (com.otaliastudios.cameraview 1.x): the events a
// CameraView reports, on the main thread.
package com.otaliastudios.cameraview;

import java.io.File;

public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {
    }

    public void onPictureTaken(byte[] jpeg) {
    }

    public void onVideoTaken(File video) {
    }
}
