/*
 * Feeds a view pager with one FragmentSinglePage per entry, taken from layout cells, menu views or
 * key layouts depending on which constructor was used. Each constructor sets mType to 1, 2 or 3,
 * and getCount and getItem both branch on it to read the matching list. As getItem builds pages it
 * also stores each page's numeric ID into mLayoutID, which getmLayoutID exposes. Because
 * getItemPosition answers POSITION_NONE, notifyDataSetChanged, as called by updateAdapter,
 * rebuilds every page.
 */
package com.lormerex.roboApp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lormerex.roboApp.fragment.FragmentSinglePage;
import com.lormerex.roboApp.model.KeyLayout;
import com.lormerex.roboApp.model.LayoutDesignV2;
import com.lormerex.roboApp.model.MenuViews;

import java.util.ArrayList;
import java.util.List;

public class ItemLayoutDesignPager extends FragmentStatePagerAdapter {
    /**
     * Indexed by page position and sized from the constructor's list; an entry stays 0 until
     * getItem builds that page, and in mode 3 it is never written.
     */
    int[] mLayoutID;
    String imgBG;
    ArrayList<MenuViews> mMenuLayout;
    ArrayList<KeyLayout> mKeyvalue;
    List<LayoutDesignV2.LayoutEntity> layout_cell;
    String title;
    /**
     * 1 reads layout_cell, 2 reads mMenuLayout, 3 reads mKeyvalue.
     */
    int mType;
    public ItemLayoutDesignPager(FragmentManager fm, List<LayoutDesignV2.LayoutEntity> layout_cells,String imgBG) {
        super(fm);
        layout_cell = layout_cells;
        this.imgBG=imgBG;
        mLayoutID = new int[layout_cells.size()];
        mType=1;
    }
    public ItemLayoutDesignPager(FragmentManager childFragmentManager, ArrayList<MenuViews> layout,String imgBG) {
        super(childFragmentManager);
        mMenuLayout=layout;
        this.imgBG=imgBG;
        mLayoutID = new int[layout.size()];
        mType=2;
    }
    public ItemLayoutDesignPager(FragmentManager childFragmentManager,ArrayList<KeyLayout> layout) {
        super(childFragmentManager);
        mKeyvalue=layout;
        mLayoutID = new int[layout.size()];
        mType=3;
    }

    public int[] getmLayoutID() {
        return mLayoutID;
    }

    @Override
    public Fragment getItem(int position) {
        FragmentSinglePage instance;
        if(mType==1) {
            // The cell's ID is text; a value that is not a decimal int makes parseInt throw
            // NumberFormatException here.
            mLayoutID[position] = Integer.parseInt(layout_cell.get(position).getID());
             instance = FragmentSinglePage.getInstance(layout_cell.get(position).getImg(), imgBG,layout_cell.get(position).getTitle());
        }else if(mType==2) {
            mLayoutID[position] = mMenuLayout.get(position).getID();
            // Menu and key pages use the entry's ID, turned into text, as the page title.
            instance = FragmentSinglePage.getInstance(mMenuLayout.get(position).getImg(), imgBG, "" + mMenuLayout.get(position).getID());
        }
        else{
            instance = FragmentSinglePage.getInstance(mKeyvalue.get(position).getImg(), imgBG,""+mKeyvalue.get(position).getID());
        }
        return instance;
    }


    /**
     * Only mode 3 reads mKeyvalue, so in the other modes the pages are rebuilt with the same
     * content.
     */
    public void updateAdapter(ArrayList<KeyLayout> keyValue){
        this.mKeyvalue= keyValue;
        notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so after a data change all fragments are dropped and
        // recreated through getItem rather than kept by position.
        return POSITION_NONE;
    }
    @Override
    public int getCount() {
        return mType==1?layout_cell.size():mType==2? mMenuLayout.size():mKeyvalue.size();
    }
}
