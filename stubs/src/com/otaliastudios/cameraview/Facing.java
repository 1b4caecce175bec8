// Stand-in for the device camera library (com.otaliastudios.cameraview 1.x): which camera is in use.
package com.otaliastudios.cameraview;

public enum Facing {
    BACK, FRONT
}
