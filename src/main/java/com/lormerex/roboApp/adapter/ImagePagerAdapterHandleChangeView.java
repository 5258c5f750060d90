/*
 * Pages through ParentImg_Video entries with ImageViewPager fragments. Live fragments are kept in
 * a SparseArray keyed by position and tagged with "fragment:" plus the position. ViewPager calls
 * instantiateItem and destroyItem during an update. The adds and removes they queue are committed
 * together in finishUpdate and run at once. getItemPosition returns POSITION_NONE, so updateData
 * makes the pager destroy and recreate its pages.
 */
package com.lormerex.roboApp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.fragment.ImageViewPager;
import com.lormerex.roboApp.interfaces.ParentImg_Video;

import java.util.ArrayList;

/**
 * PagerAdapter that manages its own fragments. Creations add, destructions remove, and both go
 * into one transaction that is committed in finishUpdate.
 */
public class ImagePagerAdapterHandleChangeView extends PagerAdapter {
    ArrayList<ParentImg_Video> imgs;
    boolean enableClick;
    String imgName;
    /**
     * Null between updates; the first add or remove of an update opens it.
     */
    private FragmentTransaction mCurTransaction;
    boolean enabledownLoadBtn = false;
    private SparseArray<Fragment> mFragments;
    private final FragmentManager mFragmentManager;

    public ImagePagerAdapterHandleChangeView(FragmentManager fm, ArrayList<ParentImg_Video> img, boolean enableClick, String imgNames, boolean enabledownLoadBtn) {
        mFragmentManager = fm;
        mFragments = new SparseArray<>();
        this.imgs = img;
        this.enableClick = enableClick;
        this.imgName = imgNames;
        this.enabledownLoadBtn = enabledownLoadBtn;
    }

    public void updateData(ArrayList<ParentImg_Video> img, String imgNames) {
        this.imgs = img;
        this.imgName = imgNames;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The assert runs only when assertions are enabled; otherwise an out-of-range position
        // fails in imgs.get.
        assert position >= 0 && position < imgs.size();
        // A fragment that already exists is returned without a second add, so a repeated call for
        // one position never adds it twice.
        if (mFragments.get(position) == null) {
            mFragments.put(position, getItem(position));
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            // The fragment is added into the pager container by the container's id.
            mCurTransaction.add(container.getId(), mFragments.get(position), "fragment:" + position);
        }
        return mFragments.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        assert position >= 0 && mFragments.get(position) != null;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Removes the fragment and forgets it, so revisiting this position builds a new fragment
        // through getItem.
        mCurTransaction.remove(mFragments.get(position));
        mFragments.remove(position);

    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object fragment) {
        return ((Fragment) fragment).getView() == view;
    }

    public Fragment getItem(int position) {
        return ImageViewPager.getIntance(imgs.get(position).getImg(), imgs, enableClick, position, imgName, enabledownLoadBtn);
    }

    /**
     * Width of the image view in the fragment stored at key 0. Returns 0 when no fragments are
     * stored, and also after any exception, for example when key 0 holds no fragment.
     */
    public int getImageViewWidth() {
        try {
            if (mFragments != null && mFragments.size() > 0) {
                ImageViewPager ImageViewPager = (com.lormerex.roboApp.fragment.ImageViewPager) mFragments.get(0);
                return ImageViewPager.imgView.getWidth();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }


    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // commitAllowingStateLoss lets this commit run even after the activity state is saved,
            // at the cost that these changes may be missing after a restore.
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            // Running the pending transaction now creates the new fragments' views before the
            // pager matches views to pages through isViewFromObject.
            if (mFragmentManager != null)
                mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imgs == null ? 0 : imgs.size();
    }
}
