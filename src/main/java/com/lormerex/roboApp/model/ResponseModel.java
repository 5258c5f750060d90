package com.lormerex.roboApp.model;

/**
 * Answer of the shop and product rating requests, filled by Gson. The field names are the JSON
 * keys.
 */
public class ResponseModel {
    private int Status;
    private String Msg;

    public int getStatus() {
        return Status;
    }

    public String getMsg() {
        return Msg;
    }
}
