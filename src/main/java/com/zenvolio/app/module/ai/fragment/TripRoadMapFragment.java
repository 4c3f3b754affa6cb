/*
 * Draws a loaded trip as one polyline on an AMap MapView built in code, replacing whatever was
 * drawn before.
 */
package com.zenvolio.app.module.ai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.zenvolio.app.module.ai.bean.TrackPoint;
import com.zenvolio.app.module.ai.bean.TripRoadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip's track on the map.
 */
public class TripRoadMapFragment extends TripRoadFragment {
    /**
     * Taken from the MapView in onCreateView, before rootView is set, so the base class's rootView
     * check keeps showTrip from running while it is null.
     */
    public AMap aMap;

    public static TripRoadMapFragment newInstance(long tripId, String title) {
        TripRoadMapFragment fragment = new TripRoadMapFragment();
        fragment.tripId = tripId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView mapView = new MapView(activity);
        aMap = mapView.getMap();
        rootView = mapView;
        return rootView;
    }

    @Override
    protected void showTrip(TripRoadItem trip) {
        // Points are joined in list order, so the line follows the track in the order the server
        // gave.
        List<LatLng> track = new ArrayList<>();
        for (TrackPoint point : trip.getPoints()) {
            track.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        // Clearing first keeps repeated loads from stacking polylines.
        aMap.clear();
        aMap.addPolyline(new PolylineOptions().addAll(track));
    }
}
