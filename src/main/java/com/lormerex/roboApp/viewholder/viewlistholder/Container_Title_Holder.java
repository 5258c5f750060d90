/*
 * Base binder for titled cells: it sets a bold asset font and the title text, shows an optional
 * user name, colours the title, then styles the txt_bg strip behind the title. Subclasses call
 * this renderData first and then bind their own views. The strip style depends on the layout ids
 * reported by colorImg, with fallbacks to the selected app's header and title colours. When
 * colorImg is null, only the font, user name and title text are set.
 */
package com.lormerex.roboApp.viewholder.viewlistholder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.controller.LoadImageView;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.observer.ItemClickListener;
import com.lormerex.roboApp.utils.ColorValidation;
import com.lormerex.roboApp.view.custom.ArabicTextView;

public class Container_Title_Holder extends Container_Holder {

    ArabicTextView title;
    public RelativeLayout textBG;
    /**
     * user_name is optional: findViewById returns null when the layout lacks it, and renderData
     * then skips it.
     */
    ArabicTextView userName;

    /**
     * Checks colour strings before they reach Color.parseColor, which throws on strings it cannot
     * parse.
     */
    protected ColorValidation colorValidation;

    public Container_Title_Holder(Activity activity, View vi, boolean isFirstCell,
                                  ItemClickListener mItemClickListener) {
        super(activity, vi, isFirstCell, mItemClickListener);


        title = (ArabicTextView)vi.findViewById(R.id.title);
        userName = (ArabicTextView)vi.findViewById(R.id.user_name);
        textBG = (RelativeLayout)vi.findViewById(R.id.txt_bg);

        colorValidation = new ColorValidation();
    }

    @Override
    public void renderData(DataServer item, LoadImageView loadImgView, ColorAndImg colorImg,
                           int pos) {
        super.renderData(item, loadImgView, colorImg, pos);
        // The bold font is loaded from assets on every call, before the title text is set.
        Typeface custom_font = Typeface.createFromAsset(mActivity.getAssets(), "fonts/Swissra_Bold.otf");

        title.setTypeface(custom_font);

        if (userName != null){
            // The user name shows only when the user object exists and its title is non-null and
            // non-empty; otherwise the view is GONE and takes no space.
            if(item.getAdvancedDatas().getUser() != null && item.getAdvancedDatas().getUser().getTitle() != null && !item.getAdvancedDatas().getUser().getTitle().isEmpty()){
                userName.setText(item.getAdvancedDatas().getUser().getTitle());
                userName.setVisibility(View.VISIBLE);
            } else {
                userName.setVisibility(View.GONE);
            }
        }

        title.setText(item.getBasicDatas().getTitle());

        // The title colour is applied only when colorImg exists and its colour for this cell kind
        // passes ColorValidation.
        if (colorImg != null && colorImg.getTitle_Color(isFirstCell) != null && colorValidation.validate(colorImg.getTitle_Color(isFirstCell)) ) {
            title.setTextColor(Color.parseColor(colorImg.getTitle_Color(isFirstCell)));
        }

        if (colorImg != null && colorImg.getTitle_Color(isFirstCell) != null && colorValidation.validate(colorImg.getTitle_Color(isFirstCell)) ) {
            title.setTextColor(Color.parseColor(colorImg.getTitle_Color(isFirstCell)));
            Log.d("Colors", colorImg.getTitle_Color(isFirstCell));
        }

        // Uses 0 when colorImg is null; the styling block below is skipped in that case.
        int remainResourceID = colorImg != null ? colorImg.getRemineCellRecourceID() : 0;

        if(colorImg != null){
            // Layouts fragment_list_17 and 18 colour the strip from the item's own setting colour;
            // a colour that is set but fails validation leaves the strip untouched.
            if (remainResourceID == R.layout.fragment_list_18 || remainResourceID == R.layout.fragment_list_17)
            {
                if ((item.getSettingDatas() != null) && (item.getSettingDatas().getColor() != null) && (!item.getSettingDatas().getColor().equalsIgnoreCase(""))) {
                    if (colorValidate.validate(item.getSettingDatas().getColor())){
                        textBG.setBackgroundColor(Color.parseColor(item.getSettingDatas().getColor()));
                    }

                }
                else
                {
                    // With no item colour, the strip takes the app header colour and the title
                    // takes the app title colour, replacing any title colour set above.
                    textBG.setBackgroundColor(Color.parseColor(((ParentActivity) mActivity).myApp.getSelectedApp().getHeader()));
                    title.setTextColor(Color.parseColor(((ParentActivity) mActivity).myApp.getSelectedApp().getTitle_Color()));
                }

            }
            else
            {
                // Layouts 11, 12, 13, 14, 24 and 32 with a non-empty txtBg first get the header
                // colour on the strip, and the txtBg image is then loaded into it below. For
                // example, fragment_list_12 with txtBg set goes through both steps, while an empty
                // txtBg skips the colour but is still passed to loadImageToView.
                if ((colorImg.getTxtBg(isFirstCell) != null) && !colorImg.getTxtBg(isFirstCell).isEmpty()
                        && (remainResourceID == R.layout.fragment_list_11
                        || remainResourceID == R.layout.fragment_list_12
                        || remainResourceID == R.layout.fragment_list_13
                        || remainResourceID == R.layout.fragment_list_14
                        || remainResourceID == R.layout.fragment_list_24
                        || remainResourceID == R.layout.fragment_list_32
                )) {

                    textBG.setBackgroundColor(Color.parseColor(((ParentActivity) mActivity).myApp.getSelectedApp().getHeader()));
                }


                // This check reads the single-cell id, not remainResourceID: single layout
                // fragment_list_40 leaves the strip as it is, and any other layout loads a
                // non-null txtBg as the strip's image.
                if (colorImg.getRemineCellsingleResourceID() == R.layout.fragment_list_40) {
                } else if (colorImg.getTxtBg(isFirstCell) != null)
                    loadImgView.loadImageToView(colorImg.getTxtBg(isFirstCell), textBG);
            }
        }

    }

}
