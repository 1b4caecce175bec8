/*
 * Holds this app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.MinoNor.clonecamera;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.MinoNor.clonecamera.permission.C2D_MESSAGE";
    }
}
