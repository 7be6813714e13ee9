/*
 * Downloads an update APK in a started service, shows its progress in a notification and opens the
 * system installer once the file is saved. onStartCommand reads the version name and download URL
 * from the intent extras, posts the first notification and calls downloadApk. The download
 * callback then drives updateProgress and, on completion or failure, cancels the notification and
 * stops the service. The notificationManager field doubles as the marker that a download has
 * begun, so further start commands are ignored while it is set.
 */
package com.calrovel.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fei.arms.R;
import com.fei.arms.base.AppManager;
import com.fei.arms.http.callback.DownloadProgressCallback;
import com.fei.arms.http.exception.ApiException;
import com.calrovel.app.download.RequestFactory;
import com.calrovel.config.StorageUtil;
import com.calrovel.util.FileUtils;
import com.calrovel.util.NotificationHelper;

import java.io.File;

public class UpdateService extends Service {

    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Only one of the two builders is assigned, chosen by API level; updateProgress checks the
     * same level to pick the one to reuse.
     */
    private Notification.Builder channelBuilder;
    private NotificationCompat.Builder compatBuilder;
    private String downloadUrl;
    private String versionName;
    private String apkPath;

    /**
     * Every notify and cancel uses this id, so each progress update replaces the same notification
     * instead of adding another.
     */
    private static int notificationId = 99;
    private static int defaultPriority = 1;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The intent can be null when the system restarts the service. The empty bundle then
        // yields no URL, and the service stops itself.
        Bundle bundle = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        versionName = bundle.getString("versionName");
        downloadUrl = bundle.getString("updateUrl");
        if (TextUtils.isEmpty(downloadUrl)) {
            this.stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        // a download is already running
        if (notificationManager != null) {
            return super.onStartCommand(intent, flags, startId);
        }

        notificationManager = NotificationHelper.getNotificationManager(getApplicationContext());

        // Android O and later reject notifications without a channel, so a low-importance channel
        // with vibration off is created first. Older versions use the compat builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationHelper.createNotificationChannel(NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
            channelBuilder = new Notification.Builder(this, channel.getId())
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), android.R.drawable.stat_sys_download))
                    .setProgress(100, 0, false)
                    .setContentTitle(getResources().getString(R.string.app_name) + versionName)
                    .setContentText("等待下载");
            notification = channelBuilder.build();
        } else {
            compatBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), android.R.drawable.stat_sys_download))
                    .setProgress(100, 0, false)
                    .setContentTitle(getResources().getString(R.string.app_name) + versionName)
                    .setContentText("等待下载");
            notification = compatBuilder.build();
        }
        // The bar starts at 0 of 100 with a waiting text until the first progress callback
        // arrives.
        notificationManager.notify(notificationId, notification);

        downloadApk();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * total is the bar maximum and progress its current value, which is also printed with a
     * percent sign, so callers pass 100 and a whole percent.
     */
    private void updateProgress(long total, long progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelBuilder != null) {
                channelBuilder.setProgress((int) total, (int) progress, false);
                channelBuilder.setContentTitle(getResources().getString(R.string.app_name) + versionName);
                channelBuilder.setContentText(progress + "%");
                notification = channelBuilder.build();
                notificationManager.notify(notificationId, notification);
            }
        } else {
            if (compatBuilder != null) {
                compatBuilder.setProgress((int) total, (int) progress, false);
                compatBuilder.setContentTitle(getResources().getString(R.string.app_name) + versionName);
                compatBuilder.setContentText(progress + "%");
                notification = compatBuilder.build();
                notificationManager.notify(notificationId, notification);
            }
        }
    }

    private void downloadApk() {
        try {
            // The download proceeds only while external storage is mounted; otherwise the user
            // gets a toast, the notification is cancelled and the service stops.
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                apkPath = StorageUtil.DOWNLOAD_PATH;
                RequestFactory.createRequest(downloadUrl).savePath(apkPath).saveName("update.apk").execute(new DownloadProgressCallback<String>() {

                    @Override
                    public void onProgress(long finished, long total, boolean done) {
                        // Converts bytes to a whole percent: 512 of 2048 bytes gives 51200 / 2048
                        // = 25, shown as 25% on the 100-step bar.
                        long per = (finished * 100) / total;
                        Log.w("progress", per + "");
                        updateProgress(100, per);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(String path) {
                        Log.w("path", path + "");
                        File file = new File(path);
                        if (!file.exists()) {
                            if (notificationManager != null) {
                                notificationManager.cancel(notificationId);
                            }
                            UpdateService.this.stopSelf();
                            return;
                        }
                        if (notificationManager != null) {
                            notificationManager.cancel(notificationId);
                        }
                        installApk(file);
                        UpdateService.this.stopSelf();
                    }

                    @Override
                    public void onError(ApiException e) {
                        Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
                        if (notificationManager != null) {
                            notificationManager.cancel(notificationId);
                        }
                        UpdateService.this.stopSelf();
                    }
                });

            } else {
                Toast.makeText(AppManager.getInstance().getApplication(), "SDCard not Found", Toast.LENGTH_SHORT).show();
                notificationManager.cancel(notificationId);
                UpdateService.this.stopSelf();
            }
        } catch (Exception e) {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            if (notificationManager != null) {
                notificationManager.cancel(notificationId);
            }
            UpdateService.this.stopSelf();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the installer is started from a service rather
     * than an activity. From Android N on, the URI from FileUtils.fileToUri is granted read
     * permission so the installer can open it.
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //执行的数据类型
        intent.setDataAndType(FileUtils.fileToUri(AppManager.getInstance().getApplication(), file), "application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intent);
    }

    /**
     * Used only as a started service; binding is not supported.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
