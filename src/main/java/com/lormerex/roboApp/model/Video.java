package com.lormerex.roboApp.model;

import com.lormerex.roboApp.interfaces.ParentImg_Video;

import java.io.Serializable;

/**
 * A video of an item's gallery: its preview image and the video code or link to play.
 */
public class Video implements ParentImg_Video, Serializable {
    private static final long serialVersionUID = 1L;

    String img;
    String videoCode;

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public void setImg(String img) {
        this.img = img;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }
}
