/*
 * Shows one pager item as an image, with a play marker for videos, and opens a player, an image
 * dialog or a control action when it is tapped. One of two factories fills the arguments, and
 * onCreate reads them into fields, setting mType from whether the list key is present. The view is
 * inflated once and reused. Setup (initView, createColorAndImgs, setData) runs in
 * onActivityCreated only after a fresh inflate. setData then installs the tap listeners that route
 * to clickView.
 */
package com.lormerex.roboApp.modules.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.youtube.player.YouTubePlayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lormerex.roboApp.Controls.BaseControl;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.VideoPlayerActivity;
import com.lormerex.roboApp.controller.ColorImgsController;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.fragment.ImageDialog;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.Video;
import com.lormerex.roboApp.utils.HandleControlList;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.squareup.picasso.Picasso;
import com.thefinestartist.ytpa.YouTubePlayerActivity;
import com.thefinestartist.ytpa.enums.Orientation;

import java.io.Serializable;
import java.util.List;

/**
 * Page in a pager showing one image or video. The two getIntance factories carry different
 * argument sets, and the mode read from each page's own arguments decides which set setData and
 * clickView read.
 */
public class SingleVideoPage extends Fragment {
    /** 0 single DataServer, 1 DataServer list: read from the page's own arguments. */
    private int mType;
    int mPosition;
    String imgName;

    DisplayImageOptions ops;
    View v;
    public ImageView imgView;
    ParentImg_Video dataObj;
    ImageButton mShareBtn, mFavBtn;
    ImageView playbtn;
    boolean isInflated = false;
    private ColorAndImg mColorImg;
    private DataServer dataServer;
    private List<DataServer> dataServerList;
    private LoadImageView loadImgURLToView;
    private int mLayoutType;
    private String mModle;
    private Control mControl;
    private ParentActivity activity;
    ControlEntity.ArrEntity actionControlEntity;

    /**
     * A fragment needs a public no-argument constructor so the framework can recreate it, so all
     * state comes in through the arguments bundle.
     */
    public SingleVideoPage() {
    }

    /**
     * Mode 0 factory; it stores no "DataServerList" key, so onCreate sets mType to 0.
     */
    public static SingleVideoPage getIntance(DataServer mDataServer, int pos, String modle, String imgName, Control control) {
        SingleVideoPage singleVideoPage = new SingleVideoPage();
        Bundle b = new Bundle();
        b.putSerializable("DataServer", mDataServer);
        b.putInt("position", pos);
        b.putString("modle", modle);
        b.putString("imgname", imgName);
        b.putParcelable("control", control);
        singleVideoPage.setArguments(b);
        return singleVideoPage;
    }

