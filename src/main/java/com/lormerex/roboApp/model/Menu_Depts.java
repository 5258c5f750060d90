package com.lormerex.roboApp.model;

/**
 * One entry of the "Menu_Depts" array of the layout response. Its ID is the key of the menu
 * layouts in LayoutResult.
 */
public class Menu_Depts {
    int ID;
    String Img;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }
}
