/*
 * Ready-made LayoutParams constants for LinearLayout and RelativeLayout, each nested class holding
 * the four match and wrap combinations of width and height. Each constant is a single object
 * created when its class loads and shared by every caller, so a change to its margins, gravity or
 * rules is seen by every view that holds it.
 */
package com.lormerex.roboApp.modules.formgenerator.widget.utils;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class AppCreatorLayoutParams {
    public static final class LINEAR_LAYOUT {
        public static final LinearLayout.LayoutParams BOTH_MATCH_PARENT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        /**
         * Width wraps content and height fills the parent; MATCH_PARENT_WIDTH below is the
         * reverse.
         */
        public static final LinearLayout.LayoutParams MATCH_PARENT_HEIGHT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        public static final LinearLayout.LayoutParams MATCH_PARENT_WIDTH = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        public static final LinearLayout.LayoutParams BOTH_WRAP_CONTENT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * RelativeLayout params can also hold rules; a rule added to one of these shared instances
     * stays on it for every later user.
     */
    public static final class RELATIVE_LAYOUT {
        public static final RelativeLayout.LayoutParams BOTH_MATCH_PARENT = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        public static final RelativeLayout.LayoutParams MATCH_PARENT_HEIGHT = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        public static final RelativeLayout.LayoutParams MATCH_PARENT_WIDTH = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        public static final RelativeLayout.LayoutParams BOTH_WRAP_CONTENT = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
