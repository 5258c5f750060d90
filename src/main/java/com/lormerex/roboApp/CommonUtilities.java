/*
 * Holds the broadcast action, the intent-extra keys and some shared mutable strings;
 * displayMessage packs three module and action IDs into a broadcast under those keys.
 */
package com.lormerex.roboApp;

import android.content.Context;
import android.content.Intent;

public class CommonUtilities {

    /**
     * A receiver must register for exactly this action string to get the broadcasts sent by
     * displayMessage.
     */
    public static final String DISPLAY_MESSAGE_ACTION = "com.lormerex.pentaapp.DISPLAY_MESSAGE";
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String TAG = "Android GCM";
    public static final String EXTRA_MESSAGE = "message";
    public static final String MAINMODULEID = "mainmoduleid";
    public static final String MODULEID = "moduleid";
    public static final String ACTIONID = "actionid";
    public static final String ID = "ID";
    public static final String NotiID = "notID";
    public static final String LAYOUTID = "layoutID";
    public static final String LINKURL = "additionalurl";
    /**
     * A mutable static, shared by every user of the class; it starts as null.
     */
    public static String notID = null;
    public static String playerAppUrl = "http://backend.example/engine/api/?Module_ID=8&Action_ID=67&Token=<MY_TOKEN>&Type=2";
    public static String localAppUrl = "http://backend.example/engine/api/?Module_ID=8&Action_ID=66&Token=<MY_TOKEN>&Application_ID=<MY_APPID>&Type=2";

    /**
     * The three IDs go in under the MAINMODULEID, MODULEID and ACTIONID keys, and the broadcast
     * reaches any receiver registered for DISPLAY_MESSAGE_ACTION.
     */
    public static void displayMessage(Context context, String mainModuleID, String moduleId, String actionId) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(MAINMODULEID, mainModuleID);
        intent.putExtra(MODULEID, moduleId);
        intent.putExtra(ACTIONID, actionId);
        context.sendBroadcast(intent);
    }
}
