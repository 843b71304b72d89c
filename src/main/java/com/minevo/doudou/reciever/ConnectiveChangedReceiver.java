/*
 * A single process-wide receiver that turns connectivity broadcasts into higher-level callbacks on
 * registered listeners. init must run before any addListener, because it stores the context,
 * records the starting network type and builds the filter that registration needs. The receiver is
 * registered with the context when the list gains its first listener and unregistered once it
 * becomes empty. Each broadcast schedules one check two seconds later, and broadcasts arriving in
 * that window are ignored. The check compares the fresh network type with the stored one, calls
 * one callback on every listener based on the old/new pair, and then stores the fresh type.
 */
package com.minevo.doudou.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.minevo.xchat_android_library.utils.CollectionUtils;
import com.minevo.xchat_android_library.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectiveChangedReceiver extends BroadcastReceiver {

    private Context context;

    private Handler handler;

    private IntentFilter intentFilter;

    private List<ConnectivityListener> listeners;

    /**
     * Last network type this receiver has seen. It is compared against on each delayed check and
     * is only overwritten when the type actually differs.
     */
    int networkType;

    /**
     * True while a delayed check is queued. It collapses a burst of broadcasts into a single
     * check.
     */
    boolean delayPending;

    final long delayMillis = 2 * 1000;   // 2秒

    private static ConnectiveChangedReceiver instance = new ConnectiveChangedReceiver();


    public static ConnectiveChangedReceiver getInstance(){
        return instance;
    }

    private ConnectiveChangedReceiver(){

    }

    private void registerConnectivityReceiver(){
        // Registers only when the add just made the list size 1, so later listeners reuse the
        // existing registration instead of registering twice.
        if(listeners != null && listeners.size() == 1){
            context.registerReceiver(this,intentFilter);
        }
    }

    private void unregisterConnectivityReceiver(){
        // Unregisters once the last listener is gone. removeListener only reaches this when the
        // list was non-empty beforehand.
        if(CollectionUtils.isEmpty(listeners)){
            context.unregisterReceiver(this);
        }
    }

    public void init(Context context){
        this.context = context;
        // Baseline for the first comparison, so a broadcast that reports the same type as at
        // startup fires no callback.
        this.networkType = NetworkUtils.getNetworkType(context);

        intentFilter = new IntentFilter();
        intentFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
    }

    public void addListener(ConnectivityListener listener){
        if(listener != null){

            if(this.listeners == null){
                this.listeners = new ArrayList<ConnectivityListener>();
            }

            this.listeners.add(listener);

            // Called after the add so the size check in registerConnectivityReceiver sees the new
            // count.
            registerConnectivityReceiver();
        }
    }

    public void removeListener(ConnectivityListener listener){
        if(listener != null && listeners != null && listeners.size() > 0){
            this.listeners.remove(listener);

            unregisterConnectivityReceiver();
        }
    }


    @Override
    public void onReceive(final Context context, Intent intent) {
        if(!delayPending){
            delayPending = true;

            if(handler == null){
                // Created lazily on the thread running onReceive, so the delayed check runs on
                // that thread's looper.
                handler = new Handler();
            }

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cleared before the check, so a broadcast arriving from here on schedules a
                    // fresh check.
                    delayPending = false;
                    // 等待网络稳定

                    int netType = NetworkUtils.getNetworkType(context);
                    // A broadcast that ends on the same type as before produces no callback and no
                    // state change.
                    if(netType != networkType){
                        if(!CollectionUtils.isEmpty(listeners)) {
                            // 1: wifi, 2/3: 移动数据
                            switch (networkType) {
                                // From wifi: a mobile type (2 or 3) gives wifiChange2MobileData,
                                // any other new type gives change2NoConnection. For example, 1
                                // then 2 fires wifiChange2MobileData.
                                case 1:
                                    if(netType == 3 ||
                                            netType == 2){
                                        for(int i=0,size=listeners.size(); i<size; i++){
                                            listeners.get(i).wifiChange2MobileData();
                                        }
                                    }else{
                                        for(int i=0,size=listeners.size(); i<size; i++){
                                            listeners.get(i).change2NoConnection();
                                        }
                                    }
                                    break;
                                // From mobile data: switching to 1 gives mobileDataChange2Wifi,
                                // and anything else non-equal, including a move between 2 and 3,
                                // gives change2NoConnection.
                                case 3:
                                case 2:
                                    if(netType == 1){
                                        for(int i=0,size=listeners.size(); i<size; i++){
                                            listeners.get(i).mobileDataChange2Wifi();
                                        }
                                    }else{
                                        for(int i=0,size=listeners.size(); i<size; i++){
                                            listeners.get(i).change2NoConnection();
                                        }
                                    }
                                    break;
                                // From any other previous type: 1 gives connectiveWifi, 2 or 3
                                // gives connectiveMobileData, and any other value fires nothing
                                // while the type is still stored below.
                                default:
                                    if(netType == 1){
                                        for(int i=0,size=listeners.size(); i<size; i++){
                                            listeners.get(i).connectiveWifi();
                                        }
                                    } else if(netType == 3 ||
                                            netType == 2){
                                        for(int i=0,size=listeners.size(); i<size; i++){
                                            listeners.get(i).connectiveMobileData();
                                        }
                                    }
                                    break;
                            }
                        }

                        // Updated even when there are no listeners, so the next comparison starts
                        // from the latest observed type.
                        networkType = netType;
                    }
                }
            }, delayMillis);
        }
    }


    /**
     * Callbacks run on the handler's thread, one call per listener per detected change.
     */
    public interface ConnectivityListener{

        /**
         * mobile data用户切换至wifi
         */
        void mobileDataChange2Wifi();

        /**
         * wifi用户切换至mobile data
         */
        void wifiChange2MobileData();

        /**
         * 无网连接，无网络
         */
        void change2NoConnection();

        void connectiveWifi();

        void connectiveMobileData();
    }
}
