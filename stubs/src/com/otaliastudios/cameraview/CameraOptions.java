// Stand-in for the device camera library (com.otaliastudios.cameraview 1.x): what an opened camera
// supports; the code only receives it.
package com.otaliastudios.cameraview;

public class CameraOptions {
    CameraOptions() {
    }
}
