/*
 * Binds one detail item into the base layout and adds a footer with share, favourite and comment
 * buttons. The constructor finds the three buttons. setdata runs the base binding, then wires the
 * favourite, share and comment buttons in that order. The favourite handler keeps the item's flag,
 * the database row and the icon in step, and it reports each change through the parent activity's
 * tracker. clearData nulls the buttons after the base cleanup.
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

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer2 extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer{

	
	public ImageButton share_btn;
	public ImageButton fav_btn;
	public ImageButton comment_btn;
	
	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer2(Activity activity, View v, Control mControl) {
		super(activity, v,mControl);
		share_btn=(ImageButton) v.findViewById(R.id.share_btn); 
		fav_btn=(ImageButton) v.findViewById(R.id.fav_btn);
		// The comment button's id is commentBtn, not snake case like the other two, so the layout
		// must match that spelling.
		comment_btn=(ImageButton) v.findViewById(R.id.commentBtn);
	}

	@Override
	public void setdata(final DataServer item, final LoadImageView loadImgView, final ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		setFavBtnBG( item,  loadImgView,  mColorImg);
		// No exception handling here, so a failure in the share setup leaves setdata early and
		// setCommentBtn is skipped.
		setShareBtnBG( item, loadImgView, mColorImg);
		setCommentBtn( loadImgView, mColorImg);
	}
	
	public void setShareBtnBG(final DataServer item, final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
		// The loader gives the share button a normal and a pressed drawable, so it reacts to touch
		// without extra code.
		loadImgURLToView.setStateToDrawable( share_btn, mColorImg.getShare_icon(),mColorImg.getShare_icon_hover());
		share_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				((ParentActivity)activity).showShareDialog(item.getBasicDatas().getTitle(),item.getBasicDatas().getDes(),item.getBasicDatas().getLink_share(),item.getBasicDatas().getPic());
				((ParentActivity)activity).sendActionToTracker(mControl.getTitle(),activity.getResources().getString(R.string.share),item.getBasicDatas().getTitle());
			
			}
		});
	}

	public void setFavBtnBG(final DataServer item, final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
		// The initial icon follows item.isFav(): the hover icon if it is marked, the plain icon if
		// not.
		if(item.isFav())
			loadImgURLToView.loadImageToView(mColorImg.getFav_hover_icon(), fav_btn);
		else
			loadImgURLToView.loadImageToView(mColorImg.getFav_icon(), fav_btn);
		fav_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // Each tap opens its own write connection and closes it at the end.
				 FavProductDB db = new FavProductDB(activity);
					db = db.openToWrite();

				 // The flag is flipped before the database call, so alternating taps alternate
				 // between delete and insert.
				 if(item.isFav())
				 {
					 item.setFav(false);
					 // The delete key is the item ID as a string plus both module IDs parsed to
					 // int; non-numeric module IDs throw NumberFormatException.
					 db.deleteFromFav(item.getBasicDatas().getID()+"", Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()));
					((ParentActivity)activity).sendActionToTracker(mControl.getTitle(),activity.getResources().getString(R.string.Tracker_remove_fav),item.getBasicDatas().getTitle());

					 loadImgURLToView.loadImageToView(mColorImg.getFav_icon(), fav_btn);
					
				 }
				 else
				 {
					 // On add, the icon and the tracker event come before the insert. The insert
					 // saves title, description, picture and base URL with the IDs.
					 item.setFav(true);
					 loadImgURLToView.loadImageToView(mColorImg.getFav_hover_icon(), fav_btn);
					 ((ParentActivity)activity).sendActionToTracker(mControl.getTitle(),activity.getResources().getString(R.string.Tracker_add_fav),item.getBasicDatas().getTitle());

					 db.insertFav(item.getBasicDatas().getID(), Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()), item.getBasicDatas().getTitle(), item.getBasicDatas().getDes(), item.getBasicDatas().getPic(), mControl.getBaseURL()); 
				 }
				 db.close();
				}
		});
	}
	
	public void setCommentBtn( final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
		// Uses normal and pressed drawables from the colour set; the click handler has an empty
		// body.
		loadImgURLToView.setStateToDrawable( comment_btn, mColorImg.getCommentBtnNormal(),mColorImg.getCommentBtnPressed());
		comment_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				
				
			}
		});
	}
	
	@Override
	public void clearData()
	{
		super.clearData();
		share_btn=null;
		fav_btn=null;
		comment_btn=null;
	}
}
