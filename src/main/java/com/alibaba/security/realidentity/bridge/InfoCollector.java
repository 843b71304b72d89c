/*
 * Assembles three report beans (app, device and network info) from the RPVerifyManager singleton's
 * context, verify token and session, plus Android build and CPU data. Each builder is static and
 * independent, so callers may use them in any order, but each reads the singleton, which must
 * already hold the values it needs.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.os.Build;

import com.alibaba.security.biometrics.jni.ALBiometricsJni;
import com.alibaba.security.biometrics.jni.VersionKey;
import com.alibaba.security.realidentity.bean.AppInfo;
import com.alibaba.security.realidentity.bean.DeviceInfo;
import com.alibaba.security.realidentity.bean.NetWorkInfo;

import app.util.appinfo.AppNameUtil;
import com.minevo.xchat_android_library.utils.VersionUtil;
import app.common.util.CpuInfo;
import app.common.util.NetworkUtils;
import app.common.util.StringUtils;

public final class InfoCollector {

    public static AppInfo buildAppInfo() {
        Context context = RPVerifyManager.InstanceHolder.getInstance().context;
        String verifyToken = RPVerifyManager.InstanceHolder.getInstance().verifyToken;
        AppInfo appInfo = new AppInfo();
        // The version tag is computed natively from context and token even when context is null,
        // and the result passes through StringUtils.normalize before being stored.
        String tag = ALBiometricsJni.genVersionTag(context, verifyToken);
        appInfo.setVersionTag(StringUtils.normalize(tag));
        // Name and version need a context, so without one those two fields stay unset while the
        // SDK constants below are still filled.
        if (context != null) {
            appInfo.setName(AppNameUtil.getAppName(context));
            appInfo.setVersion(VersionUtil.getVersionName(context));
        }
        appInfo.setRpSdkVersion(VersionKey.RP_SDK_VERSION);
        appInfo.setRpSdkName("rpsdk");
        appInfo.setFlSdkName("Hisign");
        appInfo.setFlSdkVersion("3.3.0");
        return appInfo;
    }

    public static DeviceInfo buildDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setNeon(CpuInfo.hasNeon());
        deviceInfo.setOsName("Android");
        deviceInfo.setOsVersion(Build.VERSION.RELEASE);
        // Both tokens come from the singleton's session, so session must be non-null here or this
        // throws NullPointerException.
        deviceInfo.setUmidToken(RPVerifyManager.InstanceHolder.getInstance().session.getUmidToken());
        deviceInfo.setWuaToken(RPVerifyManager.InstanceHolder.getInstance().session.getWuaToken());
        return deviceInfo;
    }

    public static NetWorkInfo buildNetWorkInfo() {
        Context context = RPVerifyManager.InstanceHolder.getInstance().context;
        NetWorkInfo netWorkInfo = new NetWorkInfo();
        // All four network fields are read from the same context, and the network state lookup
        // also takes the verify token.
        netWorkInfo.setConnected(NetworkUtils.isConnected(context));
        netWorkInfo.setNetworkState(NetworkUtils.getNetworkState(context, RPVerifyManager.InstanceHolder.getInstance().verifyToken));
        netWorkInfo.setOperator(NetworkUtils.getOperator(context));
        netWorkInfo.setWifiProxy(NetworkUtils.getWifiProxy(context));
        return netWorkInfo;
    }
}
