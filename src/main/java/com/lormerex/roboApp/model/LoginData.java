package com.lormerex.roboApp.model;

import java.util.ArrayList;

/**
 * Login / application response filled by Gson. The field names are the JSON keys.
 */
public class LoginData {
    private int Stat;
    private String Msg;
    private ArrayList<Application_Data> Application;

    public int getStat() {
        return Stat;
    }

    public String getMsg() {
        return Msg;
    }

    public ArrayList<Application_Data> getApplication() {
        return Application;
    }
}
