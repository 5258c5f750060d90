/*
 * Serializable record of one colour set: an ID, a main colour, an int Selected value and separate
 * colours for the state bar, the header and the title, each stored as a string. Every field is set
 * and read only through its own setter and getter, with no checks or conversion, so each string is
 * returned exactly as it was given.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

public class MenuColor  implements Serializable {
    private String ID;
    private String color;
    private int Selected;
    private String stateBarColor;
    private String headerColor;
    private String titleColor;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getSelected() {
        return Selected;
    }

    public void setSelected(int selected) {
        Selected = selected;
    }

    public void setStateBarColor(String stateBarColor) {
        this.stateBarColor = stateBarColor;
    }

    public String getStateBarColor() {
        return stateBarColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleColor() {
        return titleColor;
    }
}
