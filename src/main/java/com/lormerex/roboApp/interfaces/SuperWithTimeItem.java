/*
 * Adds a long time value to SuperItem.
 */
package com.lormerex.roboApp.interfaces;

public interface SuperWithTimeItem extends SuperItem {

    public long getTime();

    public void setTime(long time);
}
