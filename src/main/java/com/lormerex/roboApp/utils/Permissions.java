/*
 * Holds two fixed integer codes as shared static constants.
 */
package com.lormerex.roboApp.utils;

public class Permissions {
    public static final int MY_PERMISSIONS_REQUEST_ACCESS_WIFI_STATE = 1;
    public static final int CALL_PERMISSION = 5;
}
