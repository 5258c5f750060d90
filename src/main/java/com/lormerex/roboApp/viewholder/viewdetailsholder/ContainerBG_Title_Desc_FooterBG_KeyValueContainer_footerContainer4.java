/*
 * Binds a details screen's footer buttons for one DataServer item, on top of what the parent
 * holder sets up. setdata first lets the parent fill its views. It then themes and wires the
 * favourite and share buttons when the layout has them, and shows or hides a discount badge. The
 * download button is wired only through setDownloadBtn: a click starts and binds
 * ServicesDownloadImg while servicesStarted is false, and otherwise fetches the image on the
 * pager's current page through ImageLoader and passes the bitmap to the binder. The constructor
 * takes in the service state, pager and display options, and clearData releases them along with
 * the buttons.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.database.FavProductDB;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.services.ServicesDownloadImg;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4 extends
		ContainerBG_Title_Desc_FooterBG_KeyValueContainer {

	public ImageButton share_btn;
	public ImageButton fav_btn;
	public ImageButton downLoadBtn;

	/**
	 * These are this holder's own references to values the creator passes in; servicesStarted is a
	 * primitive copy, so changing it here is not seen by the caller.
	 */
	Intent startDownloadServices;
	boolean servicesStarted;
	ViewPager imgPager;
	ServicesDownloadImg.LocalBinder ImgDownLoadServicesBinder;
	ServiceConnection mSoundServicesConnection;
	boolean isBind;
	DisplayImageOptions ops;

	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer4(
			Activity activity, View v, Control mControl,boolean servicesStarted,boolean isBind,
			Intent startDownloadServices, ServicesDownloadImg.LocalBinder ImgDownLoadServicesBinder, ServiceConnection mSoundServicesConnection, ViewPager imgPager, DisplayImageOptions ops) {
		super(activity, v, mControl);
		this.servicesStarted=servicesStarted;
		this.ImgDownLoadServicesBinder=ImgDownLoadServicesBinder;
		this.startDownloadServices=startDownloadServices;
		this.mSoundServicesConnection=mSoundServicesConnection;
		this.imgPager=imgPager;
		this.isBind=isBind;
		this.ops=ops;

		// A layout may lack any of these buttons, and findViewById then returns null; setdata
		// checks fav_btn and share_btn before using them.
		share_btn = (ImageButton) v.findViewById(R.id.share_btn);
		fav_btn = (ImageButton) v.findViewById(R.id.fav_btn);
		downLoadBtn = (ImageButton) v.findViewById(R.id.download_btn);
	}

	@Override
	public void setdata(final DataServer item,
			LoadImageView loadImgURLToView, final ColorAndImg mColorImg) {
		super.setdata(item, loadImgURLToView, mColorImg);

		if (fav_btn != null) {
			setFavBtnBG(item, loadImgURLToView, mColorImg);
		}
		if (share_btn != null) {
			setShareBtnBG(item, loadImgURLToView, mColorImg);
		}

		setDiscontBTN(item);
	}

	private void setDiscontBTN(final DataServer item) {
		// The badge shows only when the layout has discountBG and the item has a product discount
		// other than the exact string "0"; a null item, product or discount hides it. For discount
		// "15" the text is the offpercentage string, 15, a space, then the percentage string, and
		// "00" still shows the badge.
		if(v.findViewById(R.id.discountBG)!=null)
			if (item != null && item.getOthersData()!=null && item.getOthersData().getProduct()!=null &&item.getOthersData().getProduct().getDiscount() != null
					&& !item.getOthersData().getProduct().getDiscount().equalsIgnoreCase("0")){
				v.findViewById(R.id.discountBG).setVisibility(View.VISIBLE);
				Log.i("Discount",item.getOthersData().getProduct().getDiscount());
				// If discount_txt is not an ArabicTextView, the cast throws, and the same text is
				// set through a plain TextView cast.
				try {
					((ArabicTextView) v.findViewById(R.id.discount_txt)).setText(activity.getResources().getString(R.string.offpercentage)+ item.getOthersData().getProduct().getDiscount()+ " "+
							activity.getResources().getString(R.string.percentage));
				} catch (Exception e) {
					((TextView) v.findViewById(R.id.discount_txt)).setText(activity.getResources().getString(R.string.offpercentage)+ item.getOthersData().getProduct().getDiscount()+ " "+
							activity.getResources().getString(R.string.percentage));
				}	
			}else v.findViewById(R.id.discountBG).setVisibility(View.GONE);
	}

	public void setShareBtnBG(final DataServer item,
			LoadImageView loadImgURLToView, ColorAndImg mColorImg) {
		// Clicking shares the item's title, description, share link and picture and logs a share
		// event; both steps need the activity to be a ParentActivity.
		loadImgURLToView.setStateToDrawable(share_btn,
				mColorImg.getShare_icon(), mColorImg.getShare_icon_hover());
		share_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((ParentActivity) activity).showShareDialog(item
						.getBasicDatas().getTitle(), item.getBasicDatas()
						.getDes(), item.getBasicDatas().getLink_share(), item
						.getBasicDatas().getPic());
				((ParentActivity) activity).sendActionToTracker(
						mControl.getTitle(),
						activity.getResources()
								.getString(R.string.share),
						item.getBasicDatas().getTitle());
			}
		});
	}

	public void setFavBtnBG(final DataServer item,
			final LoadImageView loadImgURLToView, final ColorAndImg mColorImg) {
		// The handler rereads item.isFav() on every click, so each click toggles from the item's
		// current state rather than the state at bind time.
		if (item.isFav()) {
			loadImgURLToView.loadImageToView(mColorImg.getFav_hover_icon(),
					fav_btn);
		} else {
			loadImgURLToView.loadImageToView(mColorImg.getFav_icon(), fav_btn);
		}
		fav_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A new helper is opened for writing on each click and closed at the end; both
				// module IDs go through Integer.parseInt, so they must be numeric strings.
				FavProductDB favProductDB = new FavProductDB(activity);
				favProductDB = favProductDB.openToWrite();

				if (item.isFav()) {
					item.setFav(false);

					favProductDB.deleteFromFav("" + item.getBasicDatas().getID(), Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()));

					((ParentActivity) activity).sendActionToTracker(
							mControl.getTitle(),
							activity.getResources()
									.getString(R.string.Tracker_remove_fav),
							item.getBasicDatas().getTitle());

					loadImgURLToView.loadImageToView(mColorImg.getFav_icon(),
							fav_btn);
				} else {
					item.setFav(true);
					loadImgURLToView.loadImageToView(mColorImg.getFav_hover_icon(),
							fav_btn);
					((ParentActivity) activity).sendActionToTracker(
							mControl.getTitle(),
							activity.getResources()
									.getString(R.string.Tracker_add_fav),
							item.getBasicDatas().getTitle());

					favProductDB.insertFav(item.getBasicDatas().getID(), Integer.parseInt(mControl.getModuleID()), Integer.parseInt(mControl.getmModuleID()),
							item.getBasicDatas().getTitle(), item
									.getBasicDatas().getDes(), item
									.getBasicDatas().getPic(),mControl.getBaseURL());

				}
				favProductDB.close();
			}

		});
	}

	public void setDownloadBtn(final DataServer item,
			final LoadImageView loadImgURLToView, final ColorAndImg mColorImg) {
		
			// setdata does not call this, so the download button is themed and wired only when the
			// owner calls this method.
			loadImgURLToView.setStateToDrawable(downLoadBtn, mColorImg.getDownLoadBtnNormal(), mColorImg.getDownLoadBtnPressed());
		
		downLoadBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// First click starts and binds the download service; later clicks download the current image
				if(!servicesStarted){
					servicesStarted=true;
					// A new Intent replaces the one passed in; because the service is both started
					// and bound, it keeps running after an unbind, and mSoundServicesConnection
					// receives the binder.
					startDownloadServices = new Intent(activity,ServicesDownloadImg.class );
					activity.startService(startDownloadServices);
					activity.bindService(startDownloadServices, mSoundServicesConnection,
							Context.BIND_AUTO_CREATE);
				}else{
					downLoadThisImg(item);
				}
				
			}
		});
	}

	void downLoadThisImg(final DataServer item) {
		// The binder is copied into a local, so the listener still has it if clearData later nulls
		// the field; ImgList needs an entry at the current page index, cast to ParentImg_Video.
		final int currentPage=imgPager.getCurrentItem();
		final ServicesDownloadImg.LocalBinder binder=ImgDownLoadServicesBinder;
		
		ImageLoader.getInstance().loadImage(
				((ParentImg_Video) item.getBasicDatas().getImgList().get(currentPage))
						.getImg(), ops,
				new ImageLoadingListener() {

					// Start, failure and cancellation do nothing, so a failed load sends nothing
					// to the service.
					@Override
					public void onLoadingStarted(String imageUri,
							View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri,
							View view, FailReason failReason) {
					}

					@Override
					public void onLoadingComplete(String imageUri,
							View view, Bitmap loadedImage) {
						// The page index is the one read when loading started, so it matches
						// the loaded image.
						binder.sendBitmapToServices(item.getBasicDatas().getTitle(), loadedImage,currentPage);
					}

					@Override
					public void onLoadingCancelled(String imageUri,
							View view) {
					}
				});
	}

	@Override
	public void clearData() {
		super.clearData();
		share_btn = null;
		fav_btn = null;
		downLoadBtn = null;
		 startDownloadServices = null;
		 ImgDownLoadServicesBinder = null;
		imgPager = null;
		 mSoundServicesConnection = null;
		 ops = null;
	}
}
