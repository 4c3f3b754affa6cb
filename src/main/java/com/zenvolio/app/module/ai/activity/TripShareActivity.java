/*
 * Reads the share details from the launching intent, builds the matching share fragment and adds
 * it over the whole content area. The title, id and type extras go to both kinds of card; the
 * bitmap bytes, address and time go only to the screenshot card, and the serialized point only to
 * the point card.
 */
package com.zenvolio.app.module.ai.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenvolio.app.module.ai.bean.TrackPoint;
import com.zenvolio.app.module.ai.fragment.TripShareBmFragment;
import com.zenvolio.core.activity.SuperActivity;

/**
 * Shows the share card: of the map screenshot (shareType 1) or of a check-in point (shareType 2).
 */
public class TripShareActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String id = intent.getStringExtra("id");
        int type = intent.getIntExtra("type", 0);
        TripShareBmFragment fragment;
        // A missing shareType reads as 1, so an intent without it takes the screenshot branch.
        if (intent.getIntExtra("shareType", 1) == 2) {
            fragment = TripShareBmFragment.getPointShareBmFragment((TrackPoint) intent.getSerializableExtra("point"), title, id, type);
        } else {
            fragment = TripShareBmFragment.getShareBmFragment(intent.getByteArrayExtra("bitmap"), title,
                    intent.getStringExtra("address"), intent.getStringExtra("time"), id, type);
        }
        // Added to android.R.id.content, so the fragment is the whole screen and no layout is set.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
