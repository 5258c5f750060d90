/*
 * Binds sponsor items to rows, each showing an image, a progress bar and a title, and reports row
 * taps to an ItemClickListener. That listener is set after construction. Images load through
 * LoadImageView with one set of options built in the constructor and shared by every row. The
 * options scale images exactly, cache them in memory and on disk, and reset the view before
 * loading.
 */
package com.lormerex.roboApp.Controls.Sponsers;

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

public class SponsorsAdapter extends RecyclerView.Adapter {

    List<DataServer> dataServer;
    DataServer singleDataServer;
    ParentActivity activity;
    LoadImageView loadImages;
    ItemClickListener mItemClickListener;

    public SponsorsAdapter(ParentActivity mActivity, List<DataServer> mDataServer) {
        dataServer = mDataServer;
        activity = mActivity;
        DisplayImageOptions ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImages = new LoadImageView(ops, activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false. The RecyclerView adds the row itself, so the parent is passed
        // only to resolve its layout params.
        View v = LayoutInflater.from(activity).inflate(R.layout.sponsor_item_view, parent, false);
        return new SponserViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SponserViewHolder h = (SponserViewHolder) holder;
        // The recycled image is cleared first, so an item with no pic shows none. Items with a null
        // pic get no load call.
        h.iv.setImageDrawable(null);
        if (dataServer.get(position).getBasicDatas().getPic() != null)
            loadImages.loadImage(dataServer.get(position).getBasicDatas().getPic(), h.iv, h.pb);
        h.tv.setText(dataServer.get(position).getBasicDatas().getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return dataServer == null ? 0 : dataServer.size();
    }

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private class SponserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iv;
        public TextView tv;
        public ProgressBar pb;

        public SponserViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.img);
            tv = (TextView) itemView.findViewById(R.id.title);
            pb = (ProgressBar) itemView.findViewById(R.id.pb);
            // The holder is its own click listener, so each row reports the position it holds at
            // the time of the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // mItemClickListener must be set before any row is tapped, or this call throws
            // NullPointerException.
            mItemClickListener.onItemClickListener(getPosition(), v);
        }
    }
}
