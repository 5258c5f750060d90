/*
 * Binds tweets to RecyclerView rows in one of three layouts. getItemViewType picks a loading row
 * for a null entry, cell one for Twitter view type 1 and cell two otherwise. Each tweet row shows
 * the user name, a relative time, linkified text and an avatar. Cell two also shows either a
 * single image or a horizontal strip of images, and a tap on a strip image opens ImageDialog at
 * that image. Hashtags, mentions and URLs in the text open FragmentViewHashTagAndMentionTwitter
 * through the activity, and email addresses open a send chooser.
 */
package com.lormerex.roboApp.modules.twitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.ImageDialog;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.SocialActionHandler;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.lormerex.roboApp.view.custom.SocialTextView;

import java.util.ArrayList;

public class TwitterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0; the list is held by reference, not
     * copied.
     */
    ArrayList<DataServer> Items;
    DisplayImageOptions ops;
    LoadImageView loadImgView;
    public LayoutInflater inflater = null;
    ParentActivity activity;
    public ItemClickListener mItemClickListener;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    final int CellOne = 1, CellTwo = 2, VIEW_PROG = 3;
    /**
     * Set once in the constructor and used as the minimum width of each strip image.
     */
    int screenWidth;

    /**
     * The activity is cast to ParentActivity, so passing any other activity throws
     * ClassCastException here.
     */
    public TwitterAdapter(Activity activity, ArrayList<DataServer> Items) {
        this.activity = (ParentActivity) activity;
        // Images are scaled exactly, cached in memory and on disk, and cleared before loading, so
        // a recycled row does not show the previous tweet's picture while the new one loads.
        ops = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY).
                cacheInMemory(true).cacheOnDisc(true).
                resetViewBeforeLoading(true).build();
        loadImgView = new LoadImageView(ops, activity);
        inflater = LayoutInflater.from(activity);
        this.Items = Items;
        getScreenHeight();
    }

    @Override
    public int getItemCount() {
        return Items != null ? Items.size() : 0;
    }

    /**
     * Swaps in the new list and redraws all rows, with no per-item change events.
     */
    public void UpdateLis(ArrayList<DataServer> items) {
        Items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi;
        RecyclerView.ViewHolder vh;
        // Both tweet holders are built with isFirstCell false; any type other than the two cell
        // codes gets the loading row.
        if (viewType == CellTwo) {
            vi = inflater.inflate(R.layout.twitter_single_item2, parent, false);
            vh = new HolderCellTwo(vi, false);
        } else if (viewType == CellOne) {
            vi = inflater.inflate(R.layout.twitter_single_item1, parent, false);
            vh = new HolderCellOne(vi, false);

        } else {
            vi = inflater.inflate(R.layout.progressitem, parent, false);
            vh = new ProgressViewHolder(vi);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int pos) {
        // The loading row has no data to bind; it only shows an indeterminate spinner.
        if (viewHolder instanceof ProgressViewHolder) {//is last cell
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        } else {
            DataServer twit = Items.get(pos);
            // HolderCellTwo extends HolderCellOne, so this cast works for both tweet layouts and
            // the shared fields are bound once.
            HolderCellOne holder = (HolderCellOne) viewHolder;
            holder.userName.setText(Items.get(pos).getBasicDatas().getTitle());
            holder.time.setText(Utils.getTimeAgo(activity, twit.getBasicDatas().getDateTime()));
            holder.setDesc(twit.getBasicDatas().getDes());
            loadImgView.loadImage(twit.getBasicDatas().getPic(), holder.img, holder.Progress);
            if (viewHolder instanceof HolderCellTwo) {
                HolderCellTwo holderCellTwo = (HolderCellTwo) viewHolder;
                if (twit.getBasicDatas().getImgList() != null) {
                    // More than one image rebuilds the strip and hides the single image; exactly
                    // one clears the strip and shows it in the single image; none clears the strip
                    // and hides the single image.
                    if (twit.getBasicDatas().getImgList().size() > 1) {
                        holderCellTwo.singleImg.setVisibility(View.GONE);
                        // Rows are recycled, so the strip is emptied first to stop images from an
                        // earlier tweet staying next to the new ones.
                        if (holderCellTwo.hzContainerImg.getChildCount() > 0)
                            holderCellTwo.hzContainerImg.removeAllViewsInLayout();

                        for (int i = 0; i < twit.getBasicDatas().getImgList().size(); i++) {
                            addImg(holderCellTwo.hzContainerImg, ((ParentImg_Video) twit.getBasicDatas().getImgList().get(i)).getImg(), i, pos);
                        }
                    } else {
                        holderCellTwo.hzContainerImg.removeAllViews();
                        if (twit.getBasicDatas().getImgList() != null && twit.getBasicDatas().getImgList().size() > 0) {
                            holderCellTwo.singleImg.setVisibility(View.VISIBLE);
                            loadImgView.loadImage(((ParentImg_Video) twit.getBasicDatas().getImgList().get(0)).getImg(),
                                    holderCellTwo.singleImg, holderCellTwo.Progress_single_img);
                        } else
                            holderCellTwo.singleImg.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives VIEW_PROG; otherwise a Twitter view type of 1 gives CellOne and any
        // other value gives CellTwo, so type 2 maps to CellTwo.
        return Items.get(position) == null ? VIEW_PROG : Items
                .get(position)
                .getTwitterViewType()
                .getViewType() == 1 ? CellOne : CellTwo;
    }


    public void setOnItemClickListener(ItemClickListener itemClick) {
        mItemClickListener = itemClick;
    }

    public class HolderCellOne extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img;
        ProgressBar Progress;
        ArabicTextView userName, twit, time;
        SocialTextView desc;
        boolean isFirstCell = false;
        SocialActionHandler mHandler;

        public HolderCellOne(View vi, boolean isFirstCell) {
            super(vi);

            vi.setOnClickListener(this);
            this.isFirstCell = isFirstCell;
            img = (ImageView) vi.findViewById(R.id.img);
            Progress = (ProgressBar) vi.findViewById(R.id.Progress);
            userName = (ArabicTextView) vi.findViewById(R.id.userName);
            twit = (ArabicTextView) vi.findViewById(R.id.twit);
            time = (ArabicTextView) vi.findViewById(R.id.time);
            desc = (SocialTextView) vi.findViewById(R.id.desc);

            // Built once per holder; userName is read when a link is tapped, so the new screen is
            // titled with the user name of the tweet bound at that moment.
            mHandler = new SocialActionHandler() {
                @Override
                public void handleHashtag(String hashtag) {
                    // The hashtag text is appended straight to the Twitter base address.
                    String url = "https://twitter.com/" + hashtag;
                    activity.replaceCurrentFragment(FragmentViewHashTagAndMentionTwitter.getInstance(url, userName.getText().toString()),
                            true, true);
                }

                @Override
                public void handleMention(String mention) {
                    String url = "https://twitter.com/" + mention;
                    activity.replaceCurrentFragment(FragmentViewHashTagAndMentionTwitter.getInstance(url, userName.getText().toString()),
                            true, true);
                }

                @Override
                public void handleEmail(String email) {
                    // The subject is the selected app's title, and any exception from starting the
                    // chooser is printed and ignored.
                    try {
                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                                "mailto", email, null));
                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                ((MyApplication) activity.getApplication()).getSelectedApp().getTitle());
                        activity.startActivity(Intent.createChooser(emailIntent, activity.getResources().getString(R.string.sendto)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void handleUrl(String url) {
                    activity.replaceCurrentFragment(FragmentViewHashTagAndMentionTwitter.getInstance(url, userName.getText().toString()),
                            true, true);
                }
            };
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // getPosition gives the row's current position, not the one it had when it was
                // bound.
                mItemClickListener.onItemClickListener(getPosition(), v);
            }
        }

        public void setDesc(String content) {
            // The text is set before linkify so links are found in the new content, not the text
            // left over from a recycled row.
            desc.setText(content);
            desc.linkify(mHandler);
        }
    }

    public class HolderCellTwo extends HolderCellOne {

        ImageView singleImg;
        LinearLayout hzContainerImg;
        ProgressBar Progress_single_img;

        public HolderCellTwo(View vi, boolean isFirstCell) {
            super(vi, isFirstCell);
            singleImg = (ImageView) vi.findViewById(R.id.singleImg);
            Progress_single_img = (ProgressBar) vi.findViewById(R.id.Progress_single_img);
            hzContainerImg = (LinearLayout) vi.findViewById(R.id.horContainerImg);
        }
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Adds one strip image that loads its picture with its own spinner and, when tapped, opens
     * ImageDialog with the whole image list of the row.
     */
    private synchronized void addImg(LinearLayout layoutContainer, String imgURL, int imgIndex, int cellIndex) {
        View view = activity.getLayoutInflater().inflate(R.layout.single_img, layoutContainer, false);
        ImageView img = (ImageView) view.findViewById(R.id.scrollImg);
        img.setMinimumWidth(screenWidth);
        loadImgView.loadImage(imgURL, img,
                (ProgressBar) view.findViewById(R.id.Progress));
        layoutContainer.addView(view);
        // image index on the image, cell index on its parent, read back on click
        img.setTag(imgIndex);
        ((RelativeLayout) img.getParent()).setTag(cellIndex);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(activity, ImageDialog.class);
                // Both indexes come from the tags set above; for example the third image of row 5
                // gives imgIndex 2 and cellID 5, and ImageDialog opens at position 2.
                int imgIndex = Integer.parseInt(view.getTag().toString());
                int cellID = Integer.parseInt(((RelativeLayout) view.getParent()).getTag().toString());
                // The row index was fixed at bind time, so it is checked against the current list
                // size before use.
                if (cellID < Items.size()) {
                    if (Items.get(cellID).getBasicDatas().getImgList() != null) {
                        Bundle b = new Bundle();
                        b.putSerializable("imageUrl", Items.get(cellID).getBasicDatas().getImgList());
                        b.putString("imgName", Items.get(cellID).getBasicDatas().getTitle());
                        b.putInt("imgpos", imgIndex);
                        s.putExtra("bundle", b);
                        activity.startActivity(s);
                        activity.overridePendingTransition(R.anim.test, 0);
                    }
                }
            }
        });
    }

    /**
     * Puts one image, stretched to fill with FIT_XY, into the container, with no spinner and no
     * click handler.
     */
    private synchronized void addImg1(LinearLayout layoutContainer, String imgURL) {
        ImageView img = new ImageView(activity);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadImgView.loadImageToView(imgURL, img);
        layoutContainer.addView(img);
    }

    private void getScreenHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The screen width in pixels less Utils.convertFromdpToPixel(20, activity) becomes the
        // minimum width of each strip image.
        screenWidth = displaymetrics.widthPixels - Utils.convertFromdpToPixel(20, activity);
    }

}
