/*
 * Binds a list of Application_Data entries into a RecyclerView. A non-null entry becomes a row,
 * inflated from the caller's layout, showing a title and an image loaded through Universal Image
 * Loader. A null entry becomes a row from the progressitem layout. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills it. The
 * list passed in is kept as given, so UpdateLis, RemoveItem and addItem change that list and then
 * send the matching RecyclerView notification. A click on a row goes through MyHolder to the
 * listener set by setOnItemClickListener.
 */
package com.lormerex.roboApp.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.Application_Data;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

import java.util.ArrayList;

public class ApplicationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ParentActivity activity;
    private ItemClickListener mItemClickListener;
    DisplayImageOptions ops;
    /**
     * Layout inflated for every item row in onCreateViewHolder.
     */
    int resourceID;
    private LayoutInflater inflater = null;
    /**
     * When height is non-zero it sizes each item's container in onBindViewHolder; width is only
     * stored and returned by its accessors.
     */
    int width, height;
    ArrayList<Application_Data> applicationList;
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private final int VIEW_ADS = 2;

    public ApplicationsListAdapter(Activity acAct, int resource, ArrayList<Application_Data> list) {
        activity = (ParentActivity) acAct;
        resourceID = resource;
        // Scales images exactly to the view and caches them in memory and on disk. Clearing the
        // view before each load keeps a recycled row from showing its previous image while the new
        // one loads.
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        inflater = LayoutInflater.from(acAct);
        applicationList = list;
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
    public int getItemCount() {
        // A null list counts as zero rows.
        return applicationList != null ? applicationList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder gernralHolder, int pos) {
        if (gernralHolder instanceof MyHolder) {
            final MyHolder holder = (MyHolder) gernralHolder;
            Application_Data applicationItem = applicationList.get(pos);
            holder.appName.setText(applicationItem.getTitle());
            // A height of 0 keeps the layout's own height. Otherwise the container gets height
            // minus 100 pixels, so 600 gives 500. The cast means the container's parent in the
            // item layout must be a FrameLayout.
            if (height != 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.v.getLayoutParams();
                layoutParams.height = height - 100;
                holder.v.setLayoutParams(layoutParams);
            }

            // The row's progress bar shows only while its image loads; failure, completion and
            // cancellation all hide it. INVISIBLE keeps the bar's space in the layout.
            ImageLoader.getInstance().displayImage(applicationItem.getImg(), holder.img, ops, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    holder.prog.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    holder.prog.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    holder.prog.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    holder.prog.setVisibility(View.INVISIBLE);
                }
            });
        } else if (gernralHolder instanceof ProgressViewHolder) {
            ((ProgressViewHolder) gernralHolder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Holds the views of one item row. The casts require the ids title, img, Progress and
     * container in the item layout to be of these view types.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ArabicTextView appName;
        ImageView img;
        ProgressBar prog;
        RelativeLayout v;

        public MyHolder(View vi) {
            super(vi);
            // The whole row is the click target, not only the image or the title.
            vi.setOnClickListener(this);
            appName = (ArabicTextView) vi.findViewById(R.id.title);
            img = (ImageView) vi.findViewById(R.id.img);
            prog = (ProgressBar) vi.findViewById(R.id.Progress);
            v = (RelativeLayout) vi.findViewById(R.id.container);

        }

        @Override
        public void onClick(View v) {
            // Without a registered listener a click does nothing; with one, the listener gets the
            // holder's position and the clicked view.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClickListener(getPosition(), v);
            }
        }
    }

    /**
     * Replaces the list and redraws every row, because nothing here tracks which entries changed.
     */
    public void UpdateLis(ArrayList<Application_Data> dis) {
        applicationList = dis;
        notifyDataSetChanged();
    }

    /**
     * The index must be valid in the list. Notifying only that index lets RecyclerView animate the
     * single row away.
     */
    public void RemoveItem(int index) {
        applicationList.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the loading row
        return applicationList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    /**
     * Appending null adds a loading row at the end, because getItemViewType maps null entries to
     * VIEW_PROG.
     */
    public void addItem(Application_Data obj) {
        applicationList.add(obj);
        notifyItemInserted(applicationList.size() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // Any view type other than VIEW_ITEM gets the progress layout.
        if (viewType == VIEW_ITEM) {
            View vi = inflater.inflate(resourceID, parent, false);
            vh = new MyHolder(vi);
        } else {
            View vi = inflater.inflate(R.layout.progressitem, parent, false);
            vh = new ProgressViewHolder(vi);
        }
        return vh;
    }

    /**
     * Row that shows only an indeterminate progress bar, used for null entries.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }


    /**
     * The listener is read on each click, so it can be set or replaced after rows are already
     * created.
     */
    public void setOnItemClickListener(ItemClickListener itemClick) {
        mItemClickListener = itemClick;
    }
}
