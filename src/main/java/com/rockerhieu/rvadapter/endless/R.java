package com.rockerhieu.rvadapter.endless;

public final class R {
    public static final class attr {
        public static final int layoutManager=0x7f01016e;
        public static final int reverseLayout=0x7f010170;
        public static final int spanCount=0x7f01016f;
        public static final int stackFromEnd=0x7f010171;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0a0593;
    }
    public static final class id {
        public static final int item_touch_helper_previous_elevation=0x7f0f0009;
    }
    public static final class layout {
        public static final int item_loading=0x7f04010e;
    }
    public static final class string {
        public static final int app_name=0x7f080046;
    }
    public static final class styleable {
        /** Attributes that can be used with a RecyclerView. */
        public static final int[] RecyclerView = {
            0x010100c4,
            0x7f01016e, 0x7f01016f, 0x7f010170,
            0x7f010171
        };
        /** Offsets of the attribute values in the {@link #RecyclerView} array. */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
    };
};
