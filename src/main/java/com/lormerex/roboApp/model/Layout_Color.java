/*
 * Serializable holder for an ID, an int Selected value and two colour strings. The colour field is
 * written by setColorHash and read by getHashColor, whose names do not follow the field name.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

public class Layout_Color implements Serializable {
    private String ID;
    private int Selected;
    private String color;
    private String titleColor;

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getHashColor() {
        return color;
    }

    public void setColorHash(String color) {
        this.color = color;
    }

    public int getSelected() {
        return Selected;
    }

    public void setSelected(int selected) {
        Selected = selected;
    }

}
