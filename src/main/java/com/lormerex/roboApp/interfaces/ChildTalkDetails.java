/*
 * Talk entry contract that adds a share link, a visit count held as a String, a list of
 * SubTalksDetails children, a category title and an image to the base talk fields.
 */
package com.lormerex.roboApp.interfaces;

import com.lormerex.roboApp.model.SubTalksDetails;

import java.util.ArrayList;

public interface ChildTalkDetails extends SuperTalkDetails {


    public String getLink_share();

    public void setLink_share(String link_share);

    public String getVisit_Num();

    public void setVisit_Num(String visit_Num);

    public ArrayList<SubTalksDetails> getSub();

    public void setSub(ArrayList<SubTalksDetails> sub);

    public String getTitle_Cat();

    public void setTitle_Cat(String title_Cat);

    public String getImg();

    public void setImg(String img);
}
