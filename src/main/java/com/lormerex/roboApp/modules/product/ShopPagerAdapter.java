/*
 * Pager adapter for a shop with two pages. Position 1 is FragmentSubShopDetails and position 0 is
 * ProductLists, both built from the same DataServer, ColorAndImg and Control. Fragments are cached
 * in mFragments by position. instantiateItem and destroyItem queue add and detach operations on
 * one shared transaction, which finishUpdate commits and executes at once. getCount is 0 without a
 * DataServer, so no page is created.
 */
package com.lormerex.roboApp.modules.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.fragment.ImageViewPager;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.DataServer;

public class ShopPagerAdapter extends PagerAdapter {

    DataServer dataServer;
    FragmentManager fm;
    ColorAndImg mColorAndImg;
    ParentActivity activity;
    Control mControl;
    private FragmentTransaction mCurTransaction;
    private SparseArray<Fragment> mFragments;

    public ShopPagerAdapter(DataServer dataServer, FragmentManager fm, ParentActivity activity, ColorAndImg mColorImg, Control mControl) {
        this.dataServer = dataServer;
        this.fm = fm;
        this.activity = activity;
        mFragments = new SparseArray<>();
        this.mColorAndImg = mColorImg;
        this.mControl = mControl;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        assert position >= 0 && dataServer != null;

        // A fragment is created and added, tagged "fragment:" plus its position, only when none is
        // cached for that position; otherwise the cached one is returned.
        if (mFragments.get(position) == null) {
            mFragments.put(position, getItem(position));

            if (mCurTransaction == null) {
                mCurTransaction = fm.beginTransaction();
            }
            mCurTransaction.add(container.getId(), mFragments.get(position),
                    "fragment:" + position);
        }

        return mFragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        assert position >= 0 && mFragments.get(position) != null;

        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction();
        }

        // The fragment is detached and dropped from the cache, so a later instantiateItem for this
        // position builds and adds a new fragment.
        mCurTransaction.detach(mFragments.get(position));
        mFragments.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object fragment) {
        // Matching works only after the fragment has its view, which the immediate execution in
        // finishUpdate makes possible.
        return ((Fragment) fragment).getView() == view;
    }


    public Fragment getItem(int position) {


        return position == 1 ? FragmentSubShopDetails.newInstance(dataServer, position, mColorAndImg, mControl) : ProductLists.newInstance(dataServer, mColorAndImg, mControl);
    }

    /**
     * Returns the width of the image view in the fragment cached at position 0. Any exception,
     * such as a failed cast or a missing entry, is printed and 0 is returned; 0 is also returned
     * when the cache is empty.
     */
    public int getImageViewWidth() {
        try {
            if (mFragments != null && mFragments.size() > 0) {
                return ((ImageViewPager) mFragments.get(0)).imgView.getWidth();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // The pending adds and detaches are committed, and the field is reset so the next batch
        // starts a new transaction. executePendingTransactions gives the fragments their views
        // before the pager compares them.
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            if (fm != null) {
                fm.executePendingTransactions();
            }
        }
    }

    @Override
    public int getCount() {
        return dataServer == null ? 0 : 2;
    }
}
