/*
 * Holds a top-level talk that extends the reply type with a category title, an image, a visit
 * count, a share link, a user id and a list of sub-talks built up through addSub. It redeclares
 * ID, Time, UTitle and manger, so the overrides here use those fields, while Content still lives
 * in SubTalksDetails. Serialization covers only the fields declared here, because SubTalksDetails
 * is not Serializable; Content comes back null through the parent's no-arg constructor.
 */
package com.lormerex.roboApp.model;

import com.lormerex.roboApp.interfaces.ChildTalkDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class    TalksDetails extends SubTalksDetails implements ChildTalkDetails,Serializable {
    ArrayList<SubTalksDetails> sub;
    String Title_Cat;
    String Img;
    String Visit_Num;
    String link_share;

    @Override
    public String getLink_share() {
        return link_share;
    }
    int userId;

    @Override
    public void setLink_share(String link_share) {
        this.link_share = link_share;
    }

    /**
     * These hide the same-named fields of SubTalksDetails, so values set through this class are
     * not seen by code that reads the parent's fields directly.
     */
    int ID;
    long Time;
    String UTitle;
    boolean manger;



    @Override
    public int getID() {
        return ID;
    }

    @Override
    public void setID(int iD) {
        ID = iD;
    }

    @Override
    public long  getTime() {
        return Time;
    }

    @Override
    public ArrayList<SubTalksDetails> getSub() {
        return sub;
    }

    public void createSubList() {
        if (sub==null)
            sub =new ArrayList<>();
    }

    @Override
    public void setSub(ArrayList<SubTalksDetails> sub) {
        this.sub = sub;
    }

    /**
     * Creates the list on first use, so sub-talks can be added without calling createSubList or
     * setSub first; after setSub(null), the next add starts a new list.
     */
    public void addSub(SubTalksDetails subTalk) {
        if (sub==null)
            sub =new ArrayList<>();
        sub.add(subTalk);
    }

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
    public String getTitle_Cat() {
        return Title_Cat;
    }

    @Override
    public void setTitle_Cat(String title_Cat) {
        Title_Cat = title_Cat;
    }

    @Override
    public String getContent() {
        return Content;
    }

    @Override
    public void setContent(String content) {
        Content = content;
    }

    @Override
    public String getImg() {
        return Img;
    }

    @Override
    public void setImg(String img) {
        Img = img;
    }

    @Override
    public String getVisit_Num() {
        return Visit_Num;
    }

    @Override
    public void setVisit_Num(String visit_Num) {
        Visit_Num = visit_Num;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
