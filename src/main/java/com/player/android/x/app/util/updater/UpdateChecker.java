/*
 * Checks a JSON update description passed in at construction against the installed versionName
 * and, on request, downloads and opens the APK it names. Both jobs run on one single-thread
 * executor, so they never overlap and run in submission order, while every UpdateHandler callback
 * is posted to the main looper. The download streams into update.apk under the app's external
 * Downloads directory, updating one notification and the handler as it goes, then hands the file
 * to installApk, which opens the system installer through a FileProvider URI.
 */
package com.player.android.x.app.util.updater;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.player.android.x.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateChecker {

    private final Context context;
    private final String updateJson;
    private final UpdateHandler handler;
    private final ExecutorService executorService;

    private static final String CHANNEL_ID = "UpdateNotification";
    /**
     * One id for start, progress and dismissal, so each notify replaces the same notification.
     */
    private static final int NOTIFICATION_ID = 123;

    public interface UpdateHandler {
        void onUpdateAvailable(UpdateInfo updateInfo);
        void onNoUpdateAvailable();
        /**
         * total is the raw content length and can be zero or negative when the server sends none;
         * isDownloaded is true once the whole-number percent reaches 100.
         */
        void onDownloadUpdateProgress(long progress, long total, boolean isDownloaded);
    }

    public UpdateChecker(@NonNull Context context, @NonNull String updateJson, @NonNull UpdateHandler handler) {
        this.context = context;
        this.updateJson = updateJson;
        this.handler = handler;
        this.executorService = Executors.newSingleThreadExecutor();
    }

    public void downloadAndInstallUpdate(UpdateInfo updateInfo) {
        String apkUrl = updateInfo.url;
        executorService.execute(() -> {
            NotificationManager notificationManager = createNotificationManager(context);
            NotificationCompat.Builder builder = startNotification(context, notificationManager);
            try {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(apkUrl).build();
                // try-with-resources closes the response, and with it the body stream, after the
                // download and install steps return.
                try (Response response = client.newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        InputStream inputStream = body.byteStream();
                        long contentLength = body.contentLength();
                        String apkFilepath = downloadApk(inputStream, contentLength, builder, notificationManager);
                        if (apkFilepath != null) {
                            installApk(context, apkFilepath);
                        }
                    }
                }
            } catch (IOException e) {
                // A failed connection or read only clears the notification; the handler gets no
                // failure callback.
                dismissNotification(context);
            }
        });
    }

    private String downloadApk(InputStream inputStream, long contentLength, NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager) {
        // Same file name each time, so every download overwrites the last one.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try (FileOutputStream fileOutputStream = new FileOutputStream(file); InputStream source = inputStream) {
            byte[] buffer = new byte[8192];
            int bytesRead;
            long totalBytesRead = 0;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
                totalBytesRead += bytesRead;
                updateNotificationProgress(notificationBuilder, notificationManager, totalBytesRead, contentLength);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();
            // With an unknown length the loop only showed an indeterminate bar at 0%; this final
            // call uses the byte count as the total, so 3,000,000 bytes read reports 100% and
            // isDownloaded true.
            if (contentLength <= 0 && totalBytesRead > 0) {
                updateNotificationProgress(notificationBuilder, notificationManager, totalBytesRead, totalBytesRead);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            dismissNotification(context);
        }
        return null;
    }

    private void updateNotificationProgress(NotificationCompat.Builder builder, NotificationManager manager, long bytesDownloaded, long contentLength) {
        // Multiplying in long before dividing avoids int overflow: 4,500,000 of 9,000,000 bytes
        // gives 450,000,000 / 9,000,000 = 50.
        int progress = contentLength > 0 ? (int) ((bytesDownloaded * 100) / contentLength) : 0;
        builder.setProgress(100, progress, contentLength <= 0);
        builder.setContentText("Descargado: " + progress + "%");
        manager.notify(NOTIFICATION_ID, builder.build());
        // Runs once per read of up to 8192 bytes, so a large download posts many progress
        // callbacks.
        new Handler(Looper.getMainLooper()).post(() -> handler.onDownloadUpdateProgress(bytesDownloaded, contentLength, progress == 100));
    }

    public boolean fileExists(String filepath) {
        File file = new File(filepath);
        return file.exists();
    }

    public void installApk(Context context, String filepath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus .provider and must match a FileProvider
        // configured for this app; getUriForFile throws if the path lies outside its roots.
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filepath));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (!fileExists(filepath)) return;

        // A missing or undersized file returns silently, leaving the download notification showing
        // and sending no callback.
        File file = new File(filepath);

        // Files smaller than 18 MiB are not installed
        if (file.length() < 72 * 256 * 1024) return;

        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        // Needed because the context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dismissNotification(context);
        context.startActivity(intent);
    }

    private NotificationManager createNotificationManager(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; registering the same id on every download keeps a
        // single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Update Notification", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        return notificationManager;
    }

    private NotificationCompat.Builder startNotification(Context context, NotificationManager notificationManager) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle("X Player")
                .setContentText("Descargando actualización...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
        // The builder is returned so progress updates keep this title, icon and channel.
        return builder;
    }

    public void checkForUpdates() {
        executorService.execute(() -> {
            try {
                Gson gson = new Gson();
                // The JSON is the constructor's string; nothing is fetched here. Malformed JSON, a
                // null latestVersion or a digit run too long for a long all throw and end in
                // onNoUpdateAvailable.
                UpdateInfo updateInfo = gson.fromJson(updateJson, UpdateInfo.class);

                String currentVersion = getCurrentAppVersion();
                if (updateInfo != null && isUpdateAvailable(currentVersion, updateInfo.latestVersion)) {
                    new Handler(Looper.getMainLooper()).post(() -> handler.onUpdateAvailable(updateInfo));
                } else {
                    new Handler(Looper.getMainLooper()).post(handler::onNoUpdateAvailable);
                }
            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(handler::onNoUpdateAvailable);
            }
        });
    }

    private String getCurrentAppVersion() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private boolean isUpdateAvailable(String currentVersion, String latestVersion) {
        // Compares dot-separated parts numerically, with missing parts as 0: 1.2 against 1.10
        // gives 2 < 10, an update; 1.2.0 against 1.2 is equal, so none.
        String[] current = currentVersion.split("\\.");
        String[] latest = latestVersion.split("\\.");
        for (int i = 0; i < Math.max(current.length, latest.length); i++) {
            long c = i < current.length ? parseVersionPart(current[i]) : 0;
            long l = i < latest.length ? parseVersionPart(latest[i]) : 0;
            if (c != l) return c < l;
        }
        return false;
    }

    private static long parseVersionPart(String part) {
        // Keeps only leading digits: 3-beta gives 3, and a part with no leading digit, such as
        // rc1, counts as 0.
        String digits = part.trim().replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public void dismissNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    /**
     * Gson fills these by matching JSON keys to field names; latestVersion drives the comparison
     * and url is the download source.
     */
    public static class UpdateInfo {
        public String latestVersion;
        public String latestVersionCode;
        public String[] releaseNotes;
        public String url;
        public boolean force;
    }
}
