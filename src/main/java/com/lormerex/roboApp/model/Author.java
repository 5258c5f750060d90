/*
 * Keeps the author's name in the inherited title field. parse returns null unless the JSON object
 * has an "ID" key; otherwise parseGeneralData fills the new instance.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Author extends ParentAdvancedData implements Serializable {

    public String getAuthor() {
        return this.title;
    }

    public void setAuthor(String name) {
        this.title = name;
    }

    public static Author parse(JSONObject obj) throws JSONException {
        Author auth = null;
        if (obj.has("ID")) {
            auth = new Author();
            parseGeneralData(obj,auth);

        }
        return auth;

    }

}
