package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for com.google.android.gms.maps.MapsInitializer (Play services maps): the maps here need
 * no renderer or downloaded code, so there is nothing to get ready.
 */
public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
