package com.minevo.doudou;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.minevo.doudou.application.XChatApplication;
import com.minevo.doudou.avroom.activity.AVRoomActivity;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The app's Application as it runs on a device here: the stand-in server is up and the app pointed at it
 * before it starts, and the device has the ANDROID_ID that Robolectric's host leaves unset.
 * robolectric.properties names it for every test and the start command.
 */
public class DeviceApplication extends XChatApplication {
    @Override
    public void onCreate() {
        StandIn.server();
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5f3d8c1a2b4e6f70");
        super.onCreate();
        registerActivityLifecycleCallbacks(new RoomFrames());
    }

    /**
     * Seat 8 of a room pops its stars without end while empty; with Robolectric's Choreographer moving the clock on
     * each frame, idle() would then never return. From a room screen's creation on, frames run only as the test clock
     * moves (StandIn.await moves it a few frames at a time); the Choreographer's resetter unpauses it for the next test.
     * A screen shown meanwhile still gets its first frame, as a device draws it: the clock moves one frame once its
     * window is added (the controller's visible() idles the looper after resume; async, so the layout's barrier
     * does not hold it).
     */
    private static final class RoomFrames implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof AVRoomActivity) ShadowChoreographer.setPaused(true);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            if (ShadowChoreographer.isPaused()) {
                Handler.createAsync(Looper.getMainLooper()).post(() -> ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay()));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
