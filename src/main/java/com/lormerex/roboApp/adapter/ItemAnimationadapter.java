package com.lormerex.roboApp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.model.AnimationList;

import java.util.List;

/**
 * Spinner adapter listing AnimationList titles in the list's order, one R.layout.animationnametxtlayout
 * row each (the same row the plain String spinners of these screens use).
 */
public class ItemAnimationadapter extends ArrayAdapter<AnimationList> {

    public ItemAnimationadapter(List<AnimationList> items, ParentActivity activity) {
        super(activity, R.layout.animationnametxtlayout, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
