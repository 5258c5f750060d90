/*
 * Builds intro pages from StartModel entries. Each page is inflated from the intro_lmg_item
 * layout, with an image and a description set in the Harmattan font from assets. The page view
 * itself is the key object, so isViewFromObject compares by identity and destroyItem removes that
 * view from the pager.
 */
package com.lormerex.roboApp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.StartModel;

import java.util.ArrayList;

public class IntroViewPagerAdapter extends PagerAdapter {
    ArrayList<StartModel> imges;
    Context mContext;

    @Override
    public int getCount() {
        // The list must not be null; it is set only in the constructor.
        return imges.size();
    }

    public IntroViewPagerAdapter(Context context, ArrayList<StartModel> imges) {
        this.imges = imges;
        mContext = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching; the view is added to the pager explicitly at index 0 further
        // down.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.intro_lmg_item, container, false);
        ImageView seenImg = (ImageView) view.findViewById(R.id.imgV);
        TextView description = (TextView) view.findViewById(R.id.txt_intro);
        // A non-zero drawable id is decoded from resources into a bitmap; 0 means the entry's own
        // Drawable is used instead.
        if (imges.get(position).getDrawableID() != 0) {
            Bitmap pm = BitmapFactory.decodeResource(mContext.getResources(), imges.get(position).getDrawableID());
            seenImg.setImageBitmap(pm);
        } else
            seenImg.setImageDrawable(imges.get(position).getDrawable());
        description.setText(imges.get(position).getDescription());

        // The typeface is loaded from assets again for each new page.
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Harmattan-R.ttf");
        description.setTypeface(custom_font);
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

}
