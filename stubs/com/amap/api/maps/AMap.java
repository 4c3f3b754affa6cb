package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's map, a renderer this build can't have: it keeps the polylines added to
 * it, and a screenshot is its MapView drawn into a bitmap of the view's size.
 */
public class AMap {
    private final MapView mapView;
    private final List<PolylineOptions> polylines = new ArrayList<>();

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void clear() {
        polylines.clear();
    }

    /**
     * Returns nothing here, while the SDK's addPolyline returns the Polyline it adds.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    /**
     * Answers with status 1: the whole map is drawn.
     */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        // The listener runs before getMapScreenShot returns.
        listener.onMapScreenShot(bitmap, 1);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
