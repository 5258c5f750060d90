/*
 * Holds the app's C2D_MESSAGE permission name as a constant under Manifest.permission.
 */
package com.lormerex.roboApp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.lormerex.roboApp.permission.C2D_MESSAGE";
    }


}
