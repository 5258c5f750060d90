/*
 * Adds link, description and picture strings to the id and title of ParentItem.
 */
package com.lormerex.roboApp.interfaces;

public interface SuperItem extends ParentItem {

    public String getLink();

    public void setLink(String link);

    public String getDes();

    public void setDes(String des);

    public String getPic();

    public void setPic(String pic);
}
