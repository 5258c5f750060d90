/*
 * Extends the key-value player with a title and a description, each on its own background. setdata
 * first runs the chain above, then loads the three backgrounds and fills the texts from the static
 * selectedItem. Because selectedItem is static, the item shown is whichever one the last setdata
 * call set across all instances. zoomIn and zoomOut pass the size up the chain and then apply it
 * to both text views.
 */
package com.lormerex.roboApp.viewholder.viewdetailsholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.fragment.FragmentBaseDetails;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class ContainerBG_FooterBG_CircleSeekBar_KeyValue_Title_desc extends
		ContainerBG_FooterBG_CircleSeekBar_KeyValue {
	public ArabicTextView desc, title;
	LinearLayout descBG, titleBG;
	View desc_titleBG;
	ImageView textArrow;

	@SuppressLint("CutPasteId")
	public ContainerBG_FooterBG_CircleSeekBar_KeyValue_Title_desc(FragmentBaseDetails fragment,
			Activity activity, View v, Control mControl,int songIndex) {
		super(fragment,activity, v, mControl,songIndex);
		desc = (ArabicTextView) v.findViewById(R.id.desc);
		descBG = (LinearLayout) v.findViewById(R.id.descBG);
		desc_titleBG = v.findViewById(R.id.desc_titleBG);
		textArrow = (ImageView) v.findViewById(R.id.txtArrow);
		title = (ArabicTextView) v.findViewById(R.id.title);
		titleBG = (LinearLayout) v.findViewById(R.id.titleBG);
	}

	public void setTitle() {
		// With no title, the text, its color and the arrow icon stay as they were.
		if(selectedItem.getBasicDatas().getTitle() != null){
			title.setText(selectedItem.getBasicDatas().getTitle());
			setTextColor(title, mColorImg.getTitle_Color(false));
			loadImgURLToView.loadImageToView(mColorImg.getDetailsArrowNormal(),
					textArrow);
		}
	}

	public void setTitleBG() {
		loadImgURLToView.loadImageToView(mColorImg.getDetailsTxtBG(), titleBG);

	}

	public void setDescBG() {
		loadImgURLToView.loadImageToView(mColorImg.getDetailsDescBG(), descBG);

	}

	public void setDescTitleBG() {
		loadImgURLToView.loadImageToView(mColorImg.getBg1(false), desc_titleBG);
	}

	@Override
	public void zoomIn(int textSize) {
		super.zoomIn(textSize);
		// The null checks cover layouts without these views, since findViewById returns null for
		// an id it cannot find.
		if (desc != null)
			desc.setTextSize(textSize);
		if (title != null)
			title.setTextSize(textSize);
	}

	@Override
	public void zoomOut(int textSize) {
		super.zoomOut(textSize);
		if (desc != null)
			desc.setTextSize(textSize);
		if (title != null)
			title.setTextSize(textSize);
	}

	@Override
	public void setdata(DataServer item, LoadImageView loadImgView,
			ColorAndImg mColorImg) {
		// super.setdata must run first, because it sets selectedItem and mColorImg and the static
		// image helpers, which the loaders and setters below read.
		super.setdata(item, loadImgView, mColorImg);
		setTitleBG();
		setDescTitleBG();
		setDescBG();

		setDescText();
		setTitle();
	}

	public void setDescText() {
		// A missing description hides both the text and its background panel.
		if (selectedItem.getBasicDatas().getDes() != null) {
			desc.setText(selectedItem.getBasicDatas().getDes());
			setTextColor(desc, mColorImg.getDes_Color(false));
		} else {
			desc.setVisibility(View.GONE);
			descBG.setVisibility(View.GONE);
		}
	}
}
