// Stand-in for the device camera library (com.otaliastudios.cameraview 1.x): its log level setting.
package com.otaliastudios.cameraview;

public class CameraLogger {
    static int level;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }
}
