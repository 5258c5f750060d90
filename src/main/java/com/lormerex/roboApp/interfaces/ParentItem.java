/*
 * Root item contract: a String id and a title.
 */
package com.lormerex.roboApp.interfaces;

public interface ParentItem {


    public String getID();

    public void setID(String ID);

    public String getTitle();

    public void setTitle(String title);
}
