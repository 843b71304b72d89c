package com.minevo.doudou;

import android.provider.Settings;

import com.minevo.doudou.application.XChatApplication;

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
    }
}
