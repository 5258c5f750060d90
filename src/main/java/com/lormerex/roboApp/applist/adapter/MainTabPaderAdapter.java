/*
 * Supplies a two-page pager in which each page is a list fragment from
 * FragmentApplicationList.getInstance, keyed by the page position, with a tab title read from the
 * activity's string resources.
 */
package com.lormerex.roboApp.applist.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.applist.FragmentApplicationList;

public class MainTabPaderAdapter extends FragmentStatePagerAdapter {
    final static int SectionCount = 2;
    public final static int STOREAPPLIST = 0;
    public final static int LOCALAPPLIST = 1;
    Activity activity;


    public MainTabPaderAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;

    }

    @Override
    public Fragment getItem(int position) {
        return FragmentApplicationList.getInstance(position);

    }

    @Override
    public int getCount() {
        return SectionCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than STOREAPPLIST (0) and LOCALAPPLIST (1) fall through the switch and
        // get a null title, and getCount keeps the pages to those two.
        String title = null;
        switch (position) {
            case STOREAPPLIST:
                title = activity.getResources().getString(R.string.storeApp);
                break;
            case LOCALAPPLIST:
                title = activity.getResources().getString(R.string.localApp);
                break;

        }

        return title;
    }


}
