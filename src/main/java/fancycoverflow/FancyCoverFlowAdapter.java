/*
 * Stand-in for FancyCoverFlowAdapter of the "fancycoverflow" library, written for this app from
 * its caller (CoverLayoutsAdapter); not a copy of that library.
 */
package fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of a FancyCoverFlow: subclasses give the cover of each position in getCoverFlowItem,
 * reusing reusableView when it is not null.
 */
public abstract class FancyCoverFlowAdapter extends BaseAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCoverFlowItem(position, convertView, parent);
    }

    public abstract View getCoverFlowItem(int position, View reusableView, ViewGroup parent);
}
