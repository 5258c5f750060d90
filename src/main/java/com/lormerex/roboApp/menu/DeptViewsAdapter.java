/*
 * Recycler adapter that runs in one of three modes fixed at construction, each with its own row
 * layout. One mode shows menu items from Menu_Depts, another shows section entries from
 * LayoutDesignV2.DeptsEntity, and the third shows titled horizontal entries from
 * LayoutDesignV2.LayoutEntity. Images load through a shared LoadImageView, either from a URL
 * directly or, in the LayoutDesignV2 modes, by first trying a bundled resource. Menu mode also
 * records bound item views so callers can fetch one with getViewByPosition. Taps go to an optional
 * ItemClickListener and toggle the tapped view's selected state.
 */
package com.lormerex.roboApp.menu;

import android.annotation.TargetApi;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.LayoutDesignV2;
import com.lormerex.roboApp.model.Menu_Depts;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeptViewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<Menu_Depts> menuDepts;
    Activity activity;
    LayoutInflater inflater;
    DisplayImageOptions ops;
    LoadImageView loadImageToView;
    int mType;
    List<LayoutDesignV2.DeptsEntity> mLayoutDepts;
    List<LayoutDesignV2.LayoutEntity> mLayouts;
    /**
     * Item views recorded during type-1 binds, in the order those binds happen.
     */
    List<View> views = new ArrayList<View>();
    public DeptViewsAdapter(ArrayList<Menu_Depts> menuDepts, Activity activity) {
        this.menuDepts = menuDepts;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // Exact scaling, memory-only caching, and clearing the view before each load, so a
        // recycled holder does not keep showing the previous row's image while the new one loads.
        ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
                .cacheOnDisc(false).resetViewBeforeLoading(true).build();
        loadImageToView = new LoadImageView(ops, activity);
        mType = 1;
    }
    public DeptViewsAdapter(List<LayoutDesignV2.DeptsEntity> menuDepts, Activity activity) {
        this.mLayoutDepts = menuDepts;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
                .cacheOnDisc(false).resetViewBeforeLoading(true).build();
        loadImageToView = new LoadImageView(ops, activity);
        mType = 2;
    }
    public DeptViewsAdapter(List<LayoutDesignV2.LayoutEntity> menuDepts, Activity activity,int type) {
        this.mLayouts = menuDepts;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
                .cacheOnDisc(false).resetViewBeforeLoading(true).build();
        loadImageToView = new LoadImageView(ops, activity);
        // Binding content for mLayouts runs only when type is 3, while layout choice and item
        // count treat any value other than 1 and 2 as the mLayouts mode.
        mType = type;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View vi;
        if (mType == 1)
            vi = inflater.inflate(R.layout.single_selected_menu, parent, false);
        else if (mType == 2)
            vi = inflater.inflate(R.layout.section_list_item, parent, false);
        else
            vi = inflater.inflate(R.layout.horiz_list_item, parent, false);

        return new ImageViewHolder(vi);
    }
    @Override
    @TargetApi(21)
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        ImageViewHolder myHolder = (ImageViewHolder) holder;
        // Appends on every type-1 bind, including rebinds of recycled holders, so views can hold
        // more entries than there are items.
        if (mType == 1) {
            loadImageToView.loadImage(menuDepts.get(position).getImg(),
                    myHolder.img, myHolder.progressBar);
            views.add(myHolder.getVi());
            // The cast requires img_layout's parent in single_selected_menu to be a LinearLayout;
            // both sides get the size Utils.getDimenByName returns for 50.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myHolder.imgLayout.getLayoutParams();
            params.height = Utils.getDimenByName(50, activity);
            params.width = Utils.getDimenByName(50, activity);
            myHolder.imgLayout.setLayoutParams(params);
        }
        if (mType == 2){
            // Tries the string as a bundled resource first and falls back to a normal image load
            // only when that lookup reports failure.
            boolean isSucceeded = loadImageToView.loadImageFromResourceByURL(
                    mLayoutDepts.get(position).getHD(),
                    myHolder.img, myHolder.progressBar,true);
            if (!isSucceeded) {
                loadImageToView.loadImage(
                        mLayoutDepts.get(position).getHD(),
                        myHolder.img, myHolder.progressBar);
            }
        }
        if (mType == 3){
            // Only this mode writes to titleTv.
            myHolder.titleTv.setText(mLayouts.get(position).getTitle());
            // Same resource-then-load fallback as type 2, but with false as the last argument.
            boolean isSucceeded = loadImageToView.loadImageFromResourceByURL(
                    mLayouts.get(position).getImg(),
                    myHolder.img, myHolder.progressBar,false);
            if (!isSucceeded) {
                loadImageToView.loadImage(
                        mLayouts.get(position).getImg(),
                        myHolder.img, myHolder.progressBar);
            }
        }
    }
    public View getViewByPosition(int position) {
        // Indexes the bind-order list, not adapter positions; an index at or past its size, for
        // example 5 with three recorded views, returns null.
        return position < views.size() ? views.get(position) : null;
    }
    @Override
    public int getItemCount() {
        // Null lists count as empty.
        if (mType == 1)
            return menuDepts == null ? 0 : menuDepts.size();
        if (mType == 2)
           return mLayoutDepts == null ? 0 : mLayoutDepts.size();
        else
            return mLayouts == null ? 0 : mLayouts.size();
    }
    public class ImageViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        /**
         * Selection state lives in each holder, keyed by adapter position, so it is not shared
         * across holders and stays with the holder when it is recycled.
         */
        private SparseBooleanArray selectedItems;
        ImageView img;
        TextView titleTv;
        RelativeLayout imgLayout;
        ProgressBar progressBar;
        View vi;
        public ImageViewHolder(View vi) {
            super(vi);
            selectedItems = new SparseBooleanArray();
            vi.setOnClickListener(this);
            img = (ImageView) vi.findViewById(R.id.selectedImg);
            imgLayout = (RelativeLayout) vi.findViewById(R.id.img_layout);
            progressBar = (ProgressBar) vi.findViewById(R.id.Progress);
            titleTv = (TextView) vi.findViewById(R.id.title);
            this.vi = vi;
        }
        public View getVi() {
            return vi;
        }
        @Override
        public void onClick(View v) {
            // Selection toggles only when a listener is registered, and the listener runs first,
            // seeing the state before the toggle. A second tap on the same holder at the same
            // position removes the key and unselects the view.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(getPosition(), v);
                if (selectedItems.get(getAdapterPosition(), false)) {
                    selectedItems.delete(getPosition());
                    v.setSelected(false);
                } else {
                    selectedItems.put(getAdapterPosition(), true);
                    v.setSelected(true);
                }
            }
        }
    }
    private ItemClickListener mItemClickListener;
    public void setOnItemClickListener(ItemClickListener itemClick) {
        mItemClickListener = itemClick;
    }
    private int selectedItem =0;
    /**
     * Replaces the type-2 list and redraws all rows; the type-1 list is left as is.
     */
    public void updateList(List<LayoutDesignV2.DeptsEntity> items){
        mLayoutDepts = items;
        notifyDataSetChanged();
    }
    /**
     * Replaces the type-1 list; recorded views are not cleared, so getViewByPosition still returns
     * views from earlier binds.
     */
    public void updateLis(ArrayList<Menu_Depts> items){

        menuDepts = items;

        notifyDataSetChanged();
    }
}
