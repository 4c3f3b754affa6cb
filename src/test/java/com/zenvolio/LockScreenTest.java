/*
 * Drives a run without a device: RunningService is bound to the lock screen, two simulated GPS
 * locations produce distance, speed and calories, screen-off reopens the lock screen, and a
 * full-width slide on lock_screen unlocks into MainSportRunActivity.
 */
package com.zenvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zenvolio.app.R;
import com.zenvolio.app.module.running.RunningService;
import com.zenvolio.app.module.running.activity.LockScreenActivity;
import com.zenvolio.app.module.running.activity.MainSportRunActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LockScreenTest extends AppTest {

    private static Location fix(double latitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(121.0);
        location.setTime(time);
        // Elapsed-realtime nanoseconds follow the wall time, so both clocks show the same gap
        // between the two locations.
        location.setElapsedRealtimeNanos(time * 1_000_000L);
        return location;
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void showsTheRunAndUnlocks() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RunningService service = Robolectric.setupService(RunningService.class);
        // Makes the app's bindService return this service's binder, as Robolectric does not bind
        // services itself.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RunningService.class), service.onBind(null));
        LockScreenActivity activity = Robolectric.setupActivity(LockScreenActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).simulateLocation(fix(31.0, 0));
        // 0.02255° of latitude is about 2.5 km, covered in 600,000 ms, 10 minutes, so the speed is
        // 2.5 km ÷ 1/6 h = 15 km/h.
        shadowOf(locationManager).simulateLocation(fix(31.02255, 600_000));
        // Three seconds of main-looper time become the 00:00:03 run time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2.5", text(activity, R.id.distance));
        assertEquals("15", text(activity, R.id.now_speed));
        // 155 equals getCal(2.5): 2.5 × 60 × 1.036 = 155.4, rounded.
        assertEquals("155", text(activity, R.id.runCalorieTv));
        assertEquals("00:00:03", text(activity, R.id.run_time));
        assertTrue(activity.findViewById(R.id.gps_visible).isSelected());

        // Turning the screen off must start LockScreenActivity again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Back must not close the lock screen; only the slide does.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        View lock = activity.findViewById(R.id.lock_screen);
        View layout = activity.findViewById(R.id.sildingFinishLayout);
        touch(lock, MotionEvent.ACTION_DOWN, 0);
        touch(lock, MotionEvent.ACTION_MOVE, lock.getWidth() / 4f);
        // A quarter-width drag only fades the layout; it does not unlock.
        assertTrue(layout.getAlpha() < 1);
        touch(lock, MotionEvent.ACTION_MOVE, lock.getWidth());
        // Releasing after a full-width drag opens the run screen and finishes this one.
        touch(lock, MotionEvent.ACTION_UP, lock.getWidth());
        assertEquals(MainSportRunActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
