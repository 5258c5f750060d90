/*
 * Parses a JSON array into a list of records. Each record holds an id, a cell-press flag, a title,
 * a layout id, an optional target action id and api, and a list of KeyValueContent entries. parse
 * walks the array in order, fills each record through its setters and appends one KeyValueContent
 * for each element of that record's Content array. The content list starts empty, so
 * addKeyValueContentItem works at once unless setKeyValueContentArrayList has replaced it with
 * null.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyAndValue implements Serializable {
    private static final long serialVersionUID = 1L;

    int ID;
    boolean cellPress;
    String title;
    int layoutKeyValueID;
    String api;
    /**
     * Starts as an empty list so parse can append without a null check.
     * setKeyValueContentArrayList swaps in the given list object itself.
     */
    ArrayList<KeyValueContent> keyValueContentArrayList = new ArrayList<KeyValueContent>();
    int targetActionId;


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isCellPress() {
        return cellPress;
    }

    public void setCellPress(boolean cellPress) {
        this.cellPress = cellPress;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLayoutKeyValueID() {
        return layoutKeyValueID;
    }

    public void setLayoutKeyValueID(int layoutKeyValueID) {
        this.layoutKeyValueID = layoutKeyValueID;
    }

    public ArrayList<KeyValueContent> getKeyValueContentArrayList() {
        return keyValueContentArrayList;
    }

    public void setKeyValueContentArrayList(ArrayList<KeyValueContent> keyValueContentArrayList) {
        this.keyValueContentArrayList = keyValueContentArrayList;
    }

    public void addKeyValueContentItem(KeyValueContent keyValueContent) {
        keyValueContentArrayList.add(keyValueContent);
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public int getTargetActionId() {
        return targetActionId;
    }

    public void setTargetActionId(int targetActionId) {
        this.targetActionId = targetActionId;
    }

    /**
     * Throws JSONException as soon as an entry lacks ID, Cell_Press, Title or Layout_Key_Value_ID,
     * or a Content element lacks any of its eight keys, so one bad entry loses the whole result.
     * An empty array gives an empty list.
     */
    public static ArrayList<KeyAndValue> parse(JSONArray jsonArray) throws JSONException {

        ArrayList<KeyAndValue> keyAndValues = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            KeyAndValue tempKeyAndValue = new KeyAndValue();
            JSONObject tempJsonObg = jsonArray.getJSONObject(i);
            tempKeyAndValue.setID(tempJsonObg.getInt("ID"));
            // Only the value 1 counts as pressed; 0, 2 or any other number gives false.
            tempKeyAndValue.setCellPress(tempJsonObg.getInt("Cell_Press") == 1 ? true : false);
            tempKeyAndValue.setTitle(tempJsonObg.getString("Title"));
            tempKeyAndValue.setLayoutKeyValueID(tempJsonObg.getInt("Layout_Key_Value_ID"));
            // Target_Action_ID and Api are optional. When they are absent, targetActionId stays 0
            // and api stays null.
            if (tempJsonObg.has("Target_Action_ID"))
                tempKeyAndValue.setTargetActionId(tempJsonObg.getInt("Target_Action_ID"));
            if (tempJsonObg.has("Api"))
                tempKeyAndValue.setApi(tempJsonObg.getString("Api"));

            // The has check is inside the loop condition, so an entry without Content gets no
            // content items and raises no exception. The Content array is looked up again for
            // every field it reads.
            for (int j = 0; tempJsonObg.has("Content") && j < tempJsonObg.getJSONArray("Content").length(); j++) {
                KeyValueContent keyValueContent = new KeyValueContent();
                keyValueContent.setTitle(tempJsonObg.getJSONArray("Content").getJSONObject(j).getString("Title"));
                keyValueContent.setPic(tempJsonObg.getJSONArray("Content").getJSONObject(j).getString("Pic"));
                keyValueContent.setDes(tempJsonObg.getJSONArray("Content").getJSONObject(j).getString("Des"));
                keyValueContent.setImg(tempJsonObg.getJSONArray("Content").getJSONObject(j).getString("Img"));
                keyValueContent.setSetting(tempJsonObg.getJSONArray("Content").getJSONObject(j).getString("Setting"));
                keyValueContent.setKey(tempJsonObg.getJSONArray("Content").getJSONObject(j).getString("Key"));
                keyValueContent.setValue(tempJsonObg.getJSONArray("Content").getJSONObject(j).getString("Value"));

                // Type arrives as a string. An empty string gives type 0 and "3" gives 3, while
                // non-numeric text throws NumberFormatException, which is not a JSONException and
                // so is not covered by the throws clause.
                String type = tempJsonObg.getJSONArray("Content").getJSONObject(j).getString("Type");
                keyValueContent.setType(type != null && !type.isEmpty() ? Integer.parseInt(type) : 0);

                tempKeyAndValue.addKeyValueContentItem(keyValueContent);
            }
            keyAndValues.add(tempKeyAndValue);
        }

        return keyAndValues;

    }


}
