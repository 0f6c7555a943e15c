/*
 * Application class that starts Firebase, loads Remote Config, sets up Sentry from a Remote Config
 * DSN and installs a crash-reporting handler chain. onCreate calls setupRemoteConfig, whose fetch
 * completes asynchronously and only then calls initializeSentry, which sets isSentryInitialized on
 * success. setupExceptionHandling runs in onCreate right after, so a crash before the fetch
 * completes is not sent to Sentry. Uncaught exceptions reaching the default handler go through the
 * installed lambda, then CustomExceptionHandler, then whichever handler was the default before.
 */
package com.player.android.x.app.util;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.player.android.x.app.R;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroid;

public class ArchLifecycleApp extends MultiDexApplication {

    /**
     * Assigned in setupRemoteConfig and read by initializeSentry, usually from the fetch
     * completion callback.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Holds the CustomExceptionHandler the crash lambda forwards to after reporting; null until
     * setupExceptionHandling runs.
     */
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Becomes true only when SentryAndroid.init returns without throwing; the crash lambda checks
     * it before calling Sentry.
     */
    public boolean isSentryInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // One try covers every step, so if one throws, the later ones (including installing the
        // crash handler) are skipped and the error is only recorded.
        try {
            // Inicializar Firebase
            FirebaseApp.initializeApp(this);

            // Configurar Remote Config
            setupRemoteConfig();

            // Marcar Crashlytics como activo
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

            // Configurar el manejador de excepciones
            setupExceptionHandling();

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public final void setupRemoteConfig() {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            // At 3600 seconds, a real fetch happens at most once an hour; earlier fetches reuse
            // cached values.
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);

            // Definir valores predeterminados desde XML
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            // Recuperar valores con manejo de errores
            remoteConfig.fetchAndActivate().addOnCompleteListener(task -> {
                // The listener runs whether fetchAndActivate succeeds or fails, so Sentry setup is
                // attempted either way with whatever values are active then.
                try {
                    initializeSentry();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
        } catch (Exception e) {
            // Reached if setup itself throws; Sentry is then tried directly, and remoteConfig may
            // still be null here.
            FirebaseCrashlytics.getInstance().recordException(e);
            // Intentar inicializar Sentry si falla Remote Config
            initializeSentry();
        }
    }

    public final void initializeSentry() {
        try {
            String sentryDsn = "";

            // Get DSN with fallback
            try {
                // If remoteConfig is null, this throws and the inner catch keeps the initial value
                // for validation to judge.
                sentryDsn = remoteConfig.getString("sentry_server_dsn_v4");
            } catch (Exception e) {
                // Continue with empty DSN (rejected by validation)
            }

            // Validate DSN
            if (!isValidDsn(sentryDsn)) {
                // An invalid DSN only gets a log line; Sentry stays uninitialized and
                // isSentryInitialized keeps its value.
                String errorMsg = "DSN de Sentry no válido: " + sentryDsn;
                FirebaseCrashlytics.getInstance().log(errorMsg);
                return;
            }

            // Initialize Sentry with validated DSN
            final String finalSentryDsn = sentryDsn;

            // All options are applied inside the init callback, before Sentry starts sending.
            SentryAndroid.init(this, options -> {
                options.setDsn(finalSentryDsn);
                options.setEnableAutoSessionTracking(true);
                options.setAttachStacktrace(true);
                options.setSendDefaultPii(true);
                options.setEnvironment("production");

                // Returning null from beforeSend drops the event; otherwise it is sent unchanged.
                options.setBeforeSend((event, hint) -> {
                    // Ensure DSN is still valid during runtime
                    if (!isValidDsn(finalSentryDsn)) {
                        FirebaseCrashlytics.getInstance().log("DSN de Sentry no válido");
                        return null;
                    }
                    return event;
                });
            });

            isSentryInitialized = true;
            Log.i("Sentry", "Sentry inicializado correctamente");

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(
                    new Exception("Error inicializando Sentry: " + e.getMessage())
            );
            // Any init failure marks Sentry unavailable, so the crash lambda skips it and uses
            // only Crashlytics.
            isSentryInitialized = false;
        }
    }

    public final boolean isValidDsn(String dsn) {

        return dsn != null &&
                !dsn.isEmpty() &&
                dsn.startsWith("http") &&
                dsn.contains("@");
    }


    /**
     * Wraps the default handler present at this moment in CustomExceptionHandler, then installs a
     * lambda that reports first and delegates to that wrapper.
     */
    public final void setupExceptionHandling() {
        // The crash screen (CustomExceptionHandler) comes before the system's handler.
        defaultHandler = new CustomExceptionHandler(Thread.getDefaultUncaughtExceptionHandler(), this);

        // Reporting errors are swallowed and finally still forwards the throwable, so the crash
        // screen and the earlier handler run regardless.
        Thread.UncaughtExceptionHandler customHandler = (thread, throwable) -> {
            try {
                // Intentar enviar a Sentry si está inicializado
                if (isSentryInitialized) {
                    Sentry.captureException(throwable);
                }

                // SIEMPRE enviar a Crashlytics como backup
                FirebaseCrashlytics.getInstance().recordException(throwable);

            } catch (Exception e) {
                // Los errores de reporte se ignoran; el manejador por defecto se llama abajo
            } finally {
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        };

        // Replaces the process default; the lambda reads defaultHandler at crash time, so it must
        // already be set, as it is above.
        Thread.setDefaultUncaughtExceptionHandler(customHandler);
    }




    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the attached base context, so it must follow
        // super.attachBaseContext.
        MultiDex.install(this);
    }
}
