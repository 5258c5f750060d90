/*
 * A details screen for one data item: it picks a view holder from the configured view type, fills
 * an optional image pager, builds a comment area and a footer, and reacts to footer button taps.
 * initView runs first to set holderView and havePager; updateViewPager, setupFooter,
 * setCommentLayout and handleTopItem then read those fields and the shared item, mControl,
 * mColorImg, v and activity. Footer buttons reach onFragmentInteraction as name strings, and the
 * same names serve as view tags for updateFragmentViews to pick each button's icon. Favourites are
 * kept in FavProductDB, and calls, maps and SMS are handed to other apps through intents.
 */
package com.lormerex.roboApp.modules.generalmodule;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.fragment.FragmentFooter;
import com.lormerex.roboApp.fragment.FragmentSingleButtonFooter;
import com.lormerex.roboApp.fragment.ShoppingDetailsFragment;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.model.SettingData;
import com.lormerex.roboApp.modules.comment.CommentsHandler;
import com.lormerex.roboApp.modules.comment.FragmentComment;
import com.lormerex.roboApp.modules.message.FragmentMessageDetails;
import com.lormerex.roboApp.modules.video.adapter.VideoPagerAdapterHandleChangeView;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.utils.Permissions;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_Img;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_TitleBG;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_bar_TitleDescBG;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_Pager;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator_Time;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_ImgAndZoomIconAndAuthor;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer2_Pager;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer3_Pager;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Img;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Img_PlayAndPause_Time;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_Review;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow;
import com.lormerex.roboApp.viewholder.viewdetailsholder.ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow_Review;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentGeneralDetails extends FragmentBaseDetails
implements FragmentSingleButtonFooter.OnFragmentInteractionListener{

    /**
     * Kept across initView calls, so a rebuilt layout reattaches the existing adapter instead of
     * creating a new one; null means no pager has been built yet.
     */
    VideoPagerAdapterHandleChangeView pagerAdapter;
    private static final String TAG="GeneralDetails";
    /**
     * Button names for the slider footer, in the order they are added by setArrayOfFooterControl;
     * the slider shows them in this order and reports taps back by the same names.
     */
    private List<String> footerControls=new ArrayList<>();
    /**
     * Current text size for the zoom buttons, starting at 17 and changed in steps of 5 by the Zoom
     * and Zoom_out handlers.
     */
    private int[] textSize= { 17};

    /**
     * The fragment framework needs a public no-argument constructor to re-create the fragment; all
     * inputs come through getInstance's arguments bundle.
     */
    public FragmentGeneralDetails(){

    }

    /**
     * Puts every input into the arguments bundle under fixed keys, so the values outlive
     * re-creation of the fragment; readers of these arguments must use the same key strings.
     */
    public static FragmentGeneralDetails getInstance(Control mControl, boolean fromMenu, boolean getDataFromDetails, ArrayList<DataServer> listItems, int index, int keyID) {
        FragmentGeneralDetails frag = new FragmentGeneralDetails();
        Bundle b = new Bundle();
        b.putParcelable("control", mControl);
        b.putInt("keyID", keyID);
        b.putBoolean("frommenu", fromMenu);
        b.putBoolean("getdatafromdetails", getDataFromDetails);
        b.putInt("index", index);
        b.putSerializable("listItems", listItems);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every item already in the menu before the base class prepares it, so this screen
        // starts from an empty menu.
        menu.clear();
        super.onPrepareOptionsMenu(menu);
    }

    /*****************
     * setup View Pager and its indicator *********************
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void updateViewPager() {
        // Does nothing for view types that initView marked as having no pager.
        if (havePager) {
            if(pagerAdapter==null){
            // On first use, looks up the pager and its indicator in the current root view and
            // builds the adapter from the item's data and title.
            imgPager= (ViewPager) v.findViewById(R.id.imgPager);
            indicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
            pagerAdapter = new VideoPagerAdapterHandleChangeView(getChildFragmentManager(), item, item.getBasicDatas().getTitle(), mControl.getmModuleID(), mControl);
            setClipingToPager();
            imgPager.setAdapter(pagerAdapter);
            if (indicator != null) {
                indicator.setViewPager(imgPager);
                indicator.setStrokeWidth(1);
                // Radius is 4 dp turned into pixels; at density 2.0 this gives 8 px.
                indicator.setRadius(4 * this.getResources().getDisplayMetrics().density);
                indicator.setFillColor(currentColor);
            }
            }else{
                // Later calls keep the same adapter and just give it the current item and title,
                // then reapply clipping and the indicator styling.
                pagerAdapter.updateData(item,item.getBasicDatas().getTitle());
                setClipingToPager();
                if (indicator != null) {
                    indicator.setViewPager(imgPager);
                    indicator.setStrokeWidth(1);
                    indicator.setRadius(4 * this.getResources().getDisplayMetrics().density);
                    indicator.setFillColor(currentColor);
                }
            }


    }


    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setCommentLayout() {
        // Walks the control's entity list and acts only on entries whose ID is "7"; if the control
        // or its list is null, no comment area is built.
        if (controlEntity != null && controlEntity.getArrEntity() != null) {
            for (int i = 0; i < controlEntity.getArrEntity().size(); i++) {
                ControlEntity.ArrEntity arrEntity = controlEntity.getArrEntity().get(i);
                if (arrEntity.getID().equalsIgnoreCase("7")) {
                    // The layout ID is parsed as an int to pick the comment view type, so it must
                    // be a numeric string or parseInt throws NumberFormatException.
                    int typeOfCommentView=Integer.parseInt(arrEntity.getLayout_ID());
                    // The comment fragment is built up front for every layout ID, though layouts 2
                    // and 3 do not use it.
                    FragmentComment fragmentComment=getCommentsFragment(typeOfCommentView);
                    LinearLayout commentView = (LinearLayout) v.findViewById(R.id.comment_layout);
                    if (arrEntity.getLayout_ID().equalsIgnoreCase("1")) {
                        // Layout "1" inflates a comment block whose "more comments" control opens
                        // the full comment list with view type 0 and adds it to the back stack.
                        View commentLayout = LayoutInflater.from(activity).inflate(R.layout.comment_layout1, commentView, false);
                        commentLayout.findViewById(R.id.more_comments).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FragmentComment entireComments=getCommentsFragment(0);
                                activity.replaceCurrentFragment(entireComments, true, false);
                            }
                        });
                        commentView.addView(commentLayout);
                        // Embeds the comment fragment built above into the sub_comments container
                        // inside the block just added.
                        activity.replaceCurrentFragment(R.id.sub_comments,fragmentComment, FragmentComment.CreatedFragment, false, false);
                    }
                    if (arrEntity.getLayout_ID().equalsIgnoreCase("2")) {
                        try {
                            // Layouts "2" and "3" hand the comments to a CommentsHandler bound to
                            // the current view holder; a missing action is only logged and no
                            // comment area appears.
                            new CommentsHandler(activity, getTargetControl(), item.getBasicDatas().getID(), holderView, typeOfCommentView);
                        } catch (ActionNotFoundException e) {
                            Log.e(TAG, "CommentError", e);
                        }
                    }
                    if (arrEntity.getLayout_ID().equalsIgnoreCase("3")) {
                        try {
                            new CommentsHandler(activity, getTargetControl(), item.getBasicDatas().getID(), holderView, typeOfCommentView);
                        } catch (ActionNotFoundException e) {
                            Log.e(TAG, "CommentError", e);
                        }
                    }
                    if (arrEntity.getLayout_ID().equalsIgnoreCase("4")) {
                        // Layout "4" shows a single tappable container with a light gray rectangle
                        // background that opens the prepared comment fragment.
                        View commentLayout = LayoutInflater.from(activity).inflate(R.layout.comment_layout_4, commentView, false);
                        LinearLayout button = (LinearLayout) commentLayout.findViewById(R.id.comment_container);
                        button.setBackground(Utils.createRectBtn(getResources().getDrawable(R.drawable.empty_rect_nonstrok_drawable), activity.getResources().getColor(R.color.light_gray), activity));
                        // The click listener captures this final copy of the fragment built above.
                        final FragmentComment finalFragmentComment = fragmentComment;
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.replaceCurrentFragment(finalFragmentComment,true,true);
                            }
                        });
                        commentView.addView(commentLayout);
                        // Both the comment container and the outer container are invalidated so
                        // the new block is redrawn.
                        commentView.invalidate();
                        addView.invalidate();
                    }


                }
            }

        }
    }

    /**
     * Builds a fresh Control aimed at the comment module named in the footer settings, with target
     * action and action ID both set to "63".
     */
    private Control getTargetControl() {
        SettingData.ControlEntity.CommentBean commentBean;
        Control targetDetailsControl=new Control();
        try {
            commentBean = item.getSettingDatas().getFooter().getControl().getComment();
            targetDetailsControl.setModuleID(commentBean.getTarget_Module_ID());
            targetDetailsControl.setTargetAction("63");
            // Fills the remaining fields from the current control and the item's settings; the
            // additional path is cleared afterwards.
            ModuleActionsController.getControlData(mControl, targetDetailsControl, item.getSettingDatas());
            targetDetailsControl.setAdditionalPath("");
            targetDetailsControl.setActionID("63");
        } catch (CellNotFoundException e) {
            Log.e(TAG,"Error",e);
        } catch (ActionNotFoundException e) {
            Log.e(TAG,"Error",e);
        }
        return targetDetailsControl;
    }

    /**
     * Builds a comment fragment for the current item with the given view type, passing its ID,
     * title, description, key, author image and a cover image.
     */
    private FragmentComment getCommentsFragment(int typeOfView) {
        String imgURL=item.getBasicDatas().getPic();
        // Falls back to the first entry of the image list when the picture URL is null or shorter
        // than 2 characters after trimming; for example a pic of " a" trims to length 1 and is
        // replaced.
        if (item.getBasicDatas().getImgList()!=null&&item.getBasicDatas().getImgList().size()>0&&(imgURL==null||imgURL.trim().length()<2)) {
            imgURL=((ParentImg_Video) item.getBasicDatas().getImgList().get(0)).getImg();
        }
        // The author image is an empty string when there is no advanced data or no user in it.
        return FragmentComment.getinstance(getTargetControl(),item.getBasicDatas().getID(),item.getBasicDatas().getTitle(),item.getBasicDatas().getDes(),item.getBasicDatas().getKey(),(item.getAdvancedDatas() != null && item.getAdvancedDatas().getUser() != null) ? item.getAdvancedDatas().getUser().getImg() : "",imgURL,typeOfView);
    }

    /**
     * Adds a button name for each footer control whose footer flag is "1"; a flag of any other
     * value leaves the button out.
     */
    private void setArrayOfFooterControl() {
        SettingData.ControlEntity footerControl = item.getSettingDatas().getFooter().getControl();
        if (footerControl.getFav().getFooter().equalsIgnoreCase("1"))
            footerControls.add("Fav");
        if (footerControl.getShare().getFooter().equalsIgnoreCase("1"))
            footerControls.add("Share");
        // Zoom adds two entries, so a single flag yields both a zoom-in and a zoom-out button.
        if (footerControl.getZoom().getFooter().equalsIgnoreCase("1")) {
            footerControls.add("Zoom");
            footerControls.add("Zoom_out");
        }
        if (footerControl.getMap().getFooter().equalsIgnoreCase("1"))
            footerControls.add("Map");
        if (footerControl.getShopping().getFooter().equalsIgnoreCase("1"))
            footerControls.add("Shopping");
        if (footerControl.getCall().getFooter().equalsIgnoreCase("1"))
            footerControls.add(getString(R.string.contact_with_seller));
        if (footerControl.getComment().getFooter().equalsIgnoreCase("1"))
            footerControls.add("Comment");
        if (footerControl.getReminder().getFooter().equalsIgnoreCase("1"))
            footerControls.add("Reminder");
        if (footerControl.getMessage().getFooter().equalsIgnoreCase("1"))
            footerControls.add("Message");
        if (footerControl.getSms().getFooter().equalsIgnoreCase("1"))
            footerControls.add("Sms");

    }

    /*********************
     * setup footer
     **********************/

    @Override
    protected void setupFooter() {
        // A footer layout ID of "2" selects the sliding footer built from footerControls; any
        // other ID, or missing settings, updates the footer fragment already in the layout.
        if (item.getSettingDatas() != null && item.getSettingDatas().getFooter().getLayout_ID().equalsIgnoreCase("2")) {
            setArrayOfFooterControl();
            v.findViewById(R.id.footer_layout2).setVisibility(View.VISIBLE);
            ViewPager footerPager = (ViewPager) v.findViewById(R.id.footer_slider);
            CirclePageIndicator indicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
            // The slider adapter receives the button names and colour settings and turns each name
            // into a footer page.
            footerPager.setAdapter(new VideoPagerAdapterHandleChangeView(footerControls, getChildFragmentManager(), mColorImg));
            indicator.setViewPager(footerPager);
            ColorValidation colorValidation = new ColorValidation();
            String color = activity.myApp.getSelectedApp().getHeader();
            // The app header colour is checked before parsing because Color.parseColor throws
            // IllegalArgumentException on a string it cannot read; an invalid colour leaves the
            // indicator's default fill.
            if (colorValidation.validate(color)) {
                indicator.setFillColor(Color.parseColor(color));
            }
        } else {
            // The fallback footer is a child fragment found by its container ID; it gets the item,
            // colours, control and holder, then redraws itself, and nothing happens if it is not
            // present.
            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.footer);
            if (fragment != null) {
                ((FragmentFooter) fragment).setItem(item);
                ((FragmentFooter) fragment).setmColorImg(mColorImg);
                ((FragmentFooter) fragment).setmControl(mControl);
                ((FragmentFooter) fragment).setHolder(holderView);
                ((FragmentFooter) fragment).updateView();
            }
        }

    }

    @Override
    protected void handleTopItem() {
        SettingData.FooterEntity footerEntity=item.getSettingDatas().getFooter();
        // Only acts when both top buttons exist in the current layout.
        if (favBg != null && shareBg != null)
        {
            // The favourite top flag alone decides both buttons: "1" shows favourite and share and
            // loads their icons, any other value hides both.
            if (footerEntity.getControl().getFav().getTop().equalsIgnoreCase("1")) {
                favBg.setVisibility(View.VISIBLE);
                shareBg.setVisibility(View.VISIBLE);
                loadImgURLToView.loadImage(mColorImg.getFavIconTop(), fav_btn);
                loadImgURLToView.loadImage(mColorImg.getShareIconTop(), share_btn);
            } else {
                favBg.setVisibility(View.GONE);
                shareBg.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initView() {
        // Cleared first so a view type with no matching branch leaves holderView null.
        holderView = null;
        // Each view type picks a view holder class and sets havePager; for example type 18 reuses
        // the type 4 holder but with a pager, while types 21 to 24 pass this fragment and the
        // index and have no pager.
        if (mColorImg.getRemineViewType() == 4) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1(activity, v, mControl);
            havePager = false;
        } else if (mColorImg.getRemineViewType() == 5) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer2_Pager(activity, v, mControl);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 6) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer3_Pager(activity, v, mControl);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 7) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_Pager(activity, v, mControl);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 8) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author(activity, v, mControl);
            havePager = false;
        } else if (mColorImg.getRemineViewType() == 9) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_ImgAndZoomIconAndAuthor(activity, v, mControl);
            havePager = false;
        } else if (mColorImg.getRemineViewType() == 10) {
            // The media-type holders (10, 11, 13, 14, 19, 20) also get the download and sound
            // service state and the current pager reference.
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Img(activity, v, mControl, servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 11) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager(activity, v, mControl, servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 12) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator(activity, v, mControl);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 13) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Img_PlayAndPause_Time(activity, v, mControl, servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 14) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow(activity, v, mControl,servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
           havePager=true;
        } else if (mColorImg.getRemineViewType() == 15) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator_Time(activity, v, mControl);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 18) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1(activity, v, mControl);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 16) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator(activity, v, mControl);
            havePager = true;
        } else if (mColorImg.getRemineViewType() == 19) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow_Review(activity, v, mControl,servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
            havePager = true;

        } else if (mColorImg.getRemineViewType() == 20) {
            holderView = new ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_Review(activity, v, mControl,servicesStarted, isBind, startDownloadServices, ImgDownLoadServicesBinder, mSoundServicesConnection, imgPager, ops);
            havePager=true;
        }else if (mColorImg.getRemineViewType() == 21) {
            havePager=false;
            holderView = new ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc(FragmentGeneralDetails.this,activity, v, mControl, index);
           } else if (mColorImg.getRemineViewType() == 22) {
            havePager=false;
            holderView = new ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_Img(FragmentGeneralDetails.this,activity, v, mControl, index);
        } else if (mColorImg.getRemineViewType() == 23) {
            havePager=false;
            holderView = new ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_bar_TitleDescBG(FragmentGeneralDetails.this,activity, v, mControl, index);
        } else if (mColorImg.getRemineViewType() == 24) {
            havePager=false;
            holderView = new ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc_TitleBG(FragmentGeneralDetails.this, activity, v, mControl, index);
        }else if (mColorImg.getRemineViewType() == 25) {
            holderView = new container_Img_Location_Mobile_TitleAndDesc_TiteBG(activity,v, mControl);
            havePager=true;
        }
        // Any exception while setting up the pager is printed and swallowed, so the rest of the
        // screen still loads.
        try {
            // setup pager data and its indicator
            if (havePager && (pagerAdapter==null)&&item!=null) {
                imgPager= (ViewPager) v.findViewById(R.id.imgPager);
                pagerAdapter = new VideoPagerAdapterHandleChangeView(getChildFragmentManager(), item, item.getBasicDatas().getTitle(), mControl.getmModuleID(), mControl);
                imgPager.setAdapter(pagerAdapter);
                indicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
                if (indicator != null) {
                    indicator.setViewPager(imgPager);
                    indicator.setStrokeWidth(1);
                    // Same 4 dp radius as in updateViewPager, in pixels.
                    indicator.setRadius(4 * this.getResources().getDisplayMetrics().density);
                    indicator.setFillColor(currentColor);
                }
                setClipingToPager();
                // Refreshes the activity reference from the fragment's current host.
                activity = (ParentActivity) getActivity();
            } else if (pagerAdapter!=null &&havePager){
                imgPager= (ViewPager) v.findViewById(R.id.imgPager);
                imgPager.setAdapter(pagerAdapter);
                indicator = (CirclePageIndicator) v.findViewById(R.id.indicator);
                if (indicator != null) {
                    indicator.setViewPager(imgPager);
                    indicator.setStrokeWidth(1);
                    indicator.setRadius(4 * this.getResources().getDisplayMetrics().density);
                    indicator.setFillColor(currentColor);
                }
                setClipingToPager();

            } else if (pagerAdapter!=null &&!havePager){
                imgPager= (ViewPager) v.findViewById(R.id.imgPager);
                imgPager.setVisibility(View.GONE);
                if (indicator!=null) {
                    indicator.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onFragmentInteraction(String btnName) {
        SettingData.ControlEntity footerControl = item.getSettingDatas().getFooter().getControl();
        if(btnName.equalsIgnoreCase("Comment")){
            // Sets the target action on the screen's own control before copying it into a fresh
            // control for the comment screen.
            mControl.setTargetAction("63");
            Control targetDetailsControl=new Control();
            try {
                ModuleActionsController.getControlData(mControl, targetDetailsControl, item.getSettingDatas());
                targetDetailsControl.setActionID("63");
                String imgURL=item.getBasicDatas().getPic();
                // Same cover image fallback as getCommentsFragment: the first listed image is used
                // when the picture URL is null or under 2 characters after trimming.
                if (item.getBasicDatas().getImgList()!=null&&item.getBasicDatas().getImgList().size()>0&&(imgURL==null||imgURL.trim().length()<2)) {
                    imgURL=((ParentImg_Video) item.getBasicDatas().getImgList().get(0)).getImg();
                }
                activity.replaceCurrentFragment(FragmentComment.getinstance(targetDetailsControl,item.getBasicDatas().getID(),item.getBasicDatas().getTitle(),item.getBasicDatas().getDes(),item.getBasicDatas().getKey(),(item.getAdvancedDatas() != null && item.getAdvancedDatas().getUser() != null) ? item.getAdvancedDatas().getUser().getImg() : "",imgURL,0), true, true);
            } catch (CellNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.noData), Toast.LENGTH_SHORT).show();
            } catch (ActionNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getString(R.string.noData), Toast.LENGTH_SHORT).show();
            }


        }

        if (btnName.equalsIgnoreCase("Share")) {
            // Shares the item's title, description, share link and picture, then records the share
            // action with the screen and item titles.
            activity.showShareDialog(item.getBasicDatas().getTitle(), item.getBasicDatas().getDes(), item.getBasicDatas().getLink_share(), item.getBasicDatas().getPic());
            activity.sendActionToTracker(mControl.getTitle(), activity.getResources().getString(R.string.share), item.getBasicDatas().getTitle());

        }

        if (btnName.equalsIgnoreCase("Message")) {
            Control targetListControl = new Control();
            try {
                // The message target layout ID is parsed as an int, so it must be numeric or a
                // NumberFormatException escapes the catch below.
                targetListControl.setTragetLayoutID(Integer.parseInt(footerControl.getMessage().getTarget_Layout_ID()));
                ModuleActionsController.getControlData(footerControl.getMessage().getTarget_Module_ID(), mControl.getmModuleID(), footerControl.getMessage().getTarget_Action_ID(), "Message", mControl.getBaseURL(), false, targetListControl);
            } catch (CellNotFoundException | ActionNotFoundException e) {
                e.printStackTrace();
            }

            // The message screen opens only when the lookup left a non-zero cell resource; if the
            // lookup failed and the value is still 0, a not-available message is shown instead.
            if (targetListControl.getRemineCellResource() != 0) {
                activity.replaceCurrentFragment(FragmentMessageDetails.getInstance(targetListControl, item.getBasicDatas().getID()), true, true);
            } else {
                activity.showHandler(getString(R.string.messages_not_availiable));
            }
        }
        if (btnName.equalsIgnoreCase("Fav")) {
            // Toggles the favourite state: a favourite item is deleted from the database and
            // unmarked, otherwise it is marked and inserted with its title, description, picture
            // and base URL.
            FavProductDB favProductDB = new FavProductDB(activity).openToWrite();
            //if item added before
            if (item.isFav()) {
                item.setFav(false);
                // Both module IDs are parsed as ints, so they must be numeric strings or parseInt
                // throws before the database is closed.
                favProductDB.deleteFromFav(item.getBasicDatas().getID() + "", Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()));
                activity.sendActionToTracker(mControl.getTitle(), activity.getResources().getString(R.string.Tracker_remove_fav), item.getBasicDatas().getTitle());

            } else {
                item.setFav(true);
                activity.sendActionToTracker(mControl.getTitle(), activity.getResources().getString(R.string.Tracker_add_fav), item.getBasicDatas().getTitle());
                favProductDB.insertFav(item.getBasicDatas().getID(), Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()), item.getBasicDatas().getTitle(), item.getBasicDatas().getDes(), item.getBasicDatas().getPic(), mControl.getBaseURL());
            }
            // The database is closed after either branch.
            favProductDB.close();
        }

        // Accepts either the fixed name or the localized contact-with-seller string used by
        // setArrayOfFooterControl.
        if (btnName.equalsIgnoreCase("Call")||btnName.equalsIgnoreCase(getString(R.string.contact_with_seller))) {
            final Dialog callDialog = new Dialog(activity, R.style.PauseDialog);
            callDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            callDialog.setContentView(R.layout.call_dialog);
            callDialog.setCancelable(true);
            String address = item.getOthersData().getProduct().getAddress();
            // The address row is shown only when the product has a non-empty address.
            if (address != null && !address.equals("")) {
                LinearLayout contactLayOut = (LinearLayout) callDialog.findViewById(R.id.addressLayout);
                ArabicTextView addressTXT = (ArabicTextView) callDialog.findViewById(R.id.txt_address);
                addressTXT.setText(address);
                contactLayOut.setVisibility(View.VISIBLE);
            }
            // Each phone number is trimmed, and its row is shown and made clickable only when it
            // is non-empty; tapping a row dials that number as a tel: URI.
            final String phone1 = item.getOthersData().getProduct().getPhone1().trim();
            if (!phone1.equals("")) {
                LinearLayout phone1Layout = (LinearLayout) callDialog.findViewById(R.id.phone1Layout);
                ArabicTextView phone1_txt = (ArabicTextView) callDialog.findViewById(R.id.txt_phone1);
                phone1Layout.setVisibility(View.VISIBLE);
                phone1_txt.setText(phone1);
                phone1Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uri = "tel:" + phone1;
                        calling(uri);
                    }
                });
            }
            final String phone2 = item.getOthersData().getProduct().getPhone2().trim();
            if (!phone2.equals("")) {
                LinearLayout layout = (LinearLayout) callDialog.findViewById(R.id.phone2Layout);
                ArabicTextView phone2_txt = (ArabicTextView) callDialog.findViewById(R.id.txt_phone2);
                phone2_txt.setText(phone2);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String uri = "tel:" + phone2;
                        calling(uri);
                    }
                });
                layout.setVisibility(View.VISIBLE);
            }
            Log.i("Phone", phone1 + phone2);
            // With both numbers empty a no-data toast replaces the dialog, so an empty dialog is
            // never shown.
            if ((phone1 == null || phone1.equals("")) && (phone2 == null || phone2.equals("")))
                Toast.makeText(getActivity(), getString(R.string.noData), Toast.LENGTH_SHORT).show();
            else
                callDialog.show();
        }
        if (btnName.equalsIgnoreCase("Map")) {
            Log.i("fragmentGeneral", item.getSettingDatas().getFooter().getControl().getMap().getData() + " map");
            // Builds a geo: URI from the map setting's data, for example data "30.0,31.2" gives
            // "geo:30.0,31.2".
            Uri gmmIntentUri = Uri.parse("geo:" + item.getSettingDatas().getFooter().getControl().getMap().getData());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Restricts the intent to the named package, so only that app can handle it.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        }
        if (btnName.equalsIgnoreCase("Shopping")) {
            activity.replaceCurrentFragment(ShoppingDetailsFragment.newInstance(String.valueOf(item.getBasicDatas().getID())), true, true);
        }
        if (btnName.equalsIgnoreCase("Reminder")) {
        }
        if (btnName.equalsIgnoreCase("Zoom")) {
            // Zoom in adds 5 while the size is below 35: 17 goes to 22, 27, 32 and then 37, after
            // which the maximum-size message is shown.
            if (textSize[0] < 35) {
                textSize[0] = textSize[0] + 5;
                holderView.zoomIn(textSize[0]);
            } else {
                activity.showHandler(activity.getString(R.string.maximumSize));
            }
        }
        if (btnName.equalsIgnoreCase("Zoom_out")) {
            // Zoom out subtracts 5 while the size is above 17, so from 37 it steps down through
            // 32, 27 and 22 to 17, after which the minimum-size message is shown.
            if (textSize[0] > 17) {
                textSize[0] = textSize[0] - 5;
                holderView.zoomOut(textSize[0]);
            } else {
                activity.showHandler(activity.getString(R.string.minimumSize));
            }
        }
        if (btnName.equalsIgnoreCase("Sms")){
            // The SMS data is cast to String, so it must hold a String or the cast throws
            // ClassCastException.
            String number = (String) footerControl.getSms().getData()  ;
            Intent sms = new Intent(Intent.ACTION_VIEW);
            // Opens a messaging app with the number as the address and the SMS setting's title as
            // the message body.
            sms.setType("vnd.android-dir/mms-sms");
            sms.putExtra("address", number);
            sms.putExtra("sms_body", footerControl.getSms().getTitle());
            startActivity(sms);
        }
        }


    /**
     * Places the call only when CALL_PHONE is already granted; otherwise it asks for the
     * permission and returns, and this method does not keep the uri, so the user has to tap again
     * after granting.
     */
    private void calling(String uri) {
        // ask for the call permission first, otherwise place the call
        if (ContextCompat.checkSelfPermission(activity , Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CALL_PHONE},
                    Permissions.CALL_PERMISSION);
        }else{
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        }

    }
    @Override
    public void updateFragmentViews(View v) {
        // Picks the icon URL for a footer button from its tag, using the same names as the footer
        // buttons; the tag must be a non-null String, because switching on a null String throws
        // NullPointerException.
        String imageUrl=null;
        String tag= (String) v.getTag();
        switch (tag) {
            case "Fav":
                // The favourite button shows its hover icon while the item is a favourite and the
                // plain icon otherwise.
                if (item.isFav()) {
                    imageUrl=mColorImg.getFav_hover_icon();
                } else {
                    imageUrl=mColorImg.getFav_icon();
                }
                break;
            case "Comment":
                imageUrl=mColorImg.getCommentBtn();
                break;
            case "Message":
                imageUrl=mColorImg.getMsgIcon();
                break;
            case "Call":
                imageUrl=mColorImg.getCallIcon();
                break;
            case "Map":
                imageUrl=mColorImg.getMapBtn();
                break;
            case "Zoom":
                imageUrl=mColorImg.getZoom_icon();

                break;
            case "Shopping":
                imageUrl=mColorImg.getShoppingBtn();
                break;
            case "Zoom_out":
                imageUrl=mColorImg.getZoomOut_icon();
                break;

            case "Share":
                imageUrl=mColorImg.getShare_icon();
                break;
            // Reminder and any tag not listed leave imageUrl null, and null is still passed to the
            // loader.
            case "Reminder":
                break;
        }
        loadImgURLToView.loadImageToView(imageUrl,v);

    }
}
