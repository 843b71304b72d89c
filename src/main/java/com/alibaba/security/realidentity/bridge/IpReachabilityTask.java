/*
 * Resolves the host of a URL on a background thread, probes every address it maps to and gives the
 * caller a map from address text to reachability. Only the first argument is used, and
 * onPostExecute passes the map, or null, to the ResultCallback given at construction.
 */
package com.alibaba.security.realidentity.bridge;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.security.common.track.model.TrackLog;

import java.net.InetAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class IpReachabilityTask extends AsyncTask {
    private static final String TAG = IpReachabilityTask.class.getSimpleName();

    private final ResultCallback callback;

    public IpReachabilityTask(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns null for an empty URL, a URL without a host, or any throwable during parsing, lookup
     * or probing; the throwable's message goes out as a track log.
     */
    private static Map<String, Boolean> resolveIps(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return null;
            }

            String hostname = URI.create(url).getHost();
            if (!TextUtils.isEmpty(hostname)) {
                InetAddress[] ipAddresses = InetAddress.getAllByName(hostname);
                Map<String, Boolean> ipMap = new HashMap<String, Boolean>();
                for (InetAddress ip : ipAddresses) {
                    // Each probe waits at most 100 ms and probes run one after another, so three
                    // addresses can take about 300 ms.
                    boolean reachable = ip.isReachable(100);
                    ipMap.put(ip.getHostAddress(), reachable);
                }

                return ipMap;
            }
        } catch (Throwable e) {
            RPVerifyManager.Holder.getInstance().onTrackLog(
                    TrackLog.createSimpleSdk(TAG, "getIpAddress", e.getMessage()));
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds when the task is executed with String arguments.
        String[] urls = (String[]) params;
        if (urls != null && urls.length > 0) {
            String url = urls[0];
            return resolveIps(url);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        callback.onResult((Map<String, Boolean>) o);
    }

    public interface ResultCallback {
        void onResult(Map<String, Boolean> ipMap);
    }
}
