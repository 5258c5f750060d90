/*
 * Drives a RecyclerView whose rows sit in one list, collectedData, which may begin with a
 * ControlEntity carrying a ready-built control view, followed by DataServer rows. getItemViewType
 * gives the control row TYPE_CONTROL, the first DataServer row -2 when a single first-cell layout
 * is set, and other rows -1. onCreateViewHolder and onBindViewHolder then route each type to the
 * header or item methods. The isControl flag carries that choice from the dispatchers into
 * onCreateHeaderViewHolder and onBindHeaderViewHolder, which branch on it, so it must be set just
 * before they run. Rows arrive through addControlToList, updateList and UpdateList, and the
 * seek-bar helpers poll the sound list every second through handler.
 */
package com.lormerex.roboApp.adapter;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ViewHolderController;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.modules.generalmodule.FragmentList;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.observer.SoundClickListener;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Holder;
import com.lormerex.roboApp.viewholder.viewlistholder.Control_ContainerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModuleListAdapterV2 extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, ControlEntity,
        DataServer, DataServer> {
    /**
     * Shared with loadImgView: images are scaled to the exact view size and cached in memory and
     * on disk, and the view is cleared before each load so a recycled row does not show its old
     * picture.
     */
    private final DisplayImageOptions ops;
    /**
     * Negative like the codes -1, -2 and -3, so it never clashes with them or with the 0 given to
     * rows when there is no cell layout.
     */
    protected static final int TYPE_CONTROL = -4;
    /**
     * A zero mRemainCellResource turns regular rows into type 0, for which no holder is created;
     * updateList and the four-argument UpdateList replace both values.
     */
    int mRemainCellResource, mFirstCellResource;
    ColorAndImg colorImg;
    ParentActivity activity;
    private LayoutInflater inflater;
    public SoundClickListener mSoundClickListener;
    public ItemClickListener mItemClickListener;
    /**
     * Mixes ControlEntity and DataServer objects; only a ControlEntity at index 0 is treated as
     * the control row, and every other index is cast to DataServer when bound.
     */
    private List<Object> collectedData;
    private View vi;
    private final LoadImageView loadImgView;
    private ViewHolderController viewHolderController;
    private Fragment currentOpenFragment;
    Handler handler;
    FragmentList listSoundFragment;
    /**
     * Set by the create and bind dispatchers just before they call the header methods, which read
     * it to choose between the control view and the first-cell layout; it keeps its last value
     * between calls.
     */
    boolean isControl ;
    public ModuleListAdapterV2(ParentActivity activity, int firstCellResource, int remineCellResource,
                                 ColorAndImg colorAndImg) {
        mRemainCellResource = remineCellResource;
        mFirstCellResource = firstCellResource;
        this.activity = activity;
        colorImg = colorAndImg;
        inflater = LayoutInflater.from(activity);
        collectedData = new ArrayList<>();
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImgView = new LoadImageView(ops, activity);
        viewHolderController = new ViewHolderController();
        handler = new Handler();
    }

    /**
     * The list starts empty and both cell resources stay 0 until updateList or the four-argument
     * UpdateList sets them, so until then regular rows get type 0.
     */
    public ModuleListAdapterV2(ParentActivity activity, ArrayList<DataServer> Items, int firstCellResource,
                               int remineCellResource, ColorAndImg colorImgs, Fragment currentOpenFragment) {
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();
        loadImgView = new LoadImageView(ops, activity);
        colorImg = colorImgs;
        this.currentOpenFragment = currentOpenFragment;
        viewHolderController = new ViewHolderController();
        collectedData = new ArrayList<>();
        handler = new Handler();
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }


    // -2 header, -3 footer, -1 item
    @Override
    public int getItemViewType(int position) {
        // Order matters. A ControlEntity at 0 wins over the first-cell header, which then moves to
        // position 1, as onBindViewHolder binds it. A first row with no single-cell resource falls
        // through to the footer and item checks. Regular rows get -1 only when
        // mRemainCellResource is non-zero; otherwise they get 0, for which onCreateViewHolder
        // returns null.
        return position == 0 && collectedData.get(position) instanceof ControlEntity ? TYPE_CONTROL
                : (position == 0 || position == 1 && collectedData.get(0) instanceof ControlEntity) &&
                colorImg.getFirstCellSingleResourceID() != 0 ?
                -2 :
                isFooterPosition(position) ? -3 :
                        mRemainCellResource != 0 ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Stays null for footer type -3 and for type 0 rows.
        RecyclerView.ViewHolder holder = null;
        if (i == TYPE_CONTROL) {
             isControl = true;
            holder = onCreateHeaderViewHolder(viewGroup, i);
        } else if (i == -2) {
             isControl = false;
            holder = onCreateHeaderViewHolder(viewGroup, i);
        } else if (i == -3) {
            holder = onCreateFooterViewHolder(viewGroup, i);
        } else if (i == -1) {
            holder = onCreateItemViewHolder(viewGroup, i);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (pos == 0 && collectedData.get(pos) instanceof ControlEntity) {
             isControl = true;
            onBindHeaderViewHolder(holder, pos);
        } else
        if ((pos == 1 && isControl || !isControl && pos == 0) && colorImg.getFirstCellSingleResourceID() != 0 ) {
             isControl = false;
            onBindHeaderViewHolder(holder, pos);
        } else
        if (isFooterPosition(pos)) {
            onBindFooterViewHolder(holder, pos);
        } else {
            onBindItemViewHolder(holder, pos);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        boolean isFirstCell;
        if (isControl) {
            isFirstCell = false;
            // A View can have only one parent, and adding one that still has a parent throws
            // IllegalStateException, so the entity's view is detached from any earlier row before
            // it is wrapped.
            View addView = ((ControlEntity) collectedData.get(0)).getControlViews();
            if (addView.getParent() != null)
                ((ViewGroup) addView.getParent()).removeView(addView);
            vi = addView;
            holder = new Control_ContainerHolder(activity, vi, isFirstCell, mItemClickListener);
        } else {
            isFirstCell = true;
            // The layout comes from the single-cell resource, while the holder kind comes from
            // getFirstCellRecourceID.
            vi = inflater.inflate(colorImg.getFirstCellSingleResourceID() , viewGroup, false);
            holder = viewHolderController.getHolder(activity, colorImg.getFirstCellRecourceID(), vi, isFirstCell, mItemClickListener,
                    mSoundClickListener);
        }


        return holder;
    }


    @Override
    public int getItemCount() {
        // Counts the control row too, so the count matches the positions getItemViewType works
        // with.
        return collectedData.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        boolean isFirstCell = false;
        // From onCreateViewHolder this is reached only for type -1, which is given only when
        // mRemainCellResource is non-zero, so the inflate never sees resource 0.
        View vi = inflater.inflate(mRemainCellResource, viewGroup, false);
        return viewHolderController.getHolder(activity, colorImg.getRemineCellRecourceID(), vi, isFirstCell, mItemClickListener,
                mSoundClickListener);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder gernralHolder, int pos) {
        if (!isControl) {
            // Here pos is 0 or 1, the first DataServer row.
            DataServer item = (DataServer) collectedData.get(pos);
            Container_Holder holder = (Container_Holder) gernralHolder;
            holder.renderData(item, loadImgView, colorImg, pos);
        }
        else {
            Control_ContainerHolder controlContainerHolder = (Control_ContainerHolder) gernralHolder;
            controlContainerHolder.setControlEntity(((ControlEntity) collectedData.get(pos)));
            // The control row gets an empty map and takes its content from the entity set on the
            // line before.
            controlContainerHolder.renderData(new HashMap<String, List<DataServer>>(), loadImgView, colorImg, pos);

        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder2, int pos) {
        // A failed cast or render, such as a ControlEntity that is not at index 0, is logged, and
        // the row keeps whatever it showed before.
        try {
            Container_Holder holder = (Container_Holder) holder2;
            DataServer item = (DataServer) collectedData.get(pos);
            holder.renderData(item, loadImgView, colorImg, pos);
        } catch (Exception e) {
            Log.e("Adapter", "error", e);
        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder gernralHolder, int pos) {
    }

    /**
     * Appends without notifying, so the caller must notify; a ControlEntity appended after other
     * rows is not treated as the control row.
     */
    public void addControlToList(ControlEntity controlEntity) {
        collectedData.add(controlEntity);
    }

    public void addControlToList(List<DataServer> dataServer) {
        collectedData.addAll(dataServer);
    }

    /**
     * The control goes in first so that it lands at index 0, the only place it is recognised.
     * Either argument may be null and is then skipped, and one full notify covers both the new
     * rows and the new resources.
     */
    public void updateList(ControlEntity controlEntity, List<DataServer> dataServer, int firstCell, int remainingCell,
                           ColorAndImg mColorImg) {
        collectedData.clear();
        if (controlEntity != null)
            collectedData.add(controlEntity);
        if (dataServer != null)
            collectedData.addAll(dataServer);
        mFirstCellResource = firstCell;
        mRemainCellResource = remainingCell;
        colorImg = mColorImg;
        notifyDataSetChanged();

    }


    /**
     * Looks the sound list up by its class-name tag, though the refresh it starts looks it up
     * again by container ID.
     */
    private void setSeekBarProgress(SeekBar currentSeekBar) {
        handler = new Handler();
        listSoundFragment = (FragmentList) activity.getSupportFragmentManager().findFragmentByTag(FragmentList.class.getName());
        setPrimarySeekBarProgressUpdate(currentSeekBar);
    }

    private void primarySeekBarProgressUpdater(final SeekBar currentSeekBar, boolean mediaPlayed, final float currentPlayedPos,
                                               int mediaFileLengthInMilliseconds) {
        // progress as a percentage of the played position over the file length
        currentSeekBar.setProgress((int) (((float) currentPlayedPos / mediaFileLengthInMilliseconds) *
                100));
        if (mediaPlayed) {
            final Runnable notification = new Runnable() {
                public void run() {
                    setPrimarySeekBarProgressUpdate(currentSeekBar);
                }
            };
            // The first call targets a Runnable that was never posted; the second clears every
            // pending callback on this handler, so at most one refresh is queued.
            handler.removeCallbacks(notification);
            handler.removeCallbacksAndMessages(null);
            // Runs the lookup again after one second, and this repeats until
            // setPrimarySeekBarProgressUpdate throws.
            handler.postDelayed(notification, 1000);
        }
        // A new listener replaces the previous one on every tick.
        currentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Maps a dragged percentage back to milliseconds: progress 25 on a 120000 ms
                    // file seeks to 30000.
                    listSoundFragment.seekToPos((listSoundFragment.getMediFileLenght() * progress) / 100);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setPrimarySeekBarProgressUpdate(SeekBar currentSeekBar) {
        try {
            // The sound list is the screen shown, looked up on every call. With another screen
            // shown or no bound player, this throws and the catch cancels pending refreshes.
            listSoundFragment = (FragmentList) activity.getSupportFragmentManager().findFragmentById(R.id.FLMain);
            final float currentMediaPosition = listSoundFragment.getCurrentMediaPos();
            final int fileLength = listSoundFragment.getMediFileLenght();
            listSoundFragment.isPlaying();
            // mediaPlayed is passed as true, so a refresh is queued after every successful lookup,
            // whether or not playback is running.
            primarySeekBarProgressUpdater(currentSeekBar, true, currentMediaPosition, fileLength);
        } catch (Exception e) {
            handler.removeCallbacksAndMessages(null);
            e.printStackTrace();
        }
    }



    /**
     * Read when holders are created, so a listener set later is not passed to holders that already
     * exist.
     */
    public void setOnItemClickListener(ItemClickListener itemClick){
        mItemClickListener=itemClick;
    }
    /**
     * Like the item listener, this is passed to holders only when they are created.
     */
    public void setSoundClickListener(SoundClickListener soundClick){
        mSoundClickListener=soundClick;
    }


    /**
     * The whole list is notified, as it may come back with another number of rows.
     */
    public void UpdateList(ArrayList<DataServer> appList, int stopIndex) {
        // Only DataServer rows go in, so any control row present before is dropped.
        collectedData.clear();
        collectedData.addAll(appList);
        notifyDataSetChanged();
    }

    public void UpdateList(ArrayList<DataServer> appList, int currentPlaying, byte lastPlayedIndex) {
        collectedData.clear();
        collectedData.addAll(appList);
        // The whole list is notified, as it may come back with another number of rows.
        notifyDataSetChanged();


    }

    public void UpdateList(ArrayList<DataServer> items, int currentPlayed, int prvPlayed) {
        collectedData.clear();
        collectedData.addAll(items);
        notifyDataSetChanged();
    }

    public void UpdateList(ArrayList<DataServer> appList, int firstCellResource,
                           int mRemainCellResource, ColorAndImg mColorImg) {
        // Unlike updateList, this sends no notify, so the new rows and resources show only after
        // the caller notifies.
        collectedData.clear();
        collectedData.addAll(appList);
        mFirstCellResource = firstCellResource;
        this.mRemainCellResource = mRemainCellResource;
        colorImg = mColorImg;

    }

}
