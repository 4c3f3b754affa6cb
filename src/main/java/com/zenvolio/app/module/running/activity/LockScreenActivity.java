/*
 * Full-screen screen shown over the lock screen during a run, displaying run time, distance,
 * speed, calories and GPS state pushed from RunningService. It binds to the service in onCreate,
 * or again in onResume if no service is connected yet, and registers itself as the service's
 * listener once connected. Each listener callback stores the latest values in fields and posts a
 * message code to BackHandler, which writes them to the views. Dragging DrawLockScreen fades the
 * layout through movePercent; unlocking opens MainSportRunActivity and finishes this screen, while
 * the back key does nothing.
 */
package com.zenvolio.app.module.running.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.zenvolio.app.R;
import com.zenvolio.app.module.running.RunningService;
import com.zenvolio.app.module.running.utils.HandlerLocationManager;
import com.zenvolio.app.module.running.view.DrawLockScreen;
import com.zenvolio.core.util.BaseUtils;
import com.zenvolio.core.util.LogUtils;

import java.util.List;

public class LockScreenActivity extends FragmentActivity implements HandlerLocationManager.LocationCallListener, DrawLockScreen.UnLockListener {

    private DrawLockScreen lockScreen;
    private TextView run_time, now_speed, distance,runCalorieTv;
    private RunningService mService;
    private ImageView gps_visible;
    private int gpsStatus;
    private LinearLayout mSlidingFinishLayout;
    private double speed, totalDistance;
    private BackHandler handler;
    private long cyclingTime;
    /**
     * Set when bindService is called and cleared in both connection callbacks, so the calls from
     * onCreate and onResume issue at most one bind while a connection is pending.
     */
    private boolean bindPending;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lock_screen);
        LogUtils.e("LockScreenActivity", "onCreate");
        // 在锁屏上显示并解除键盘锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        mSlidingFinishLayout = (LinearLayout) this.findViewById(R.id.sildingFinishLayout);
        // Created on the main thread, so handleMessage runs on the UI thread whatever thread the
        // service calls back on.
        handler = new BackHandler();
        init();
        bindLocationService();
    }

    private void init() {
        // On API 19 and above, the status bar height is added to the existing top padding of the
        // root layout.
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = BaseUtils.getStatusBarHeight(this);
            mSlidingFinishLayout.
                    setPadding
                            (mSlidingFinishLayout.getPaddingLeft(),
                                    mSlidingFinishLayout.getPaddingTop() + statusBarHeight,
                                    mSlidingFinishLayout.getPaddingRight(),
                                    mSlidingFinishLayout.getPaddingBottom());
        }
        gps_visible = (ImageView) findViewById(R.id.gps_visible);
        runCalorieTv = (TextView) findViewById(R.id.runCalorieTv);
        lockScreen = (DrawLockScreen) findViewById(R.id.lock_screen);
        lockScreen.setListener(this);
        run_time = (TextView) findViewById(R.id.run_time);
        now_speed = (TextView) findViewById(R.id.now_speed);
        distance = (TextView) findViewById(R.id.distance);
    }

    @Override
    public void unlockBack() {
        Intent intent = new Intent();
        intent.setClass(this, MainSportRunActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void movePercent(float currentPercent) {
        // The drag percentage is used directly as alpha, where 0 is fully transparent and 1 fully
        // opaque.
        mSlidingFinishLayout.setAlpha(currentPercent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An already connected service only needs this activity registered as its listener again;
        // otherwise a bind is started.
        if (mService != null) {
            mService.setLocationCallListener(LockScreenActivity.this);
        } else {
            bindLocationService();
        }
    }

    private void bindLocationService() {
        if (!bindPending) {
            bindPending = true;
            Intent bindIntent = new Intent(this, RunningService.class);
            bindService(bindIntent, mConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
        }
    }

    private void unbindLocationService() {
        unbindService(mConnection);
    }

    @Override
    protected void onDestroy() {
        unbindLocationService();
        if (handler != null) {
            // Pending display updates are dropped so that no queued message touches views after
            // the activity is destroyed.
            handler.removeMessages(4354);
            handler.removeMessages(4353);
        }
        super.onDestroy();
    }

    @Override
    public void onCurrentLocation(double latitude, double longitude) {

    }

    @Override
    public void onReceiveLocation(double totalDistance, double speed, List<LatLng> points) {
        // The values are stored before the message is posted. If several callbacks arrive before
        // the handler runs, the screen shows only the latest values.
        this.speed = speed;
        this.totalDistance = totalDistance;
        if (handler != null) {
            handler.sendEmptyMessage(4353);
        }
    }

    @Override
    public void onRunTimeBack(long cyclingTime) {
        this.cyclingTime = cyclingTime;
        if (handler != null) {
            handler.sendEmptyMessage(4354);
        }
    }

    @Override
    public void onGpsStatus(int status) {
        this.gpsStatus = status;
        if (handler != null) {
            handler.sendEmptyMessage(4355);
        }
    }


    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder must be a RunningService.RunBinder for this cast to succeed.
            mService = ((RunningService.RunBinder) service).getService();
            mService.setLocationCallListener(LockScreenActivity.this);
            LogUtils.e("LockScreenActivity", "ServiceConnection");
            // The flag is cleared only after the listener is registered, so onResume can bind
            // again later if the service disconnects.
            bindPending = false;
        }

        public void onServiceDisconnected(ComponentName className) {
            mService = null;
            bindPending = false;
        }
    };


    /**
     * Maps each message code to the views it refreshes. 4354 updates the run time, 4353 updates
     * distance, speed and calories, and 4355 updates the GPS icon.
     */
    private class BackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4354:
                    run_time.setText(BaseUtils.getRunTimeFormat(cyclingTime));
                    break;
                case 4353:
                    // Distance is divided by 1000 before formatting, so a totalDistance of 2500 is
                    // shown from 2.5. Calories are computed from the same scaled value.
                    distance.setText(BaseUtils.getMainDouble(totalDistance / 1000d));
                    now_speed.setText(BaseUtils.getMainDouble(speed));
                    runCalorieTv.setText(String.valueOf(BaseUtils.getCal(totalDistance / 1000d)));
                    break;
                case 4355:
                    // 61: GPS 定位结果
                    if (gpsStatus == HandlerLocationManager.GPS_LOCATION) {
                        gps_visible.setSelected(true);
                    }else {
                        gps_visible.setSelected(false);
                    }
                    break;
            }
        }
    }

    /**
     * Left empty so that the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
    }


}
