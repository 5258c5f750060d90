/*
 * Serializable record of one entry: title, several ids, pictures, description, content, a variable
 * string, colour and image maps, and int and boolean flags. Most ids are kept as strings, while
 * Key_ID, ISMenu and Target_Layout_ID are ints. Target_Layout_ID has a Gson SerializedName
 * annotation, so Gson maps the JSON key of that exact name onto it. The getters return the stored
 * objects themselves, so a caller that edits a returned map changes this instance.
 */
package com.lormerex.roboApp.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class Items implements Serializable {
    /**
     * Fixed version id for Java serialization. Changing it makes previously serialized instances
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String Title;
    private String Module_ID;
    private String Action_ID;
    private String Main_Module_ID;
    private String Pic, Des, Pic_Selected, Depts_ID, Form_Generator, Orders;
    private String content, Var;
    /**
     * Both maps stay null until set. getColor and getImage hand back the same map object, not a
     * copy.
     */
    private HashMap<String, String> Color;
    private HashMap<String, String> Image;
    /**
     * Both default to 0 when never set; ISMenu is an int, not a boolean.
     */
    private int Key_ID, ISMenu;
    @SerializedName("Target_Layout_ID")
    private int Target_Layout_ID;
    private String Api;
    /**
     * Starts false and changes only through setIsSelected, whose name differs from the usual
     * setSelected pattern.
     */
    private boolean isSelected;


    public HashMap<String, String> getColor() {
        return Color;
    }

    public void setColor(HashMap<String, String> color) {
        Color = color;
    }

    public String getVar() {
        return Var;
    }

    public void setVar(String var) {
        Var = var;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setPic_Selected(String pic_Selected) {
        Pic_Selected = pic_Selected;

    }

    public String getPic_Selected() {
        return Pic_Selected;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getModule_ID() {
        return Module_ID;
    }

    public void setModule_ID(String module_ID) {
        Module_ID = module_ID;
    }

    public String getAction_ID() {
        return Action_ID;
    }

    public void setAction_ID(String action_ID) {
        Action_ID = action_ID;
    }

    public String getMain_Module_ID() {
        return Main_Module_ID;
    }

    public void setMain_Module_ID(String main_Module_ID) {
        Main_Module_ID = main_Module_ID;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getDepts_ID() {
        return Depts_ID;
    }

    public void setDepts_ID(String depts_ID) {
        Depts_ID = depts_ID;
    }

    public int getKey_ID() {
        return Key_ID;
    }

    public void setKey_ID(int key_ID) {
        Key_ID = key_ID;
    }

    public String getForm_Generator() {
        return Form_Generator;
    }

    public void setForm_Generator(String form_Generator) {
        Form_Generator = form_Generator;
    }

    public String getOrders() {
        return Orders;
    }

    public void setOrders(String orders) {
        Orders = orders;
    }

    public void setDes(String des) {
        Des = des;
    }

    public String getDes() {
        return Des;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public HashMap<String, String> getImage() {
        return Image;
    }

    public void setImage(HashMap<String, String> image) {
        Image = image;
    }

    public int getISMenu() {
        return ISMenu;
    }

    public void setISMenu(int ISMenu) {
        this.ISMenu = ISMenu;
    }

    public String getApi() {
        return Api;
    }

    public void setApi(String api) {
        Api = api;
    }

    public int getTarget_Layout_ID() {
        return Target_Layout_ID;
    }

    public void setTarget_Layout_ID(int target_Layout_ID) {
        Target_Layout_ID = target_Layout_ID;
    }
}
