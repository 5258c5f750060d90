/*
 * Pager adapter that builds each page as a fragment and manages the fragments itself, in one of
 * three modes chosen by the constructor. Mode 0 pages the images and videos of one DataServer,
 * mode 1 pages a list of DataServer items, and mode 2 pages control strings as footer button
 * fragments. Adds and removes are batched into one transaction per pager update, which
 * finishUpdate commits and executes. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page.
 */
package com.lormerex.roboApp.modules.video.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lormerex.roboApp.fragment.FragmentSingleButtonFooter;
import com.lormerex.roboApp.fragment.ImageViewPager;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.model.ColorAndImg;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.model.ControlEntity;
import com.lormerex.roboApp.model.DataServer;
import com.lormerex.roboApp.modules.video.SingleVideoPage;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapterHandleChangeView extends PagerAdapter {

    private final FragmentManager mFragmentManager;

    /**
     * Maps a position to its added fragment; an entry lives from instantiateItem until
     * destroyItem.
     */
    private SparseArray<Fragment> mFragments;
    /**
     * One transaction shared by instantiateItem and destroyItem during an update; it is null
     * between updates.
     */
    private FragmentTransaction mCurTransaction;
    /**
     * Page count. In mode 0 a null images-and-videos list leaves the previous value in place,
     * which is 0 at construction.
     */
    int size;
    int type;
    DataServer dataServer;
    String mModel;
    List<DataServer> dataServerList;
    ArrayList<ParentImg_Video> list;
    String imgName;
    Control mControl;
    ControlEntity.ArrEntity controlEntity;
    int slideLayoutType;
    List<String> controls;
    ColorAndImg mColorImg;

    public VideoPagerAdapterHandleChangeView(FragmentManager fm, DataServer dataServer, String imgName, String modle, Control control) {
        mFragmentManager = fm;
        mFragments = new SparseArray<Fragment>();
        this.dataServer = dataServer;
        this.mModel = modle;
        list = new ArrayList<ParentImg_Video>();
        this.imgName = imgName;
        this.mControl = control;
        // The type must be set before setListSize and setDataList, since both branch on it.
        type = 0;
        setListSize();
        setDataList();
    }

    public VideoPagerAdapterHandleChangeView(FragmentManager fm, List<DataServer> dataServer, String model, int layout_type, ControlEntity.ArrEntity actionControlEntity) {
        this.mFragmentManager = fm;
        this.mFragments = new SparseArray<>();
        this.list = new ArrayList<>();
        this.dataServerList = dataServer;
        this.mModel = model;
        this.controlEntity = actionControlEntity;
        this.slideLayoutType = layout_type;
        type = 1;
        // In mode 1 the count is the number of DataServer items, not images. For example, 3 items
        // with 2 images each give size 3 while list holds 6 entries.
        setDataList();
        setListSize();
    }

    public VideoPagerAdapterHandleChangeView(List<String> controls, FragmentManager fm, ColorAndImg colorAndImg) {
        this.mFragmentManager = fm;
        this.mFragments = new SparseArray<>();
        this.list = new ArrayList<>();
        this.controls = controls;
        // Mode 2 leaves list empty; the count comes from the controls list alone.
        type = 2;
        this.mColorImg = colorAndImg;
        setDataList();
        setListSize();
    }

    private void setListSize() {
        if (type == 0) {
            if (dataServer.getBasicDatas().getImgsAndVideos() != null) {
                size = dataServer.getBasicDatas().getImgsAndVideos().size();
            }
        }
        if (type == 1) {
            if (dataServerList == null) {
                size = 0;
            } else {
                size = dataServerList.size();
            }
        }
        if (type == 2) {
            if (controls == null) {
                size = 0;
            } else {
                size = controls.size();
            }
        }

    }

    private void setDataList() {
        if (type == 0) {
            if (dataServer.getBasicDatas().getImgsAndVideos() != null) {
                list.addAll(dataServer.getBasicDatas().getImgsAndVideos());
            }
        } else if (type == 1) {
            for (int i = 0; i < dataServerList.size(); i++) {
                // Items whose image list is null add nothing to list.
                if (dataServerList.get(i).getBasicDatas().getImgList() != null) {
                    list.addAll(dataServerList.get(i).getBasicDatas().getImgList());
                }
            }
        }
    }


    private ArrayList<ParentImg_Video> getListData() {

        return list;
    }


    /**
     * Only the mode 0 fields are replaced. After the size and list are recomputed,
     * notifyDataSetChanged, together with POSITION_NONE, rebuilds every page from the new
     * DataServer.
     */
    public void updateData(DataServer dataServer, String imgName) {
        this.dataServer = dataServer;
        this.imgName = imgName;
        setListSize();
        // Clearing first keeps the refill from doubling the entries.
        list.clear();
        setDataList();
        notifyDataSetChanged();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        assert position >= 0 && position < size;
        // An existing fragment for the position is reused. Otherwise a new one from getItem is
        // added to the container, tagged "fragment:" plus the position.
        if (mFragments.get(position) == null) {
            mFragments.put(position, getItem(position));
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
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
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Remove takes the fragment out of the manager. Removing the map entry makes
        // the next instantiateItem for this position build and add a new fragment.
        mCurTransaction.remove(mFragments.get(position));
        mFragments.remove(position);

    }

    @Override
    public boolean isViewFromObject(View view, Object fragment) {
        // A page owns a view when that view is its fragment's root view.
        return ((Fragment) fragment).getView() == view;
    }

    public Fragment getItem(int position) {
        // Mode 0 builds a single-item page, mode 2 a footer button for the control string at this
        // position, and any other mode a list page.
        return type == 0 ? SingleVideoPage.getIntance(dataServer, position, mModel, imgName, mControl) : type == 2 ? FragmentSingleButtonFooter.newInstance(controls.get(position), mColorImg) : SingleVideoPage.getIntance(dataServerList, controlEntity, position, slideLayoutType);
    }

    /**
     * Reads the width of the image view in the fragment at position 0. It returns 0 when there are
     * no fragments or when anything throws, including the cast.
     */
    public int getImageViewWidth() {
        try {
            if (mFragments != null && mFragments.size() > 0) {
                ImageViewPager fragment = (ImageViewPager) mFragments.get(0);
                return fragment.imgView.getWidth();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return 0;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // commitAllowingStateLoss avoids the exception a normal commit throws after state is
        // saved. executePendingTransactions then runs the adds and removes at once, so fragment
        // views exist before the pager matches them; errors are only logged.
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            if (mFragmentManager != null) {
                try {
                    mFragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    Log.e(VideoPagerAdapterHandleChangeView.class.getSimpleName(), "error", e);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as gone on notifyDataSetChanged, so the pager destroys each page
        // and instantiates it again.
        return POSITION_NONE;
    }

}
