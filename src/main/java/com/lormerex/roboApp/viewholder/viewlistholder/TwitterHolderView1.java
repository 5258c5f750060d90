/*
 * Binds a tweet-style row: renderData fills the author name, relative time, description text and
 * avatar, then shows either one image or a horizontal strip of images depending on how many the
 * item carries. The description is linkified with a SocialActionHandler built in the constructor,
 * which routes hashtags, mentions and links to a Twitter fragment inside the ParentActivity and
 * e-mail addresses to a mail chooser. Each strip image stores its index as a view tag, and tapping
 * it opens ImageDialog at that position with the full image list.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.ImageDialog;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.modules.twitter.FragmentViewHashTagAndMentionTwitter;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.SocialActionHandler;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.lormerex.roboApp.view.custom.SocialTextView;

public class TwitterHolderView1 extends Container_Holder{
    boolean isFirstCell=false;
    /**
     * Minimum width in pixels for each strip image, refreshed by getScreenHeight before a strip is
     * built.
     */
    int screenWidth;
    ImageView img;
    ProgressBar Progress;
    ArabicTextView userName;
    ArabicTextView twit;
    ArabicTextView time;
    SocialTextView desc;
    ImageView singleImg;
    FrameLayout imgsLayout;
    ProgressBar Progress_single_img;
    LinearLayout  hzContainerImg;
    SocialActionHandler mHandler;

    public TwitterHolderView1(Activity activity, View itemView, boolean isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, itemView, isFirstCell, mItemClickListener);
        this.isFirstCell=isFirstCell;

        img = (ImageView) itemView.findViewById(R.id.img);
        Progress = (ProgressBar) itemView.findViewById(R.id.Progress);
        userName = (ArabicTextView) itemView.findViewById(R.id.userName);
        twit = (ArabicTextView) itemView.findViewById(R.id.twit);
        time = (ArabicTextView) itemView.findViewById(R.id.time);
        desc = (SocialTextView) itemView.findViewById(R.id.desc);
        singleImg = (ImageView) itemView.findViewById(R.id.singleImg);
        imgsLayout = (FrameLayout) itemView.findViewById(R.id.imgsLayout);
        Progress_single_img= (ProgressBar) itemView.findViewById(R.id.Progress_single_img);
        hzContainerImg= (LinearLayout) itemView.findViewById(R.id.horContainerImg);
        // One handler per holder; the hashtag, mention and URL callbacks read userName at click
        // time, so they pass whichever title the row is showing then.
        mHandler = new SocialActionHandler() {
            @Override
            public void handleHashtag(String hashtag) {
                // The tag text is appended unchanged to the Twitter base address given to the
                // fragment.
                String url="https://twitter.com/"+hashtag;

                ((ParentActivity)mActivity).replaceCurrentFragment(FragmentViewHashTagAndMentionTwitter.getInstance(url,userName.getText().toString()), true, true);
            }

            @Override
            public void handleMention(String mention) {
                String url="https://twitter.com/"+mention;
                ((ParentActivity)mActivity).replaceCurrentFragment(FragmentViewHashTagAndMentionTwitter.getInstance(url,userName.getText().toString()), true,true);

            }


            @Override
            public void handleEmail(String email) {
                try {
                    // Builds a mailto URI for the address and uses the selected app's title as the
                    // subject; any exception is caught and only printed, so a failed tap does not
                    // crash the row.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", email, null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, ((MyApplication) mActivity.getApplication()).getSelectedApp().getTitle());
                    mActivity.startActivity(Intent.createChooser(emailIntent, mActivity.getResources().getString(R.string.sendto)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleUrl(String url) {
                ((ParentActivity) mActivity).replaceCurrentFragment(FragmentViewHashTagAndMentionTwitter.getInstance(url,userName.getText().toString()), true, true);

            }
        };
    }


    @Override
    public void renderData(final DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, int pos) {
        // This holder does not call super.renderData; all the fields it shows are bound below.
        userName.setText(item.getBasicDatas().getTitle());
        time.setText(Utils.getTimeAgo(mActivity, item.getBasicDatas().getDateTime()));
        setDesc(item.getBasicDatas().getDes());

        loadImgView.loadImage(item.getBasicDatas().getPic(), img, Progress);



        // A null or empty list hides all image views; one image goes to singleImg and two or more
        // go to the horizontal strip, e.g. three images show the strip, hide singleImg and add
        // three views tagged 0, 1 and 2.
        if (item.getBasicDatas().getImgList() != null && item.getBasicDatas().getImgList().size() > 0) {
            // Only imgsLayout is null-checked, so the strip and singleImg views must exist in the
            // layout.
            if(imgsLayout!=null)
            imgsLayout.setVisibility(View.VISIBLE);
            hzContainerImg.setVisibility(item.getBasicDatas().getImgList().size() > 1 ? View.VISIBLE : View.GONE);
            singleImg.setVisibility(item.getBasicDatas().getImgList().size() > 1 ? View.GONE : View.VISIBLE);
            if (item.getBasicDatas().getImgList().size() > 1) {
                getScreenHeight();
                // Rows are reused, so views from an earlier item are removed first; without this
                // the strip would keep growing with old images.
                if (hzContainerImg.getChildCount() > 0)
                    hzContainerImg.removeAllViewsInLayout();
                for (int i = 0; i < item.getBasicDatas().getImgList().size(); i++) {
                    addImg(item, loadImgView, hzContainerImg, ((ParentImg_Video) item.getBasicDatas().getImgList().get(i)).getImg(), i, pos);
                }

            } else {
               loadImgView.loadImage(((ParentImg_Video) item.getBasicDatas().getImgList().get(0)).getImg(), singleImg, Progress_single_img);
            }
        } else {
            if(imgsLayout!=null)
            imgsLayout.setVisibility(View.GONE);
            hzContainerImg.setVisibility(View.GONE);
            singleImg.setVisibility(View.GONE);
        }
    }

    public void setDesc(String content){
        // The text is set before linkify, so the handler's links are applied to the new content.
        desc.setText(content);
        desc.linkify(mHandler);
    }

    // adds one image to the container; clicking it opens the image dialog
    private synchronized void addImg(final DataServer item, LoadImageView loadImgView, LinearLayout layoutContainer, String imgURL, int imgIndex,final int cellIndex) {
        // Inflates with attachToRoot false and adds the view explicitly afterwards, so the strip
        // holds one single_img view per image.
        View view = mActivity.getLayoutInflater().inflate(R.layout.single_img, layoutContainer, false);
        ImageView img = (ImageView) view.findViewById(R.id.scrollImg);
        img.setMinimumWidth(screenWidth);
        loadImgView.loadImage(imgURL, img,(ProgressBar) view.findViewById(R.id.Progress));
        layoutContainer.addView(view);
        // The image index goes on the image and the row position on its parent, which must be a
        // RelativeLayout or the cast here and in onClick throws.
        img.setTag(imgIndex);
        ((RelativeLayout) img.getParent()).setTag(cellIndex);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent s = new Intent(mActivity, (Class<?>) ImageDialog.class);
                // Indices are read back from the tags at click time rather than from the captured
                // arguments.
                int imgIndex = Integer.parseInt(view.getTag().toString());
                int cellIndex = Integer.parseInt(((RelativeLayout) view.getParent()).getTag().toString());
                if (item.getBasicDatas().getImgList() != null) {
                    Bundle b = new Bundle();
                    // The whole list is passed with the tapped index, e.g. tapping the second
                    // image sends imgpos 1, so the dialog can start there.
                    b.putSerializable("imageUrl", item.getBasicDatas().getImgList());
                    b.putString("imgName", item.getBasicDatas().getTitle());
                    b.putInt("imgpos", imgIndex);
                    s.putExtra("bundle", b);
                    mActivity.startActivity(s);
                    mActivity.overridePendingTransition(R.anim.test, 0);

                }
            }
        });
    }

    private void getScreenHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Sets screenWidth to the display width minus 20dp; with a 1080-pixel display where 20dp
        // converts to 60 pixels, each strip image is at least 1020 pixels wide.
        screenWidth = displaymetrics.widthPixels - Utils.convertFromdpToPixel(20, mActivity);
    }

}
