package com.lormerex.roboApp.model;

import java.io.Serializable;

/**
 * Content of a static page. The title holds the page's JSON text (an object with a "Json" key);
 * header title and image are copied from the item's basic data. Travels in a Bundle as
 * "pageItem".
 */
public class ContentJson implements Serializable {
    private static final long serialVersionUID = 1L;

    String title;
    String headerTitle;
    String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
