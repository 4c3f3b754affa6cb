/*
 * Runs the workout in the background. On creation it starts GPS updates, a one-second run clock on
 * a Handler and a screen-off receiver, and onDestroy stops all three. A bound client gets the
 * service through RunBinder and calls setLocationCallListener. That call hands the same listener
 * to both the clock and the location manager, so one object receives the time, the position and
 * the distance.
 */
package com.zenvolio.app.module.running;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.zenvolio.app.module.running.activity.LockScreenActivity;
import com.zenvolio.app.module.running.utils.HandlerLocationManager;

/**
 * The run: location fixes and a run clock in seconds, passed to the listener that
 * setLocationCallListener gives. When the screen goes off it opens the lock screen.
 */
public class RunningService extends Service {
    private final RunBinder binder = new RunBinder();
    private final Handler clock = new Handler();
    private HandlerLocationManager locationManager;
    private HandlerLocationManager.LocationCallListener listener;
    /**
     * Seconds since onCreate, counted by tick; nothing here resets or pauses it.
     */
    private long runTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            runTime++;
            if (listener != null) {
                listener.onRunTimeBack(runTime);
            }
            // Posting itself again keeps the clock running every second until onDestroy removes
            // it; ticks with no listener still count.
            clock.postDelayed(this, 1000);
        }
    };

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(context, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = new HandlerLocationManager(this);
        locationManager.start();
        clock.postDelayed(tick, 1000);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        // Callbacks are removed first so that no tick runs after the service begins tearing down.
        clock.removeCallbacks(tick);
        locationManager.stop();
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setLocationCallListener(HandlerLocationManager.LocationCallListener listener) {
        this.listener = listener;
        locationManager.setLocationCallListener(listener);
    }

    public class RunBinder extends Binder {
        public RunningService getService() {
            return RunningService.this;
        }
    }
}
