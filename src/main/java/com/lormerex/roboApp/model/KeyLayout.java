package com.lormerex.roboApp.model;

/**
 * A key/value layout of the "Layout" array of the key/value layout response: its id and preview
 * image.
 */
public class KeyLayout {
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
