/*
 * Base talk contract: user title, int id, content, time and a manager flag. setTime takes a boxed
 * Long while getTime returns a primitive long.
 */
package com.lormerex.roboApp.interfaces;

public interface SuperTalkDetails {

    public String getUTitle();

    public void setUTitle(String UTitle);

    public int getID();

    public void setID(int ID);

    public String getContent();

    public void setContent(String content);

    public long getTime();

    public void setTime(Long time);


    public boolean isManger();

    public void setManger(boolean isManger);



}
