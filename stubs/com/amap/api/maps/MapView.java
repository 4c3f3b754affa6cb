package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the AMap SDK's map view: a plain background; its AMap keeps what is put on it.
 */
public class MapView extends View {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
        // Only a fixed flat colour is shown here; no map tiles are drawn.
        setBackgroundColor(Color.rgb(232, 236, 226));
    }

    public AMap getMap() {
        return map;
    }
}
