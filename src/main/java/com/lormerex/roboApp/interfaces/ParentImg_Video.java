/*
 * Single-image contract: one image string with getter and setter.
 */
package com.lormerex.roboApp.interfaces;

public interface ParentImg_Video {

    public String getImg();

    public void setImg(String img);
}
