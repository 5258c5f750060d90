/*
 * Builds a User from a JSON object only when the object has an "ID" key, filling it through the
 * inherited parseGeneralData; without that key parse returns null.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends ParentAdvancedData implements Serializable {

    public static User parse(JSONObject jsonObject) throws JSONException {
        User user;
        if (!jsonObject.has("ID")) {
            user = null;
        } else {
            user = new User();
            parseGeneralData(jsonObject, user);
        }
        return user;
    }
}
