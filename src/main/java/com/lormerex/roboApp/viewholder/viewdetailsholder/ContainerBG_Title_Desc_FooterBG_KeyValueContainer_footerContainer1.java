/*
 * Binds one detail item into the shared base layout and adds a footer with share and favourite
 * buttons. The constructor finds both buttons in the row view. setdata runs the base binding
 * first, then styles and wires the favourite button, then the share button. The click handlers
 * capture the item, the image loader and the colour set, and they read the activity and control
 * held by the base class, so setdata must run again whenever the holder shows a new item.
 * clearData drops the button references after the base has cleared its own.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1 extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer{

	public ImageButton share_btn;
	public ImageButton fav_btn;
	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1(Activity activity, View v, Control mControl) {
		super(activity, v,mControl);
		 // Both ids must exist in the layout passed in; otherwise findViewById returns null and
		 // setdata fails on these fields.
		 share_btn=(ImageButton) v.findViewById(R.id.share_btn); 
		 fav_btn=(ImageButton) v.findViewById(R.id.fav_btn);
		
	}
	@Override
	public void setdata(final DataServer item, final LoadImageView loadImgView, final ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		setFavBtnBG( item,  loadImgView,  mColorImg);
		// Errors while setting up the share button are printed and swallowed, so the favourite
		// button set up just before stays wired and setdata still returns normally.
		try {
			setShareBtnBG( item, loadImgView, mColorImg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public void setShareBtnBG( final DataServer item, final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
		loadImgURLToView.setStateToDrawable( share_btn, mColorImg.getShare_icon(),mColorImg.getShare_icon_hover());
		share_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ParentActivity)activity).showShareDialog(item.getBasicDatas().getTitle(),item.getBasicDatas().getDes(),item.getBasicDatas().getLink_share(),item.getBasicDatas().getPic());
				((ParentActivity)activity).sendActionToTracker(mControl.getTitle(),activity.getResources().getString(R.string.share),item.getBasicDatas().getTitle());
			}
		});
	}

	public void setFavBtnBG( final DataServer item, final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
		// The starting icon mirrors the item's favourite flag: the hover icon when it is marked,
		// the plain icon otherwise.
		if(item.isFav())
			loadImgURLToView.loadImageToView(mColorImg.getFav_hover_icon(), fav_btn);
		else
			loadImgURLToView.loadImageToView(mColorImg.getFav_icon(), fav_btn);
		fav_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // A new database helper is opened for writing on each tap and closed at the end
				 // of the handler.
				 FavProductDB db = new FavProductDB(activity);
				 
					db = db.openToWrite();

				 // The model flag is flipped first, so the next tap takes the other branch even
				 // though the row is not rebound.
				 if(item.isFav())
				 {
					 item.setFav(false);
					 // The stored row is keyed by the item ID as text plus both module IDs, and
					 // both module IDs must parse as integers.
					 db.deleteFromFav(item.getBasicDatas().getID()+"", Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()));
					((ParentActivity)activity).sendActionToTracker(mControl.getTitle(),activity.getResources().getString(R.string.Tracker_remove_fav),item.getBasicDatas().getTitle());

					 loadImgURLToView.loadImageToView(mColorImg.getFav_icon(), fav_btn);
					
				 }
				 else
				 {
					 item.setFav(true);
					 loadImgURLToView.loadImageToView(mColorImg.getFav_hover_icon(), fav_btn);
								((ParentActivity)activity).sendActionToTracker(mControl.getTitle(),activity.getResources().getString(R.string.Tracker_add_fav),item.getBasicDatas().getTitle());

					 // Adding stores the ID, title, description, picture and base URL, so the
					 // favourite can be listed later without the server item.
					 db.insertFav(item.getBasicDatas().getID(), Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()), item.getBasicDatas().getTitle(), item.getBasicDatas().getDes(), item.getBasicDatas().getPic(), mControl.getBaseURL()); 
				 }
				 db.close();
				
			}
		});
	}
	
	@Override
	public void clearData()
	{
		super.clearData();
		share_btn=null;
		fav_btn=null;
	}
}
