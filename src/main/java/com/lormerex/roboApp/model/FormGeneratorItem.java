/*
 * Builds a SuperItem from one JSON object. parse copies ID, Img, Title, Depts_ID and Description
 * into a new instance through its setters, and the getters then return those values. No link is
 * ever stored, so setLink does nothing and getLink always returns null.
 */
package com.lormerex.roboApp.model;

import com.lormerex.roboApp.interfaces.SuperItem;

import org.json.JSONException;
import org.json.JSONObject;

public class FormGeneratorItem implements SuperItem {

    String pic, title, ID, desc;
    int deptID;

    public void setDeptID(int deptID) {
        this.deptID = deptID;
    }

    @Override
    public String getDes() {
        return desc;
    }

    @Override
    public void setDes(String des) {
        this.desc = des;
    }

    @Override
    public void setPic(String pic) {
        this.pic = pic;

    }

    @Override
    public String getPic() {
        return pic;
    }

    @Override
    public void setLink(String link) {

    }

    @Override
    public String getLink() {
        return null;
    }

    @Override
    public void setID(String id) {
        this.ID = id;
    }

    @Override
    public String getID() {
        return ID;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Every key is read with a strict getter, so a missing key, or a Depts_ID that cannot be
     * converted to an int, throws JSONException and no item is returned.
     */
    public static FormGeneratorItem parse(JSONObject tempObj) throws JSONException {

        FormGeneratorItem formItem = new FormGeneratorItem();
        formItem.setID(tempObj.getString("ID"));
        formItem.setPic(tempObj.getString("Img"));
        formItem.setTitle(tempObj.getString("Title"));
        formItem.setDeptID(tempObj.getInt("Depts_ID"));
        formItem.setDes(tempObj.getString("Description"));
        return formItem;
    }
}
