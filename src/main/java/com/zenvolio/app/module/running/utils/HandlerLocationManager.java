/*
 * Registers itself for GPS updates every second with no minimum distance. Each fix is compared
 * with the previous one to add to the running distance and work out the speed, then appended to
 * the track. The caller must call start and stop.
 */
package com.zenvolio.app.module.running.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes GPS fixes from Android's LocationManager, adds up the metres between them, gives the speed
 * in km/h and keeps the track.
 */
public class HandlerLocationManager implements LocationListener {
    /**
     * The status reported for a GPS fix.
     */
    public static final int GPS_LOCATION = 61;
    private final LocationManager locationManager;
    private final List<LatLng> points = new ArrayList<>();
    private LocationCallListener listener;
    /**
     * Previous fix; null until the first, so the first fix adds no distance and reports speed 0.
     */
    private Location last;
    private double totalDistance;

    public HandlerLocationManager(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void start() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    public void stop() {
        locationManager.removeUpdates(this);
    }

    public void setLocationCallListener(LocationCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
        double speed = 0;
        if (last != null) {
            double metres = last.distanceTo(location);
            // Fix times are in milliseconds, so dividing by 3,600,000 gives hours.
            double hours = (location.getTime() - last.getTime()) / 3600000d;
            totalDistance += metres;
            if (hours > 0) {
                // Example: 50 m in 10 s is 0.05 km over 0.002778 h, or 18 km/h; equal or reversed
                // fix times leave speed at 0 but still add the distance.
                speed = metres / 1000 / hours;
            }
        }
        last = location;
        points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        if (listener != null) {
            listener.onGpsStatus(GPS_LOCATION);
            listener.onCurrentLocation(location.getLatitude(), location.getLongitude());
            // The same points list is passed every time, so the listener sees it grow.
            listener.onReceiveLocation(totalDistance, speed, points);
        }
    }

    public interface LocationCallListener {
        void onCurrentLocation(double latitude, double longitude);

        void onReceiveLocation(double totalDistance, double speed, List<LatLng> points);

        void onRunTimeBack(long cyclingTime);

        void onGpsStatus(int status);
    }
}
