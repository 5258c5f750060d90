/*
 * Adds a review button to the pager footer holder that opens the comments screen for the bound
 * item. setdata themes the button with the download-normal icon and attaches a listener. A click
 * fills a new Control for action "63" from the current control and the item's setting data through
 * ModuleActionsController. It then replaces the current fragment with a FragmentComment built from
 * the item's ID, title, description, key, user image and a chosen picture URL.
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

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_Review
		extends
		ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager {

	ImageView review;

	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4_Pager_Review(
			Activity activity, View v, Control mControl, boolean servicesStarted,
			boolean isBind, Intent startDownloadServices,
			ServicesDownloadImg.LocalBinder ImgDownLoadServicesBinder,
			ServiceConnection mSoundServicesConnection, ViewPager imgPager,
			DisplayImageOptions ops) {
		super(activity, v, mControl, servicesStarted, isBind,
				startDownloadServices, ImgDownLoadServicesBinder,
				mSoundServicesConnection, imgPager, ops);
		review = (ImageView) v.findViewById(R.id.review_btn);
	}

	@Override
	public void setdata(final DataServer item, LoadImageView loadImgView,
			ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		loadImgView.loadImage(mColorImg.getDownLoadBtnNormal(), review, null);
		// The listener is attached only when review_btn exists in this layout.
		if (review != null)
	
			review.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only ActionNotFoundException and CellNotFoundException are caught, and they
					// are shown through the activity's showHandler; the user image passed on is an
					// empty string when the item has no advanced data or no user.
					try {
						Control targetDetailsControl;
						targetDetailsControl = new Control();

						ModuleActionsController.getInstance(activity);
						
						// The action is set on the holder's own mControl before getControlData
						// reads from it, so that control keeps "63" after the click; the new
						// control then gets the same action ID.
						mControl.setTargetAction("63");
						ModuleActionsController.getControlData(mControl,
								targetDetailsControl, item.getSettingDatas());
						targetDetailsControl.setActionID("63");
						// Fall back to the first gallery image when no usable picture URL is set
						String imgURL=item.getBasicDatas().getPic();
						// A null pic, or one that trims to fewer than 2 characters (such as " x
						// "), counts as unusable, while "ab" is kept. When ImgList is null or
						// empty, pic is passed on unchanged, even if null.
						if(item.getBasicDatas().getImgList()!=null&&item.getBasicDatas().getImgList().size()>0&&(imgURL==null||imgURL.trim().length()<2))
						{
							imgURL=((ParentImg_Video)item.getBasicDatas().getImgList().get(0)).getImg();
						}
						((ParentActivity) activity)
								.replaceCurrentFragment(FragmentComment
										.getinstance(targetDetailsControl,
												item.getBasicDatas().getID(),
												item.getBasicDatas().getTitle(),
												item.getBasicDatas().getDes(),
												item.getBasicDatas().getKey(),
												((item.getAdvancedDatas()!=null&&item.getAdvancedDatas().getUser()!=null)?item.getAdvancedDatas().getUser().getImg():""),
												imgURL,
												0), 
										    true,true);

					} catch (ActionNotFoundException e) {
						((ParentActivity) activity).showHandler(e.toString());
					} catch (CellNotFoundException e) {
						((ParentActivity) activity).showHandler(e.toString());
					}
				}
			});
	}

	@Override
	public void clearData() {
		super.clearData();
		review = null;
	}
}
