/*
 * Serves two pages for the login/register tabs: position 1 builds a FragmentRegister and every
 * other position builds a FragmentLogin. Both read their image URLs from the same ColorAndImg. Tab
 * titles come from string resources.
 */
package com.lormerex.roboApp.modules.login;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;

public class LoginRegPagerAdapter extends FragmentStatePagerAdapter {

    /** number of tabs shown */
    static final int SectionCount=2;
    /**
     * Used only to resolve the tab title strings.
     */
    Activity activity;
    ColorAndImg mColorImg;
    Control mControl;

    public LoginRegPagerAdapter(Control mControl, FragmentManager fm, Activity activity, ColorAndImg mColorImg) {
        super(fm);
        this.activity=activity;
        this.mColorImg=mColorImg;
        this.mControl = mControl;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 1 is the register page; any other position yields the login page, with
        // each page's images picked from mColorImg.
        return position == 1 ?
                FragmentRegister.getInstance(mControl,mColorImg.getSignUpSplitter(),mColorImg.getSignUpRegisterbtn(),
                        mColorImg.getCircleRegister(),mColorImg.getSignUpRadioBtnSelect(),mColorImg.getSignUpRadioBtnNormal(),mColorImg.getPlusRegister()) :
                FragmentLogin.getInstance(mControl,mColorImg.getTwitterImg(),mColorImg.getFaceBookImg(),mColorImg.getUserNameIcon(),mColorImg.getPwIcon(),
                        mColorImg.getLoginBtn(),mColorImg.getBar());
    }

    @Override
    public int getCount() {
        return SectionCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 and 1 give a null title, but getCount keeps the pager within that
        // range.
        String title=null;
        switch (position){
            case 0:
                title = activity.getResources().getString(R.string.login);
                break;
            case 1:
                title= activity.getResources().getString(R.string.register);
                break;
        }
        return title;
    }
}
