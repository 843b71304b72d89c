/*
 * Foreground service that shows a status-bar notification while the user is in a room. startDaemon
 * starts it as a foreground service, and onStartCommand builds the notification using the current
 * room's title from AvRoomDataManager. Tapping the notification sends a broadcast to
 * NotificationClickReceiver. On Android O and above a silent channel is created first. stopDaemon
 * stops the service, which removes the foreground notification.
 */
package com.minevo.doudou.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.minevo.doudou.R;
import com.minevo.doudou.reciever.NotificationClickReceiver;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.bean.RoomInfo;

/**
 * 前台服务，在房间内时显示状态栏通知
 */
public class DaemonService extends Service {


    // title
    private String roomTitle = "未知房间";


    /**
     * roomInfo must not be null, since getTitle is called on it. startForegroundService obliges
     * the service to call startForeground soon after, which onStartCommand does.
     */
    public static void startDaemon(Context context, RoomInfo roomInfo) {
        Intent intent = new Intent(context, DaemonService.class);
        intent.putExtra("title", roomInfo.getTitle());
        ContextCompat.startForegroundService(context, intent);
    }

    public static void stopDaemon(Context context) {
        context.stopService(new Intent(context, DaemonService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // roomTitle lives in the field across start commands. When there is no current room, it
        // keeps the last title, or "未知房间" on first use.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {
            roomTitle = roomInfo.getTitle();
        }
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.app_logo);
        builder.setContentTitle(roomTitle);
        builder.setContentText("点击返回房间");
        builder.setTicker("正在房间内");
        Intent notificationIntent = new Intent(this, NotificationClickReceiver.class);
        // The request code comes from the current time cast to int. FLAG_UPDATE_CURRENT refreshes
        // an existing matching PendingIntent.
        PendingIntent pt = PendingIntent.getBroadcast(getApplicationContext(), (int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pt);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name plus "1". Creating a channel that already exists
            // does not change its importance or sound, and the null sound keeps the notification
            // silent.
            String id = getPackageName() + "1";
            NotificationChannel mChannel = new NotificationChannel(id, "进入房间通知", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(null, null);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
            builder.setChannelId(id);
        }

        // Fixed id 100 means each start command replaces the same notification rather than adding
        // another.
        startForeground(100, builder.build());

        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
