/*
 * Lists sponsor entries in a RecyclerView, each row holding an image with a progress bar and a
 * title, and forwards row clicks to an ItemClickListener. Type 0 reads the basic data of each
 * DataServer in a list. Type 1 reads the sub-entities of a single DataServer's others data. Each
 * constructor sets the type that matches its data; setType can change it later. getItemCount
 * counts only the data of the current type.
 */
package com.lormerex.roboApp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.OthersData;
import com.lormerex.roboApp.observer.ItemClickListener;

import java.util.List;

public class SponsorAdapter extends RecyclerView.Adapter {

    ItemClickListener mItemClickListener;
    List<DataServer> dataServer;
    DataServer singleDataServer;
    ParentActivity activity;
    LoadImageView loadImages;
    private int type;



    public SponsorAdapter(ParentActivity act, List<DataServer> mdataServer) {

        dataServer = mdataServer;
        this.activity = act;
        // Exact scaling, memory and disc caching, and a view reset before loading, handed to
        // LoadImageView.
        DisplayImageOptions ops = new DisplayImageOptions.Builder().
                imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImages = new LoadImageView(ops, act);
        type = 0;

    }
    public SponsorAdapter(ParentActivity act, DataServer mdataServer) {

        singleDataServer = mdataServer;
        this.activity = act;
        DisplayImageOptions ops = new DisplayImageOptions.Builder().
                imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImages = new LoadImageView(ops, act);
        this.type = 1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.sponsor_item_view, parent, false);

        // Every row uses the same sponsor layout, whatever viewType is passed.
        return new SponsorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SponsorViewHolder holder1 = (SponsorViewHolder) holder;

        if (type==0) {
            // A picture is requested only when its address is non-null; the row's progress bar
            // goes to the loader with the image view.
            if (dataServer.get(position).getBasicDatas().getPic() != null) {
                loadImages.loadImage(dataServer.get(position).getBasicDatas().getPic(), holder1.iv, holder1.pb);
            }
            holder1.tv.setText(dataServer.get(position).getBasicDatas().getTitle());
        }
        if (type==1){
            // In type 1 the position indexes the sub-entity list, the same list getItemCount
            // measures.
            if (singleDataServer.getOthersData().getSubEntities().get(position).getImg() != null) {
                loadImages.loadImage(singleDataServer.getOthersData().getSubEntities().get(position).getImg(), holder1.iv, holder1.pb);
            }
            holder1.tv.setText(singleDataServer.getOthersData().getSubEntities().get(position).getTitle());

        }
    }

    @Override
    public int getItemCount() {
        // Type 0 counts the list; any other type counts sub-entities. A null at any step gives 0,
        // so for example type 1 with no others data shows no rows.
        return type==0?(dataServer!=null?dataServer.size():0):(singleDataServer!=null&&singleDataServer.getOthersData()!=null&&singleDataServer.getOthersData().getSubEntities()!=null?singleDataServer.getOthersData().getSubEntities().size():0);
    }

    /**
     * The type must match the data given to the constructor; for example, type 0 on the
     * single-entry constructor counts a null list and shows no rows.
     */
    public void setType(int i) {
        type = i;
    }
    public int getType(){
        return type;
    }


    private class SponsorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv;
        public TextView tv;
        public ProgressBar pb;

        public SponsorViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.img);
            tv = (TextView) itemView.findViewById(R.id.title);
            pb = (ProgressBar) itemView.findViewById(R.id.pb);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
                mItemClickListener.onItemClickListener(getPosition(), v);
        }
    }

    /**
     * The listener receives the clicked row's adapter position and its view.
     */
    public void setmItemClickListener(ItemClickListener m) {
        mItemClickListener = m;
    }


}
