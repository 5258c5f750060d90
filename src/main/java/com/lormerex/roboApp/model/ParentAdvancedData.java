package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared part of the objects inside "Advanced_Data" (User, Dept, Author, Shop, Model, Source):
 * each has a title and an image. The subclasses check for "ID" and then let parseGeneralData fill
 * these fields.
 */
public class ParentAdvancedData implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String title;
    protected String img;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    /**
     * "Title" and "Img" are each optional; a missing key leaves that field null.
     */
    public static void parseGeneralData(JSONObject jsonObject, ParentAdvancedData data) throws JSONException {
        if (jsonObject.has("Title"))
            data.title = jsonObject.getString("Title");
        if (jsonObject.has("Img"))
            data.img = jsonObject.getString("Img");
    }
}
