/*
 * Feeds a RecyclerView with one DataServer's sub-entities, each shown from sponsor_item_view as an
 * image, a progress bar and a title. Binding and the item count read only singleDataServer, so an
 * adapter built from the list constructor reports zero items. Taps go from the view holder to
 * mItemClickListener, which must be set before the first tap.
 */
package com.lormerex.roboApp.Controls.Tabs;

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
import com.lormerex.roboApp.observer.ItemClickListener;

import java.util.List;

public class TabsAdapter extends RecyclerView.Adapter {
    List<DataServer> dataServer;
    DataServer singleDataServer;
    ItemClickListener mItemClickListener;
    LoadImageView loadImages;
    ParentActivity activity;

    private int type;
    public TabsAdapter(ParentActivity activity, List<DataServer> dataServers) {
        dataServer = dataServers;
        this.activity = activity;
        // Images are scaled to the exact view size and cached in memory and on disk, and the image
        // view is reset before each load.
        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImages = new LoadImageView(ops, activity);
        type = 0;
    }
    public TabsAdapter(ParentActivity activity, DataServer dataServers) {
        singleDataServer = dataServers;
        this.activity = activity;
        DisplayImageOptions ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImages = new LoadImageView(ops, activity);
        type = 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.sponsor_item_view, parent, false);

        return new TabsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TabsViewHolder holder1 = (TabsViewHolder) holder;
        // When the image path is null, no load starts and the image view is left as it is.
        if (singleDataServer.getOthersData().getSubEntities().get(position).getImg() != null) {
            loadImages.loadImage(singleDataServer.getOthersData().getSubEntities().get(position).getImg(), holder1.iv, holder1.pb);
        }
        holder1.tv.setText(singleDataServer.getOthersData().getSubEntities().get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        // A null anywhere along the chain from singleDataServer to the sub-entity list gives zero
        // items, so onBindViewHolder is then never called.
        return singleDataServer!=null && singleDataServer.getOthersData()!=null
                && singleDataServer.getOthersData().getSubEntities()!=null?
                singleDataServer.getOthersData().getSubEntities().size():0;
    }

    public void setmItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    private class TabsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iv;
        public TextView tv;
        public ProgressBar pb;

        public TabsViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.img);
            tv = (TextView) itemView.findViewById(R.id.title);
            pb = (ProgressBar) itemView.findViewById(R.id.pb);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives the holder's position, which indexes the same sub-entity list. A
            // null listener here throws NullPointerException.
            mItemClickListener.onItemClickListener(getPosition(), v);
        }
    }
}
