package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for com.google.android.gms.maps.CameraUpdate (Play services maps): a change of the map
 * camera, made by CameraUpdateFactory: a new target (or none, keeping the current one) and a new
 * zoom.
 */
public final class CameraUpdate {

    private final CameraPosition change;

    CameraUpdate(CameraPosition change) {
        this.change = change;
    }

    CameraPosition applyTo(CameraPosition current) {
        return CameraPosition.builder()
                .target(change.target != null ? change.target : current.target)
                .zoom(change.zoom)
                .build();
    }
}
