/*
 * Holds the address of one gallery image, which code typed against ParentImg_Video reads and sets
 * through getImg and setImg.
 */
package com.lormerex.roboApp.model;

import com.lormerex.roboApp.interfaces.ParentImg_Video;

import java.io.Serializable;

/**
 * An image of an item's gallery.
 */
public class Image implements ParentImg_Video, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until setImg is called.
     */
    String img;

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }
}