    /**
     * Mode 1 factory; Bundle stores the key even for a null list, so the page is in mode 1
     * whenever this factory is used.
     */
    public static Fragment getIntance(List<DataServer> dataServerList, ControlEntity.ArrEntity controlEntity, final int position, int layout_type) {
        SingleVideoPage singleVideoPage = new SingleVideoPage();
        Bundle b = new Bundle();
        b.putSerializable("DataServerList", (Serializable) dataServerList);
        b.putSerializable("controlEntity", controlEntity);
        b.putInt("position", position);
        b.putInt("layout_type", layout_type);
        singleVideoPage.setArguments(b);
        return singleVideoPage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys the chosen factory did not store read as defaults: getInt gives 0 and the object
        // getters give null. So mode 0 pages have mLayoutType 0, and mode 1 pages have null
        // mModle, imgName and mControl.
        if (getArguments() != null) {
            dataServer = (DataServer) getArguments().getSerializable("DataServer");
            mPosition = getArguments().getInt("position");
            mLayoutType = getArguments().getInt("layout_type");
            mModle = getArguments().getString("modle");
            mControl = getArguments().getParcelable("control");
            imgName = getArguments().getString("imgname");
            mType = getArguments().containsKey("DataServerList") ? 1 : 0;
            dataServerList = (List<DataServer>) getArguments().getSerializable("DataServerList");
            actionControlEntity = (ControlEntity.ArrEntity) getArguments().getSerializable("controlEntity");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view survives view recreation. On a later call it is detached from its old
        // parent first, since a view with a parent cannot be added to another container.
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_single_video, container, false);
            isInflated = true;
        } else {
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            // With isInflated false, onActivityCreated skips setup; the views, image and listeners
            // from the first pass are kept.
            isInflated = false;

        }

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isInflated) {
            // The host activity must be a ParentActivity, or this cast throws.
            activity = (ParentActivity) getActivity();
            initView();
            // A failure here is only logged and setData still runs, so the page still shows its
            // image and takes taps.
            try {
                createColorAndImgs();
            } catch (ActionNotFoundException e) {
                Log.e("singleVideoPage", "ErrorInCreatingColorAndImgs", e);
            }
            setData();
        }
    }


    private void createColorAndImgs() throws ActionNotFoundException {
        // These options only configure the LoadImageView handed on to HandleControlList; this page
        // loads its own image with Picasso.
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();
        loadImgURLToView = new LoadImageView(ops, activity);
        mColorImg = new ColorAndImg();
        // Colors and images come from the activity's current module and action IDs, looked up
        // through the activity's app object.
        ColorImgsController colorAndImgsController = new ColorImgsController(getActivity(), activity.currentMainModuleID, activity.currentActionID);
        ModuleActionsController.getInstance(activity);
        colorAndImgsController.getViewImgs(mColorImg, activity.myApp.getSelectedModuleByModuleID(activity.currentModuleId).getActionByActionID(activity.currentActionID));
    }


    private void setData() {
        playbtn = (ImageView) v.findViewById(R.id.play_btn);
        if (mType == 0) {
            // mPosition must be below the list's size; the pager count for mode 0 is that size. A
            // null item leaves dataObj unset and the play button as in the layout.
            if (dataServer.getBasicDatas().getImgsAndVideos().get(mPosition) != null) {
                dataObj = dataServer.getBasicDatas().getImgsAndVideos().get(mPosition);
                // Only Video items show the play button, matching clickView, which plays Video
                // items and opens the image dialog for the rest.
                if (dataObj instanceof Video) {
                    playbtn.setVisibility(View.VISIBLE);
                } else {
                    playbtn.setVisibility(View.GONE);
                }
            }

        } else {
            // Mode 1 shows index 0 of the item's image list; a missing or empty list shows no
            // image.
            if (dataServerList != null && dataServerList.get(mPosition).getBasicDatas().getImgList() != null
                    && !dataServerList.get(mPosition).getBasicDatas().getImgList().isEmpty()) {
                dataObj = dataServerList.get(mPosition).getBasicDatas().getImgList().get(0);
                ArabicTextView title = (ArabicTextView) v.findViewById(R.id.title);
                // Layout type 1 hides the title and 2 shows the item's title; any other value
                // leaves the title as the layout defines it.
                if (mLayoutType == 1) {
                    title.setVisibility(View.GONE);
                } else if (mLayoutType == 2) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(dataServerList.get(mPosition).getBasicDatas().getTitle());
                }

            }

        }
        // A null or empty image URL skips loading, so the image view keeps whatever the layout
        // gives it.
        if (dataObj != null && dataObj.getImg() != null && !dataObj.getImg().isEmpty()) {
            Picasso.with(getActivity()).load(dataObj.getImg()).into(imgView);
        }
        checkCaseModule();

    }

    void initView() {

        imgView = (ImageView) v.findViewById(R.id.imgView1);

        mShareBtn = (ImageButton) v.findViewById(R.id.share_btn);
        mFavBtn = (ImageButton) v.findViewById(R.id.fav_btn);
    }

    /**
     * The image and the surrounding layout both route to clickView, so a tap on either does the
     * same thing.
     */
    private void checkCaseModule() {
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickView();
            }
        });
        v.findViewById(R.id.img_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickView();
            }
        });
    }


    /**
     * The mode picks the action: in mode 0 a video plays, any other item opens ImageDialog, and
     * mode 1 hands the tap to BaseControl.
     */
    private void clickView() {
        if (mType == 0) {
            if (dataObj instanceof Video) {

                playVideo(((Video) dataObj).getVideoCode(), imgName);
            } else {
                Intent intent = new Intent(getActivity(),
                        ImageDialog.class);
                Bundle b = new Bundle();
                // A module string of "3" sends the videos list as "imageUrl"; otherwise the image
                // list is sent. When the chosen list is null, no "imageUrl" extra is added at all.
                if (mModle != null) {
                    if (mModle.equalsIgnoreCase("3") && dataServer.getBasicDatas().getVideos() != null) {
                        b.putSerializable("imageUrl", dataServer.getBasicDatas().getVideos());
                    } else if (dataServer.getBasicDatas().getImgList() != null) {
                        b.putSerializable("imageUrl", dataServer.getBasicDatas().getImgList());
                    }
                } else {
                    // A null module string with a list present sends the image list of the item at
                    // this page's position.
                    if (dataServerList != null) {
                        b.putSerializable("imageUrl", dataServerList.get(mPosition).getBasicDatas().getImgList());
                    }
                }

                b.putString("imgName", imgName);
                // Images come first in the images-and-videos list, so the page's position is the
                // tapped image's.
                b.putInt("imgpos", mPosition);
                intent.putExtra("bundle", b);
                startActivity(intent);
                // The dialog opens with the R.anim.test enter animation and no exit animation for
                // this screen.
                getActivity().overridePendingTransition(R.anim.test, 0);

            }

        } else {
            // HandleControlList is set up with this page's loader and control before BaseControl
            // handles the click for the action entity and the tapped item.
            HandleControlList.newInstance(null, activity, loadImgURLToView, mControl);
            BaseControl.handleClicks(activity, actionControlEntity, dataServerList.get(mPosition));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    void playVideo(String vCode, String videoTitle) {
        if (vCode != null && vCode.contains("http")) {
            playNotYoutubeVideo(vCode, videoTitle);
        } else {
            playYoutubeVideo(vCode);
        }
    }

    /**
     * The image name passed to the page serves as the video title here.
     */
    void playNotYoutubeVideo(String vCode, String videoTitle) {
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("videourl", vCode);
        intent.putExtra("videotitle", videoTitle);
        // FLAG_ACTIVITY_NEW_TASK starts the player in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    /**
     * The player opens with the default style, locked to portrait, with the audio UI shown and
     * error handling turned on.
     */
    void playYoutubeVideo(String key) {
        Intent intent = new Intent(getActivity(), YouTubePlayerActivity.class);
        intent.putExtra("video_id", key);
        intent.putExtra("player_style", YouTubePlayer.PlayerStyle.DEFAULT);
        intent.putExtra("orientation", Orientation.ONLY_PORTRAIT);
        intent.putExtra("show_audio_ui", true);
        intent.putExtra("handle_error", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

}
