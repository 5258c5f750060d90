/*
 * Shows a fixed number of circle indicators, each inflated from the circles layout. Only position
 * 0 gets the selected_circle drawable. The count is set in the constructor and has no setter.
 */
package com.lormerex.roboApp.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormerex.roboApp.ParentActivity;
import com.lormerex.roboApp.R;

public class CirclesAdapter extends RecyclerView.Adapter {
    ParentActivity activity;
    LayoutInflater inflater;
    int size;

    public CirclesAdapter(int size, ParentActivity activity) {
        this.size = size;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.circles, parent, false);
        return new CirclesHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This adapter creates only CirclesHolder instances, so the cast holds for every position.
        CirclesHolder circlesHolder = (CirclesHolder) holder;
        // Position 0 gets the selected drawable. Other positions get back the one the circles
        // layout provides.
        if (position == 0)
            circlesHolder.img.setImageResource(R.drawable.selected_circle);
        else
            circlesHolder.img.setImageDrawable(circlesHolder.layoutDrawable);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    private class CirclesHolder extends RecyclerView.ViewHolder {
        ImageView img;
        Drawable layoutDrawable;

        public CirclesHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            // Saving the layout's drawable at creation lets a recycled holder that last showed
            // position 0 return to the unselected look.
            layoutDrawable = img.getDrawable();
        }
    }
}
