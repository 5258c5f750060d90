/*
 * Holds a container row whose item is a map of lists of DataServer; rendering delegates to
 * Container_Holder and then marks the holder as not recyclable, and a ControlEntity can be
 * attached from outside through setControlEntity.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.view.View;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;

import java.util.HashMap;
import java.util.List;

public class Control_ContainerHolder extends Container_Holder {
    ControlEntity controlEntity;
    View view;
    ParentActivity activity;

    public Control_ContainerHolder(Activity activity, View itemView, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, itemView, isFirstCell, mItemClickListener);
        // The cast requires the hosting activity to be a ParentActivity; any other Activity throws
        // ClassCastException here.
        this.activity = (ParentActivity) activity;
        this.view = itemView;

    }




    @Override
    public void renderData(HashMap<String, List<DataServer>> item, LoadImageView loadImgView, ColorAndImg colorImg, int pos) {
        super.renderData(item, loadImgView, colorImg,pos);
        // Called on every render, so each bound row keeps its own view instead of being handed to
        // another position.
        setIsRecyclable(false);
        if (controlEntity != null) {
        }
    }




    public void setControlEntity(ControlEntity controlEntity) {
        this.controlEntity = controlEntity;
    }

}
