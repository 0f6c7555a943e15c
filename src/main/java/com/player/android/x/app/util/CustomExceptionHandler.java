/*
 * Uncaught-exception handler that opens CrashActivity in a new task, then passes the exception to
 * the wrapped handler if there is one.
 */
package com.player.android.x.app.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.player.android.x.app.ui.activities.CrashActivity;

public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

    public final Context context;
    @Nullable public final Thread.UncaughtExceptionHandler defaultHandler;

    public CustomExceptionHandler(@Nullable Thread.UncaughtExceptionHandler defaultHandler, Context context) {
        this.defaultHandler = defaultHandler;  // Capture the default handler
        this.context = context;
    }

    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        try {
            // Launch the CrashActivity
            Intent intent = new Intent(context, CrashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context,
            // such as the Application passed in by ArchLifecycleApp.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A failed launch is only printed; the finally block still forwards the exception.
            e.printStackTrace();
        } finally {
            // Call the default handler to let the app crash
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }
}
