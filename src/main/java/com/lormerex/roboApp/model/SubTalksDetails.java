/*
 * Holds the data of one talk reply behind SuperTalkDetails: a numeric ID, a timestamp, a user
 * title, a manger flag and text content. Each getter and setter reads or writes its field
 * directly.
 */
package com.lormerex.roboApp.model;

import com.lormerex.roboApp.interfaces.SuperTalkDetails;

public class SubTalksDetails implements SuperTalkDetails {
    int ID;
    long Time;
    String UTitle;
    boolean manger;
    String Content;

    @Override
    public int getID() {
        return ID;
    }

    @Override
    public void setID(int iD) {
        ID = iD;
    }

    @Override
    public long getTime() {
        return Time;
    }

    /**
     * Unboxes the Long, so passing null throws a NullPointerException.
     */
    @Override
    public void setTime(Long time) {
        Time = time;
    }

    @Override
    public String getUTitle() {
        return UTitle;
    }

    @Override
    public void setUTitle(String uTitle) {
        UTitle = uTitle;
    }

    @Override
    public boolean isManger() {
        return manger;
    }

    @Override
    public void setManger(boolean manger) {
        this.manger = manger;
    }

    @Override
    public String getContent() {
        return Content;
    }

    @Override
    public void setContent(String content) {
        Content = content;
    }
}
