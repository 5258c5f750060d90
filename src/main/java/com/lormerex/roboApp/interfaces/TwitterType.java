/*
 * SuperItem with an integer view-type selector.
 */
package com.lormerex.roboApp.interfaces;

public interface TwitterType extends SuperItem {

    public int getTwitterViewType();

    public void setTwitterViewType(int twitterViewType);
}
