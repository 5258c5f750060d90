/*
 * Adds a relative time line to the pager-and-indicator holder. setdata runs the full parent chain,
 * then paints the time row background and fills or hides the row from the item's timestamp.
 * clearData nulls the three time views after the parent cleanup.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.utils.Utils;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator_Time extends ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator{

	LinearLayout timeLayout;
	ArabicTextView time;
	ImageView timeIcon;
	
	public ContainerBG_Title_Desc_FooterBG_KeyValueContainer_footerContainer1_Author_Pager_CirclePageIndicator_Time(Activity activity, View v,Control mControl) {
		super(activity, v,mControl);
		timeLayout = (LinearLayout) v.findViewById(R.id.timeLayout);
		time = (ArabicTextView) v.findViewById(R.id.time);
		timeIcon  = (ImageView) v.findViewById(R.id.timeIcon);
	}

	@Override
	public void setdata(final DataServer item, final LoadImageView loadImgView, final ColorAndImg mColorImg) {
		super.setdata(item, loadImgView, mColorImg);
		// The background is applied even when setTime then hides the row, so the row looks right
		// once a later item shows it.
		setTimeLayoutBG(loadImgView , mColorImg);
		setTime(item);
	}

	public void setTimeLayoutBG(final LoadImageView loadImgURLToView, final ColorAndImg mColorImg){
		
		loadImgURLToView.loadImageToView(mColorImg.getTimeBG(), timeLayout);
	}
	public void setTime(final DataServer item) {
		// Only a positive timestamp is shown, turned into a relative phrase by Utils.getTimeAgo.
		// Zero or a negative value sets the row to GONE, so it takes no space. The old text is
		// left in place but is not visible.
		if (item.getBasicDatas().getDateTime() > 0) {
			time.setText(Utils.getTimeAgo(activity, item.getBasicDatas().getDateTime()));

			timeLayout.setVisibility(View.VISIBLE);
		} else
			timeLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void clearData()
	{
		super.clearData();
		
		// Clears the time views so the holder stops referencing them once its data is cleared.
		timeLayout = null;
		time = null;
		timeIcon  = null;
		
	}
}
