package com.lormerex.roboApp.model;

/**
 * A key/value group of the "Group" array of the key/value layout response.
 */
public class Group {
    int ID;
    String Title;
    int selectedID;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getSelectedID() {
        return selectedID;
    }

    public void setSelectedID(int selectedID) {
        this.selectedID = selectedID;
    }
}
