/*
 * Serializable wrapper that carries a single int view type.
 */
package com.lormerex.roboApp.model;

import java.io.Serializable;

public class TwitterViewType implements Serializable {
    int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
