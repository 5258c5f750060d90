package com.lormerex.roboApp.model;

import java.io.Serializable;

/**
 * One answer of a vote: its id, text, result percentage and whether the user has picked it.
 */
public class Answar implements Serializable {
    private static final long serialVersionUID = 1L;

    int ID;
    String ans;
    int percentage;
    boolean isSelected;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
