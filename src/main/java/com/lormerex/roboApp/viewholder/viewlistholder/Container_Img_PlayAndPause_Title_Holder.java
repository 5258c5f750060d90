/*
 * Binds a list cell that adds a title and a background strip behind it to the play/pause image
 * cell. renderData lets the parent draw first, then sets the title text, picks the strip
 * background by layout and sets the title colour.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Img_PlayAndPause_Title_Holder extends Container_Img_PlayAndPause_Holder {

    ArabicTextView title;
    RelativeLayout textBG;

    /**
     * The ids title and txt_bg are looked up once here; renderData uses both without a null check,
     * so the layout must contain them.
     */
    public Container_Img_PlayAndPause_Title_Holder(Activity activity, View vi, boolean _isFirstCell, ItemClickListener mItemClickListener) {
        super(activity, vi, _isFirstCell, mItemClickListener);


        title = (ArabicTextView) vi.findViewById(R.id.title);
        textBG = (RelativeLayout) vi.findViewById(R.id.txt_bg);

    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg, int pos) {
        super.renderData(item, loadImgView, colorImg, pos);


        title.setText(item.getBasicDatas().getTitle());

        // Layout fragment_list_37 takes a plain colour from the selected app's fColor, which needs
        // mActivity to be a ParentActivity. Other layouts load txtBg as an image, and a null txtBg
        // leaves the strip as it was.
        if (colorImg.getRemineCellsingleResourceID() == R.layout.fragment_list_37){

            textBG.setBackgroundColor(Color.parseColor(((ParentActivity) mActivity).myApp.getSelectedApp().getfColor()));

        }else if (colorImg.getTxtBg(isFirstCell) != null){
            loadImgView.loadImageToView(colorImg.getTxtBg(isFirstCell), textBG);
        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a set
        // title colour must be in a form such as "#RRGGBB".
        if (colorImg.getTitle_Color(isFirstCell) != null)
            title.setTextColor(Color.parseColor(colorImg.getTitle_Color(isFirstCell)));



    }
}
