/*
 * Adds a title and a description, with a title background, to the inherited seek-bar details
 * holder. setdata first runs the superclass binding, then fills the title, then the description,
 * and then calls setDescBG. The title and description text come from the inherited selectedItem,
 * not from the item argument. They are coloured through the inherited setTextColor, using colours
 * from mColorImg. zoomIn and zoomOut pass the size up first and then apply it to both text views.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc extends ContainerBG_FooterBG_CircleSeekBar {
	LinearLayout titleBG;
	ArabicTextView desc, title;

	public ContainerBG_FooterBG_CircleSeekBar_Time_TitleAndDesc(FragmentBaseDetails fragment, Activity activity, View v, Control mControl, int songIndex) {
		super(fragment, activity, v, mControl, songIndex);
		titleBG = (LinearLayout) v.findViewById(R.id.titleBG);
		title = (ArabicTextView) v.findViewById(R.id.title);
		desc = (ArabicTextView) v.findViewById(R.id.desc);
	}
	
	@Override
	public void setdata(DataServer item, LoadImageView loadImgView, ColorAndImg mColorImg) {
		super.setdata( item,loadImgView,mColorImg);
		setTitleText();
		setDescText();
		setDescBG();
	}
	/**
	 * Empty here. setdata calls it last, so a subclass can override it to style the description
	 * area after the text is set.
	 */
	public void setDescBG(){}
	public void setTitleText() {
		// A null title hides both the text and its background. Otherwise both are made visible
		// again, which undoes a hide from an earlier bind of this holder.
		if (selectedItem.getBasicDatas().getTitle() != null) {
			title.setVisibility(View.VISIBLE);
			titleBG.setVisibility(View.VISIBLE);
			title.setText(selectedItem.getBasicDatas().getTitle());
			setTextColor(title, mColorImg.getTitle_Color(false));
			 
		} else {
			title.setVisibility(View.GONE);
			titleBG.setVisibility(View.GONE);
		}
	}
	private void setDescText() {
		// Only a null description hides the view. An empty string is still set as the text.
		if (selectedItem.getBasicDatas().getDes() != null) {
			desc.setText(selectedItem.getBasicDatas().getDes());
			setTextColor(desc, mColorImg.getDes_Color(false));
		} else
			desc.setVisibility(View.GONE);
	}
	@Override
	public void zoomIn(int textSize) {
		super.zoomIn( textSize);
		if(desc!=null)
		desc.setTextSize(textSize);
		if(title!=null)
		title.setTextSize(textSize);
	}

	@Override
	public void zoomOut(int textSize) {
		super.zoomOut( textSize);
		if(desc!=null)
		desc.setTextSize(textSize);
		if(title!=null)
		title.setTextSize(textSize);
	}
}
