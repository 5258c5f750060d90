/*
 * Binds an item's title text and a title background image on top of the inherited ContainerBG
 * binding, each only when its view exists in the layout. setTitleBGPadding is a separate step that
 * stretches the title bar for items with fewer than two images. clearData drops both view
 * references after the superclass clears its own.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_Title extends ContainerBG {

	public ArabicTextView title;
	LinearLayout titleBG;
	int pagerPadding = 15;

	public ContainerBG_Title(Activity activity, View v, Control mControl) {
		super(activity, v, mControl);
		title = (ArabicTextView) v.findViewById(R.id.title);
		titleBG = (LinearLayout) v.findViewById(R.id.titleBG);
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView,ColorAndImg mColorImg) {
		super.setdata( item,loadImgView,mColorImg);
		if (titleBG != null)
			setTitleBG(loadImgView,mColorImg);
		if (title != null)
			setTitle(item,mColorImg);
		if(titleBG != null)
		{
		}
	}

	public void setTitle(DataServer item,ColorAndImg mColorImg) {
		if (item.getBasicDatas().getTitle() != null) {
			title.setText(item.getBasicDatas().getTitle());
		}
	}

	public void setTitleBG(LoadImageView loadImgURLToView,ColorAndImg mColorImg) {
		loadImgURLToView.loadImageToView(mColorImg.getDetailsTxtBG(), titleBG);
		Log.i("imgs", ""+mColorImg.getDetailsTxtBG());
	}


	public void setTitleBGPadding(DataServer item)
	{
		try
		{
			// Only items with 0 or 1 images qualify, and only when titleBG has RelativeLayout
			// params. Any exception, such as from a null titleBG after clearData, is printed and
			// ignored.
			if(item != null && item.getBasicDatas().getImgList() != null && item.getBasicDatas().getImgList().size() < 2)
			{
				ViewGroup.LayoutParams layParm =  titleBG.getLayoutParams();
				if (layParm instanceof RelativeLayout.LayoutParams)
				{
					// With pagerPadding at 15, 15 - 7 = 8 dp. At density 1.5 that is 12 px, and
					// the cast drops any fraction.
					int paddingLeftAndRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pagerPadding -7, activity.getResources().getDisplayMetrics());
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(layParm);
					lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					// Negative margins of that size let the bar reach past both side edges of its
					// parent.
					lp.setMargins(paddingLeftAndRight*-1,0,paddingLeftAndRight*-1,0);
					titleBG.setLayoutParams(lp);
					titleBG.setGravity(Gravity.RIGHT);
				}
			}
		}
		catch (Exception e){e.printStackTrace();}
	}

	@Override
	public void clearData() {
		super.clearData();
		titleBG = null;
		title = null;
	}

}
