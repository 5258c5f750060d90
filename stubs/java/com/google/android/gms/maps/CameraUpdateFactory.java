package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Play services maps): makes the
 * CameraUpdates GoogleMap applies.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Keeps the target and sets the zoom.
     */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraPosition.builder().zoom(zoom).build());
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }
}
