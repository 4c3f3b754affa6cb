/*
 * Starts RunningService when created, so the run goes on in the background; starting a service
 * that is already running does not create a new one.
 */
package com.zenvolio.app.module.running.activity;

import android.content.Intent;
import android.os.Bundle;

import com.zenvolio.app.module.running.RunningService;
import com.zenvolio.core.activity.SuperActivity;

/**
 * The running screen; the run itself is RunningService, which it starts.
 */
public class MainSportRunActivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, RunningService.class));
    }
}
