/*
 * Caches the system NotificationManager in a static field on first request and builds notification
 * channels that share one fixed id and name, with only the importance chosen by the caller.
 */
package com.calrovel.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

public class NotificationHelper {
    private static NotificationManager manager;

    /**
     * 获取通知管理
     */
    public static NotificationManager getNotificationManager(Context context) {
        // The first caller's Context supplies the manager; later calls return the cached instance
        // whatever Context they pass.
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    static String channelName = "demo";
    static String channelId   = "qiyu_channel_id";
    static String channelDescription   = "qiyu_channel_description";
    private static int importance;

    /**
     * 创建通知渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(int importance) {
        // 在API>=26的时候，创建通知栏渠道
        return new NotificationChannel(channelId, channelName, importance);
    }
}
