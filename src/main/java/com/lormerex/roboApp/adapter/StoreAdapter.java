/*
 * Lists DataServer items in store_item cells, each wrapped in a Container_Title_Img_Holder that
 * receives the shared click listener. An optional height from setHeight sizes both the cell and
 * its image. Another setting hides the title background. Each bound cell gets an entrance
 * animation whose direction depends on whether the user is moving down or up the list. updateList
 * swaps in a new list and redraws.
 */
package com.lormerex.roboApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Title_Img_Holder;

import java.util.ArrayList;

public class StoreAdapter extends BaseAdapter {

    /**
     * Separate from the list handed to the superclass; updateList replaces only this one, and
     * getItemCount and binding both read it.
     */
    ArrayList<DataServer> _items;
    Activity activity;

    boolean isHideTitle;
    int width, height;
    /**
     * Position bound most recently. A larger new position plays up_from_bottom, and anything else
     * plays down_from_top.
     */
    private int lastPosition;
    private View v;


    public void setIsHideTitle(boolean isHideTitle) {
        this.isHideTitle = isHideTitle;
    }

    public StoreAdapter(Activity activity, ArrayList<DataServer> items, ColorAndImg
            colorAndImg) {
        super(activity, items, 0, 1);
        this.activity = activity;
        this._items = items;
        this.colorImg = colorAndImg;
    }

    public void updateList(ArrayList<DataServer> items) {
        this._items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        v = inflater.inflate(R.layout.store_item, parent, false);
        // A height of 0 means none was set. Otherwise the cell gets 100 px less than the image
        // gets in binding, for example 600 gives a 500 px cell and a 600 px image. setHeight must
        // be called before cells are created for it to reach them.
        if (height != 0)
            v.setMinimumHeight(height - 100);
        RecyclerView.ViewHolder vh = new
                Container_Title_Img_Holder(activity, v, false,
                mItemClickListener);
        return vh;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int
            position) {

        Container_Title_Img_Holder vh = (Container_Title_Img_Holder)
                holder;
        // Image loading and colours come from the loadImgView and colorImg fields kept by the base
        // adapter.
        vh.renderData(_items.get(position), loadImgView, colorImg,
                position);
        if (isHideTitle)
            vh.textBG.setVisibility(View.GONE);
        if (height != 0)
            vh.setMinHeightImage(height);

        Animation animation = AnimationUtils.loadAnimation
                (activity, (position > lastPosition) ? R.anim.up_from_bottom :
                        R.anim.down_from_top);
        vh.container.setAnimation(animation);
        // Stored after the animation is chosen, so the next bind compares against this row.
        lastPosition = position;

    }

    public ItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With no list the adapter shows no rows instead of failing.
        return _items != null ? _items.size() : 0;
    }
}
