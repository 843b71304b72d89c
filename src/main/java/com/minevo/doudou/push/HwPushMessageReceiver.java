/*
 * Posts a fixed-text local notification whenever a message arrives through the push service,
 * without reading the message itself. Tapping the notification sends a broadcast to
 * NotificationClickReceiver. On Android O and later, a silent, high-importance channel is
 * registered first and the notification is attached to it. The other callbacks are empty
 * overrides.
 */
package com.minevo.doudou.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.huawei.hms.push.RemoteMessage;
import com.netease.nimlib.sdk.mixpush.HWPushMessageService;
import com.minevo.doudou.R;
import com.minevo.doudou.reciever.NotificationClickReceiver;

/**
 *华为 推送接收类
 */
public class HwPushMessageReceiver extends HWPushMessageService {
    private final String TAG = HwPushMessageReceiver.class.getSimpleName();

    @Override
    public void onMessageSent(String s) {

    }

    @Override
    public void onSendError(String s, Exception e) {

    }

    //收到服务端发来的消息
    @Override
    public void onMessageReceived(RemoteMessage msg) {
        Notification.Builder builder;
        builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.app_logo);
        builder.setContentTitle("哈哈哈哈");
        builder.setContentText("点击返回哈哈哈哈");
        builder.setTicker("正在房间哈哈哈哈");
        Intent intent = new Intent(HwPushMessageReceiver.this, NotificationClickReceiver.class);
        // The request code is the current time cut to an int, so posts made in different
        // milliseconds usually get separate PendingIntents, and FLAG_UPDATE_CURRENT refreshes one
        // whose code repeats.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), ((int) System.currentTimeMillis()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The same channel id is registered on every message; the system keeps a channel that
            // already exists instead of adding another.
            String channelId = getPackageName() + "2";
            NotificationChannel channel = new NotificationChannel(channelId, "进入房间哈哈哈哈",
                    NotificationManager.IMPORTANCE_HIGH);//@param id      渠道的id。 @param name    渠道的名字，这个名字要告诉用户，能简介地表示渠道的用途。 @param importance 渠道的重要程度。
            channel.setSound(null, null);//静音
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);//注册渠道
            builder.setChannelId(channelId);
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 10010 makes each new message replace the notification already shown rather
        // than stacking a second one.
        notificationManager.notify(10010, builder.build());
    }

    @Override
    public void onDeletedMessages() {

    }

    @Override
    public void onNewToken(String s) {

    }
}
