package com.lormerex.roboApp.modules.formgenerator.widget.utils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lormerex.roboApp.modules.formgenerator.widget.CustomSpinner;

import java.util.List;

/**
 * Spinner adapter over CustomSpinner.SpinnerItem: each row (the given layout, whose root is a
 * TextView) shows the item's name; getItem gives the item, whose id callers send.
 */
public class CusotmSpinnerAdapter extends ArrayAdapter<CustomSpinner.SpinnerItem> {

    public CusotmSpinnerAdapter(Context context, int resource, List<CustomSpinner.SpinnerItem> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).name);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(getItem(position).name);
        return view;
    }
}
