/*
 * String keys for a token-sent flag and a registration-complete signal.
 */
package com.lormerex.roboApp.gcm;

public class QuickstartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

}
