/*
 * Holds a list of DataServer entries for a RecyclerView built on HeaderRecyclerViewAdapter. When
 * the first-cell layout resource is non-zero, the whole list is set as the header and every entry
 * after the first becomes the item list. When that resource is 0, the whole list becomes the
 * items. The constructor and each UpdateLis and UpdateList variant apply this same split, then
 * differ only in which change notification they send. Item-click and sound-click listeners are
 * stored in public fields so that code holding the adapter can read them.
 */
package com.lormerex.roboApp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.SoundClickListener;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, List<DataServer>, DataServer, DataServer> {
    public LayoutInflater inflater = null;
    public ItemClickListener mItemClickListener;
    public SoundClickListener mSoundClickListener;
    /**
     * A non-zero value switches on the header split. remineCellResource is only stored here.
     */
    int firstCellResource;
    int remineCellResource;
    final int REMINE_ITEM = 2,
            FIRST_ITEM = 0,
            VIEW_PROG = 3,
            VIEW_ADS = 4;
    ParentActivity activity;
    DisplayImageOptions ops;
    LoadImageView loadImgView;
    /**
     * Only stored and returned by its accessors.
     */
    private boolean controlHeader;

    /**
     * Set only through UpdateLis.
     */
    ColorAndImg colorImg;

    public BaseAdapter(Activity activity, ArrayList<DataServer> Items, int firstCellResource, int remineCellResource) {
        this.activity = (ParentActivity) activity;
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        // Image loading helper built from the options above and the activity.
        loadImgView = new LoadImageView(ops, activity);
        inflater = LayoutInflater.from(activity);
        this.firstCellResource = firstCellResource;
        this.remineCellResource = remineCellResource;
        // A null list leaves the adapter's current header and items as they were.
        if (Items != null) {
            // With five entries, the header holds all five and the items hold entries 1 through 4.
            if (firstCellResource != 0) {
                setHeader(Items);
                addToAdapterList(Items);
            } else {
                setItems(Items);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i) {

        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {

        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder gernralHolder, int pos) {

    }

    /**
     * Replaces the layout resources and colorImg before splitting. Moving firstCellResource from 0
     * to non-zero therefore switches the adapter into header mode on this call.
     */
    public void UpdateLis(ArrayList<DataServer> items, int firstCellResource, int remineCellResource, ColorAndImg c) {
        this.firstCellResource = firstCellResource;
        this.remineCellResource = remineCellResource;
        colorImg = c;
        if (items != null) {
            if (firstCellResource != 0) {
                setHeader(items);
                addToAdapterList(items);
            } else {
                setItems(items);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The lists are replaced in full, but only row pos is told to redraw.
     */
    public void UpdateList(ArrayList<DataServer> items, int pos) {
        if (items != null) {
            if (firstCellResource != 0) {
                setHeader(items);
                addToAdapterList(items);
            } else {
                setItems(items);
            }
        }
        notifyItemChanged(pos);
    }

    public void UpdateList(ArrayList<DataServer> items) {
        if (items != null) {
            if (firstCellResource != 0) {
                setHeader(items);
                addToAdapterList(items);
            } else {
                setItems(items);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Redraws the rows of the current and previous played entries; -1 for prvPlayed means there is
     * no previous row to refresh.
     */
    public void UpdateList(ArrayList<DataServer> items, int currentPlayed, int prvPlayed) {
        if (items != null) {
            if (firstCellResource != 0) {
                setHeader(items);
                addToAdapterList(items);
            } else {
                setItems(items);
            }
        }
        notifyItemChanged(currentPlayed);
        if (prvPlayed != -1)
            notifyItemChanged(prvPlayed);
    }

    /**
     * Data stays as it is; only the given row is redrawn.
     */
    public void updateListCurrentPlay(int current) {

        notifyItemChanged(current);

    }

    public void setOnItemClickListener(ItemClickListener itemClick) {
        mItemClickListener = itemClick;
    }

    public void setSoundClickListener(SoundClickListener soundClick) {
        mSoundClickListener = soundClick;
    }

    // everything after the first element (the header) becomes the item list
    private void addToAdapterList(ArrayList<DataServer> listItem) {
        ArrayList<DataServer> tempListItems = new ArrayList<>();
        // A list of zero or one element leaves an empty item list.
        if (listItem != null) {
            for (int i = 1; i < listItem.size(); i++) {
                tempListItems.add(listItem.get(i));
            }
            setItems(tempListItems);
        }

    }

    /**
     * Only stored here; any meaning comes from code that calls isControlHeader.
     */
    public void setControlHeader(boolean controlHeader) {
        this.controlHeader = controlHeader;
    }

    public boolean isControlHeader() {
        return controlHeader;
    }
}
