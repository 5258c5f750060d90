/*
 * Holds display values for one item: an int viewType, a group of strings with the remine prefix
 * and a line string. It only stores and returns them; no method converts, checks or parses a
 * value, so any format the strings need is left to the code that sets and reads them.
 */
package com.lormerex.roboApp.model;

public class ParentImgColor {
    /**
     * Defaults to 0 until setViewType is called, just as each string field stays null until its
     * setter runs.
     */
    int viewType;
    /**
     * These fields are package-private, so classes in the same package can read or write them
     * without going through the accessors.
     */
    String remineContainerBG1;
    String remineImgBG;
    String remineotherColor;

    public String getRemineotherColor() {
        return remineotherColor;
    }

    public String getReminevalueColor() {
        return reminevalueColor;
    }

    public void setReminevalueColor(String reminevalueColor) {
        this.reminevalueColor = reminevalueColor;
    }

    public void setRemineotherColor(String remineotherColor) {
        this.remineotherColor = remineotherColor;
    }

    String reminevalueColor;

    public String getReminekeyColor() {
        return reminekeyColor;
    }

    public void setReminekeyColor(String reminekeyColor) {
        this.reminekeyColor = reminekeyColor;
    }

    String reminekeyColor;

    public String getRemineImgBG() {
        return remineImgBG;
    }

    public void setRemineImgBG(String remineImgBG) {
        this.remineImgBG = remineImgBG;
    }

    public String getRemineContainerBG1() {
        return remineContainerBG1;
    }

    public void setRemineContainerBG1(String remineContainerBG1) {
        this.remineContainerBG1 = remineContainerBG1;
    }

    public String getReminetxtBG() {
        return reminetxtBG;
    }

    public void setReminetxtBG(String reminetxtBG) {
        this.reminetxtBG = reminetxtBG;
    }

    public String getReminearrowNormal() {
        return reminearrowNormal;
    }

    public void setReminearrowNormal(String reminearrowNormal) {
        this.reminearrowNormal = reminearrowNormal;
    }

    public String getReminedecsTxtColor() {
        return reminedecsTxtColor;
    }

    public void setReminedecsTxtColor(String reminedecsTxtColor) {
        this.reminedecsTxtColor = reminedecsTxtColor;
    }

    public String getReminetitleTxtColor() {
        return reminetitleTxtColor;
    }

    public void setReminetitleTxtColor(String reminetitleTxtColor) {
        this.reminetitleTxtColor = reminetitleTxtColor;
    }

    String reminedecsTxtColor;
    String reminetitleTxtColor;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    /**
     * Declared after its accessors; where a field sits in this class has no effect on behavior.
     */
    String line;


    String reminetxtBG;
    String reminearrowNormal;
}
