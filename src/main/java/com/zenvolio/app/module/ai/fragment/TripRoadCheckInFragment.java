/*
 * Lists a trip's check-in points as text rows once the inherited loader delivers the trip. The
 * points field is shared: showTrip replaces it and the click listener reads it by row position.
 */
package com.zenvolio.app.module.ai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zenvolio.app.module.ai.activity.TripRoadDetailActivity;
import com.zenvolio.app.module.ai.bean.TrackPoint;
import com.zenvolio.app.module.ai.bean.TripRoadItem;
import com.zenvolio.core.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The trip's check-in points; choosing one shares it.
 */
public class TripRoadCheckInFragment extends TripRoadFragment {
    private ListView listView;
    private List<TrackPoint> points = new ArrayList<>();

    public static TripRoadCheckInFragment newInstance(long tripId, String title) {
        TripRoadCheckInFragment fragment = new TripRoadCheckInFragment();
        fragment.tripId = tripId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(activity);
        // Row position equals the index in points because the rows are built from that list in the
        // same order; the host must be a TripRoadDetailActivity, or the cast throws.
        listView.setOnItemClickListener((parent, view, position, id) ->
                ((TripRoadDetailActivity) activity).shareWithImage(points.get(position)));
        rootView = listView;
        return rootView;
    }

    @Override
    protected void showTrip(TripRoadItem trip) {
        points = trip.getPoints();
        List<String> rows = new ArrayList<>();
        for (TrackPoint point : points) {
            // A point without desc is labelled by its distance in km: 2500 metres becomes
            // getNewDouble(2.5), followed by a fixed suffix.
            rows.add(TextUtils.isEmpty(point.getDesc()) ? BaseUtils.getNewDouble(point.getDistance() / 1000D) + "km 打卡点" : point.getDesc());
        }
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    }
}
