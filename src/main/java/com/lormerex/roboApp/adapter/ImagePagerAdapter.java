/*
 * Pages through a list of ParentImg_Video entries with FragmentStatePagerAdapter. Each page is an
 * ImageViewPager fragment built from the entry's image, the whole list, its position, the image
 * names and the click and download flags. Fragments made by instantiateItem are kept in a
 * SparseArray keyed by position and dropped in destroyItem, so getRegisteredFragment sees only
 * pages that are alive. getItemPosition returns POSITION_NONE, so every notifyDataSetChanged
 * rebuilds all pages.
 */
package com.lormerex.roboApp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lormerex.roboApp.fragment.ImageViewPager;
import com.lormerex.roboApp.interfaces.ParentImg_Video;

import java.util.ArrayList;

public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Live page fragments keyed by position, filled by instantiateItem and emptied by destroyItem.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();
    ArrayList<ParentImg_Video> imgs;
    boolean enableClick;
    String imgName;
    FragmentManager fm;
    boolean enabledownLoadBtn = false;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<ParentImg_Video> img, boolean enableClick, String imgNames, boolean enabledownLoadBtn) {
        super(fm);
        this.fm = fm;
        this.imgs = img;
        this.enableClick = enableClick;
        this.imgName = imgNames;
        this.enabledownLoadBtn = enabledownLoadBtn;
    }

    /**
     * Because getItemPosition returns POSITION_NONE, this notification makes the pager recreate
     * every page from the new list.
     */
    public void updateData(ArrayList<ParentImg_Video> img, String imgNames) {
        this.imgs = img;
        this.imgName = imgNames;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageViewPager.getIntance(imgs.get(position).getImg(), imgs, enableClick, position, imgName, enabledownLoadBtn);
    }

    // drops registered fragments from the end until the given key is reached
    public void clearProgressUpTo(int progress) {
        boolean deleted = false;
        // SparseArray keys are sorted ascending, so walking down removes every key above progress.
        // For keys 0 to 4 and progress 2, keys 4 and 3 go. If progress is not a key, every entry
        // is removed. Deleting index i while going downward leaves the lower indexes still valid.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            int key = fragments.keyAt(i);
            if (key == progress) {
                break;
            }
            fragments.delete(key);
            deleted = true;
        }
        // Notifies only when an entry was removed.
        if (deleted) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return imgs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment the manager restored instead of calling getItem, so
        // the map records whatever it returns.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position whose page is not currently instantiated.
     */
    public Fragment getRegisteredFragment(int position) {
        return fragments.get(position);
    }
}
