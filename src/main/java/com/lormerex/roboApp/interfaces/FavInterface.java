/*
 * Item contract that adds integer module and main module ids to SuperItem.
 */
package com.lormerex.roboApp.interfaces;

public interface FavInterface extends SuperItem {

    public int getModuleID();

    public void setModuleID(int moduleID);

    public int getMainModuleID();

    public void setMainModuleID(int mainModuleID);

}
