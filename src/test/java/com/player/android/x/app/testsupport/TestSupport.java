package com.player.android.x.app.testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.player.android.x.app.shared.managers.DomainManager;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Shared set-up of the Robolectric tests that talk to the stand-in server (stubs/server). */
public final class TestSupport {
    /** Where stubs/server/start.sh (run by `mvn test`) serves the API. */
    public static final String BASE_URL = "http://localhost:8765/api/";

    /** Process-wide singletons that would otherwise carry one test's Context or state into the next. */
    private static final String[] SINGLETONS = {
            "com.player.android.x.app.util.sharedPrefs.SecureStorageManager",
            "com.player.android.x.app.shared.managers.DomainManager",
            "com.player.android.x.app.database.DatabaseManager",
            "com.player.android.x.app.database.CacheDatabaseManager",
            "com.player.android.x.app.repositories.AccountRepository",
            "com.player.android.x.app.repositories.ChannelRepository",
            "com.player.android.x.app.repositories.ContinueWatchingRepository",
            "com.player.android.x.app.repositories.GenreRepository",
            "com.player.android.x.app.repositories.MovieRepository",
            "com.player.android.x.app.repositories.PlataformRepository",
            "com.player.android.x.app.repositories.ProfileRepository",
            "com.player.android.x.app.repositories.SerieRepository",
            "com.player.android.x.app.shared.managers.MediaPlaybackManager",
            "com.player.android.x.app.shared.ExoPlayerHelpers.ExoPlayerSingleton",
    };

    private TestSupport() {}

    /** Call first in every test's @Before. */
    public static void install() {
        FakeAndroidKeyStore.install();
        retrofitCallbacksOnMainLooper();
        for (String name : SINGLETONS) {
            try {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ClassNotFoundException e) {
                // not in the build (yet)
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Retrofit picks its callback thread once, from the VM name: on a device ("Dalvik") the main
     * looper, on the JVM the OkHttp thread (where the repositories' setValue would throw). Retrofit
     * is set up as on a device; OkHttp, set up first, keeps its JVM platform.
     */
    private static void retrofitCallbacksOnMainLooper() {
        String vmName = System.getProperty("java.vm.name");
        try {
            Class.forName("okhttp3.internal.platform.Platform", true, TestSupport.class.getClassLoader());
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, TestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vmName);
        }
    }

    /** What SplashActivity does at start: the domain list and the player base URL point at the server. */
    public static void useServer(Context context) {
        DomainManager.getInstance().setAvailableDomains(Collections.singletonList(BASE_URL));
        SecureStorageManager.getInstance(context).updateBaseUrl(BASE_URL);
    }

    /**
     * Lets main-looper time pass, 50 ms a step (callbacks of real network calls, the player's clock,
     * animations and delayed posts run with it), until cond holds; at most ~20 s of real time.
     */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
