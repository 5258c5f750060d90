/*
 * Adds a review button to the time-and-arrow details holder. After the parent binds the item, the
 * button gets its image and a click handler that opens a comment screen for that item. The click
 * resolves the target screen's Control from the item's settings, picks a picture for the item, and
 * replaces the current fragment through ParentActivity. Lookup failures are reported through
 * showHandler instead of navigating.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.exceptions.ActionNotFoundException;
import com.lormerex.roboApp.exceptions.CellNotFoundException;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.modules.comment.FragmentComment;
import com.lormerex.roboApp.services.ServicesDownloadImg;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow_Review extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow {

    ImageView review;
    public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_TimeAndTxtArrow_Review(Activity activity, View vi, final Control mControl, boolean MBound, boolean mDownLoadIsBound, Intent ImgIntent, ServicesDownloadImg.LocalBinder mBinderImgDownload, ServiceConnection mSoundServicesConnection, ViewPager img, DisplayImageOptions ops) {
        super(activity, vi, mControl, MBound, mDownLoadIsBound, ImgIntent, mBinderImgDownload, mSoundServicesConnection, img, ops);
        review = (ImageView) vi.findViewById(R.id.review_btn);

    }
    @Override
    public void setdata(final DataServer item, LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
        super.setdata(item, loadImgURLToView, mColorImg);
        // loadImage is given null for the progress view, so no spinner is tied to this button
        // image.
        loadImgURLToView.loadImage(mColorImg.getDownLoadBtnNormal(), review, null);
        if (review != null) {
            review.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Control targetDetailsControl = new Control();
                    // Its return value is discarded; the call is made before the static
                    // getControlDataDetails lookup below.
                    ModuleActionsController.getInstance(activity);
                    try {
                        // Sets the action on the holder's own mControl, so the change stays on
                        // that object after the click.
                        mControl.setTargetAction("63");
                        // Fills targetDetailsControl from mControl and the item's setting data. If
                        // this throws, the catch blocks report the exception text and no fragment
                        // is opened.
                        ModuleActionsController.getControlDataDetails(mControl, targetDetailsControl, item.getSettingDatas());
                        // For example, a pic of "" or " x " trims to fewer than two characters, so
                        // a non-empty image list supplies its first entry's image instead. With no
                        // list, the short value is passed on as it is.
                        String imgURL = item.getBasicDatas().getPic();
                        // Fall back to the first gallery image when there is no main picture
                        if (item.getBasicDatas().getImgList() != null && item.getBasicDatas().getImgList().size() > 0 && (imgURL == null || imgURL.trim().length() < 2))
                            imgURL = ((ParentImg_Video) item.getBasicDatas().getImgList().get(0)).getImg();
                        ((ParentActivity) activity).replaceCurrentFragment(
                                FragmentComment.getinstance(targetDetailsControl, item.getBasicDatas().getID(), item.getBasicDatas().getTitle(), item.getBasicDatas().getDes(),
                                        item.getBasicDatas().getKey(), (item.getAdvancedDatas() != null && item.getAdvancedDatas().getUser() != null) ? item.getAdvancedDatas().getUser().getImg() : "",
                                        imgURL, 0), true, true);

                    } catch (ActionNotFoundException e) {
                        ((ParentActivity) activity).showHandler(e.toString());
                    } catch (CellNotFoundException e) {
                        ((ParentActivity) activity).showHandler(e.toString());
                    }

                }
            });
        }
    }

    @Override
    public void clearData() {
        // The parent's cleanup runs first. The review reference is then dropped, so a later
        // setdata attaches no click handler.
        super.clearData();
        review = null;
    }
}
