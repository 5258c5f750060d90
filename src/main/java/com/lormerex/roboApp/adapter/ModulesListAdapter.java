/*
 * Lays out a RecyclerView list on top of the project's BaseAdapter, from which it inherits the
 * items, header, inflater, activity, image loader and listeners. Rows are classed by the base
 * class's position checks as header -2, footer -3 and everything else -1. onCreateViewHolder and
 * onBindViewHolder route each class to its own create and bind methods. Header and item holders
 * come from ViewHolderController, the footer is a plain text view, and the header is rendered from
 * the first DataServer in the header list. The seek-bar methods poll the sound list once a second
 * through handler and keep the bar and the player position in step.
 */
package com.lormerex.roboApp.adapter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ViewHolderController;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.modules.generalmodule.FragmentList;
import com.lormerex.roboApp.services.MPServices;
import com.lormerex.roboApp.viewholder.viewlistholder.Container_Holder;

import java.util.ArrayList;
import java.util.List;

public class ModulesListAdapter extends BaseAdapter {
    private static final String TAG = "MODULELISTADAPTER";
    Fragment currentOpenFragment;
    Handler handler;
    ViewHolderController viewHolderController;
    FragmentList listSoundFragment;
    private MPServices.LocalBinder mpInterface;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {

        }

           @Override
        public void onServiceDisconnected(ComponentName className) {
            mpInterface = null;
        }
    };


    public ModulesListAdapter(Activity activity, ArrayList<DataServer> Items, int firstCellResource, int remineCellResource,
                              ColorAndImg colorImgs,
                              Fragment currentOpenFragment) {


        // The items and both cell resources are handed to BaseAdapter; colorImg, which is
        // inherited, is assigned only after super returns.
        super(activity, Items, firstCellResource, remineCellResource);
        colorImg = colorImgs;
        this.currentOpenFragment = currentOpenFragment;
        viewHolderController = new ViewHolderController();
        handler = new Handler();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    // -2 header, -3 footer, -1 item
    @Override
    public int getItemViewType(int position) {
        // Any row that is neither header nor footer gets -1, so isItemType holds for all other
        // rows.
        int viewType = -1;
        if (isHeaderPosition(position)) {
            viewType = -2;
        } else if (isFooterPosition(position)) {
            viewType = -3;
        }
        return
                viewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (isFooterPosition(position)) {
            onBindFooterViewHolder(holder, position);
        } else if (holder instanceof ProgressViewHolder) {
            ProgressViewHolder progress = (ProgressViewHolder) holder;
            progress.progressBar.setIndeterminate(true);
        } else {
            onBindItemViewHolder(holder, position);

        }
    }



    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View vi;
        // A control header uses the fixed header_list_layout; any other header uses the first-cell
        // single layout from colorImg.
        if (isControlHeader())
            vi =  inflater.inflate(R.layout.header_list_layout, parent, false);
        else
            vi = inflater.inflate(colorImg.getFirstCellSingleResourceID(), parent, false);
        // Both header layouts get holder kind 30 and are marked as the first cell.
        return viewHolderController.getHolder(activity, 30, vi, true, mItemClickListener,
                mSoundClickListener);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // isHeaderType and isFooterType come from BaseAdapter; any other type, including -1,
        // builds an item row.
        if (isHeaderType(viewType)) {
            viewHolder = onCreateHeaderViewHolder(parent, viewType);
        } else if (isFooterType(viewType)) {
            viewHolder = onCreateFooterViewHolder(parent, viewType);
        } else {
            viewHolder = onCreateItemViewHolder(parent, viewType);
        }

        return viewHolder;
    }


    protected boolean isItemType(int viewType) {
        return viewType == -1;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        boolean isFirstCell = false;
        // Regular rows use the inherited remineCellResource, with the holder kind taken from
        // colorImg.
        View vi = inflater.inflate(remineCellResource, parent, false);
        return viewHolderController.getHolder(activity, colorImg.getRemineCellRecourceID(), vi,
                isFirstCell, mItemClickListener,
                mSoundClickListener);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(activity).inflate(R.layout.textview, viewGroup, false);
        return new FooterViewHolder(v);
    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            // An empty listener makes the footer clickable, so taps on it are consumed and do
            // nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }


    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder gernralHolder, int pos) {
        // The header object is cast to a list of DataServer and only its first entry is shown; an
        // empty list makes get(0) throw IndexOutOfBoundsException.
        List<DataServer> item = (List<DataServer>) getHeader();
        Container_Holder holder = (Container_Holder) gernralHolder;
        holder.renderData(item.get(0), loadImgView, colorImg, pos);

        // Header and item holders alike are told whether the list has a header.
        holder.setHasHeader(hasHeader());
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder gernralHolder, int pos) {

        try {
            Container_Holder holder = (Container_Holder) gernralHolder;

            DataServer item = getItem(pos);
            holder.renderData(item, loadImgView, colorImg, pos);
            holder.setHasHeader(hasHeader());
        } catch (Exception e) {
            // A failed cast or render is logged, and the row is left as it was.
            Log.e(TAG, "error", e);

        }
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }





    //////////controll seek 
    
    
    private void setSeekBarProgress(SeekBar currentSeekBar) {
        handler = new Handler();
        // Looks the sound list up by tag, then starts the once-a-second refresh, which looks it up
        // again by container ID.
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
            handler.removeCallbacks(notification);
            // Clearing every pending callback before posting keeps a single refresh queued one
            // second ahead.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(notification, 1000);
        }
        currentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // A drag to 50 on a 90000 ms file seeks to 45000 ms.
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
                // shown or no bound player, the resulting exception is caught, which cancels the
                // refresh loop.
                listSoundFragment = (FragmentList) activity.getSupportFragmentManager().findFragmentById(R.id.FLMain);
                final float currentMediaPosition = listSoundFragment.getCurrentMediaPos();
                final int fileLength = listSoundFragment.getMediFileLenght();
                listSoundFragment.isPlaying();
            // Always passes true, so the next refresh is scheduled after each successful read,
            // whatever isPlaying reports.
            primarySeekBarProgressUpdater(currentSeekBar, true, currentMediaPosition, fileLength);

        } catch (Exception e) {
            handler.removeCallbacksAndMessages(null);
            e.printStackTrace();
        }

    }


}
