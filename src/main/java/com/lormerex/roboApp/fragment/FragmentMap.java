package com.lormerex.roboApp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lormerex.roboApp.R;

/**
 * Google map centred on one place, with a marker on it. The map is the SupportMapFragment
 * (id map) of R.layout.fragment_map, set up the way FragmentSubShopDetails sets up its map.
 */
public class FragmentMap extends Fragment {

    static final float ZOOM = 16;

    public static FragmentMap getInstance(double lat, double lng) {
        FragmentMap frag = new FragmentMap();
        Bundle b = new Bundle();
        b.putDouble("lat", lat);
        b.putDouble("lng", lng);
        frag.setArguments(b);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MapsInitializer.initialize(getActivity());
        GoogleMap map = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        // getMap() gives null while the map is not available (e.g. no Play services); the
        // fragment then stays an empty map area.
        if (map != null) {
            LatLng latLng = new LatLng(getArguments().getDouble("lat"), getArguments().getDouble("lng"));
            map.addMarker(new MarkerOptions().position(latLng));
            map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                    .target(latLng)
                    .zoom(ZOOM)
                    .build()));
        }
    }
}
