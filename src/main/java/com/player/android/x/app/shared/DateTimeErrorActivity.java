/*
 * Shows a blocking screen when the device clock is not set to automatic, and sends the user back
 * to the splash screen once it is. onCreate inflates the layout and checks that the settings
 * button, exit button and message text all exist. It then builds the binding and wires the
 * buttons: one opens the system date settings, the other closes the app's activities. Each
 * onResume, including the return from the settings screen, queues a check on a static
 * single-thread executor. If SplashActivity.isAutoTimeOn reports true, the activity starts
 * SplashActivity on the main thread and finishes itself.
 */
package com.player.android.x.app.shared;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;
import com.player.android.x.app.databinding.DateTimeErrorBinding;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DateTimeErrorActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate, after all three required views are found; it stays null when the
     * missing-view exception below is thrown.
     */
    public DateTimeErrorBinding binding;

    public static final int NO_FLAGS = 0;

    /**
     * Static, so every instance of this activity shares one worker thread, and queued time checks
     * run one after another, off the main thread.
     */
    public static final Executor BACKGROUND = Executors.newSingleThreadExecutor();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (binding == null) {
            View root = getLayoutInflater().inflate(2131558429, null, false);
            // Id de la primera vista obligatoria que falte en el layout
            int missingId = R.id.settings;
            AppCompatButton settingsView = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.settings);
            if (settingsView != null) {
                // Each lookup records its id first, so if settings exists but exit does not, the
                // exception names exit rather than settings.
                missingId = R.id.exit;
                AppCompatButton exitView = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.exit);
                if (exitView != null) {
                    missingId = R.id.dateTimeErrorTV;
                    TextView messageView = (TextView) ViewBindings.findChildViewById(root, R.id.dateTimeErrorTV);
                    if (messageView != null) {
                        binding = new DateTimeErrorBinding((LinearLayout) root, settingsView, exitView, messageView);
                        setContentView(binding.rootView);

                        // These lookups run after setContentView and return the same views the
                        // binding already holds.
                        TextView messageTV = findViewById(R.id.dateTimeErrorTV);
                        Button SettingsButton = findViewById(R.id.settings);
                        Button exitButton = findViewById(R.id.exit);

                        String messageText = "La fecha y hora de tu dispositivo no est\u00e1n sincronizadas correctamente. " +
                                "Por favor, ajusta la configuraci\u00f3n de fecha y hora autom\u00e1ticas para continuar.";

                        messageTV.setText(messageText);

                        SettingsButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Abrir la configuraci\u00f3n de fecha y hora del sistema
                                Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                                startActivity(intent);
                            }
                        });

                        exitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finishAffinity(); // Cierra las actividades de la tarea
                            }
                        });
                        return;
                    }
                }
            }
            // Reached only when a lookup returned null; missingId then holds the first absent
            // view.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Comprobar la validez de la hora en segundo plano
        // Once automatic date and time is on, the app starts again from the splash.
        Runnable check = () -> {
            if (SplashActivity.isAutoTimeOn(this)) {
                // The check runs on the executor thread, so the navigation is posted back to the
                // main thread.
                runOnUiThread(() -> {
                    startActivity(new Intent(this, SplashActivity.class));
                    // Finishing removes this screen, so going Back from the splash does not return
                    // to the error.
                    finish();
                });
            }
        };
        BACKGROUND.execute(check);
    }
}
