package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.google.android.gms.maps.GoogleMap (Play services maps): keeps the camera and the
 * markers and writes them as text into its MapView; there is no map renderer and no tile is
 * downloaded. Camera animations end at once.
 */
public final class GoogleMap {

    /**
     * Told when a camera animation ends (onFinish) or is cut short (onCancel).
     */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.builder().target(new LatLng(0, 0)).build();

    GoogleMap(MapView view) {
        this.view = view;
        show();
    }

    public void clear() {
        markers.clear();
        show();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        show();
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        callback.onFinish();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        show();
    }

    private void show() {
        view.show("camera " + camera.target + " zoom " + camera.zoom + "\nmarkers " + markers);
    }
}
