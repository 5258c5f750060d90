/*
 * Shows a list of DataServer entries as rows that display each entry's basic title, and forwards
 * row clicks with their position to an ItemClickListener. The backing list can be replaced
 * wholesale through UpdateLis or updateList, and both redraw every row.
 */
package com.lormerex.roboApp.modules.formgenerator;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;

public class FormGeneratorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    DisplayImageOptions ops;
    /**
     * May be null; getItemCount then reports no rows.
     */
    ArrayList<DataServer> Items;
    ParentActivity activity;
    LoadImageView loadImgView;
    public ItemClickListener mItemClickListener;
    public LayoutInflater inflater = null;

    public FormGeneratorListAdapter(Activity activity, ArrayList<DataServer> Items) {
        super();
        this.activity = (ParentActivity) activity;
        // Images are scaled to the exact view size and cached both in memory and on disk.
        ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImgView = new LoadImageView(ops, activity);
        inflater = LayoutInflater.from(activity);
        this.Items = Items;
    }

    @Override
    public int getItemCount() {
        return Items != null ? Items.size() : 0;
    }

    /**
     * Replaces the list reference rather than copying the list, then redraws all rows; updateList
     * does the same.
     */
    public void UpdateLis(ArrayList<DataServer> items) {
        this.Items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same row layout.
        View vi = inflater.inflate(R.layout.fragment_form_generator, parent, false);
        return new FormGeneratorHolder(vi);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {

        FormGeneratorHolder mHolder = ((FormGeneratorHolder) viewHolder);
        // Each entry's getBasicDatas must return a non-null object, since its title is read
        // directly.
        mHolder.title.setText(Items.get(pos).getBasicDatas().getTitle());

    }

    public class FormGeneratorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ArabicTextView title;
        public FormGeneratorHolder(View vi) {
            super(vi);
            vi.setOnClickListener(this);
            title = (ArabicTextView) vi.findViewById(R.id.title);

        }

        @Override
        public void onClick(View v) {
            // Clicks that arrive before a listener is set are ignored; the field is public, so it
            // can also be assigned directly instead of through setOnItemClickListener.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(getPosition(), v);
            }
        }


    }

    public void setOnItemClickListener(ItemClickListener itemClick) {
        mItemClickListener = itemClick;
    }

    public void updateList(ArrayList<DataServer> items) {
        this.Items = items;
        notifyDataSetChanged();
    }
}
