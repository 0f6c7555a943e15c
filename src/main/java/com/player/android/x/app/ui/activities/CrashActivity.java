package com.player.android.x.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.player.android.x.app.databinding.DialogCrashBinding;
import com.player.android.x.app.shared.SplashActivity;

/**
 * Shown by CustomExceptionHandler after an uncaught exception: the error screen with its progress
 * bar, then the app starts again from SplashActivity in a fresh task.
 */
public class CrashActivity extends AppCompatActivity {

    /**
     * How long the error screen stays before the restart.
     */
    public static final long RESTART_DELAY = 3000;

    public DialogCrashBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogCrashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handler.postDelayed(this::restartApp, RESTART_DELAY);
    }

    public final void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
