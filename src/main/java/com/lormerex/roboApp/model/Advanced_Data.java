package com.lormerex.roboApp.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "Advanced_Data" section of a DataServer item: the user, department, author, shop, model and
 * source it belongs to, the page content JSON and the read flag.
 */
public class Advanced_Data implements Serializable {
    private static final long serialVersionUID = 1L;

    User user;
    Dept dept;
    Author author;
    Shop shop;
    Model model;
    Source source;
    ContentJson contentJson;
    boolean read;

    public User getUser() {
        return user;
    }

    public Dept getDept() {
        return dept;
    }

    public Author getAuthor() {
        return author;
    }

    public ContentJson getContentJson() {
        return contentJson;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Every key is optional. An object without "ID" yields null for that part (see the parts'
     * parse methods). "Content_Json" is kept as text in the ContentJson title; a missing key
     * leaves contentJson null. Only a "Read" of exactly 1 marks the item as read.
     */
    public static Advanced_Data parse(JSONObject jsonObject) throws JSONException {
        Advanced_Data advancedData = new Advanced_Data();

        if (jsonObject.has("User"))
            advancedData.user = User.parse(jsonObject.getJSONObject("User"));
        if (jsonObject.has("Dept"))
            advancedData.dept = Dept.parse(jsonObject.getJSONObject("Dept"));
        if (jsonObject.has("Author"))
            advancedData.author = Author.parse(jsonObject.getJSONObject("Author"));
        if (jsonObject.has("Shop"))
            advancedData.shop = Shop.parse(jsonObject.getJSONObject("Shop"));
        if (jsonObject.has("Model"))
            advancedData.model = Model.parse(jsonObject.getJSONObject("Model"));
        if (jsonObject.has("Source"))
            advancedData.source = Source.parse(jsonObject.getJSONObject("Source"));

        if (jsonObject.has("Content_Json")) {
            ContentJson contentJson = new ContentJson();
            contentJson.setTitle(jsonObject.getString("Content_Json"));
            advancedData.contentJson = contentJson;
        }

        if (jsonObject.has("Read"))
            advancedData.read = jsonObject.getInt("Read") == 1;

        return advancedData;
    }
}
