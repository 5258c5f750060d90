package com.google.android.gms.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for com.google.android.gms.maps.MapView (Play services maps): the view a map is shown
 * in. With no map renderer it shows, as text, the camera and markers of its GoogleMap.
 */
public class MapView extends FrameLayout {

    private final TextView text;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void show(String description) {
        text.setText(description);
    }
}
