package com.player.android.x.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.ui.activities.CrashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ArchLifecycleAppTest {

    @Test
    public void applicationStartsWithFirebaseRemoteConfigAndCrashHandler() {
        ArchLifecycleApp app = (ArchLifecycleApp) RuntimeEnvironment.getApplication();
        // the Remote Config defaults from res/xml are in effect
        TestSupport.waitFor("remote config defaults", () ->
                app.remoteConfig.getString("app_update_settings").contains("latestVersion"));
        assertTrue(app.remoteConfig.getString("api_domains").contains("localhost"));
        // the app's handler is installed over the default one
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() != app.defaultHandler);
        // no DSN configured: Sentry stays off
        assertFalse(app.isSentryInitialized);
    }

    @Test
    public void anUncaughtExceptionOpensTheCrashScreen() {
        ArchLifecycleApp app = (ArchLifecycleApp) RuntimeEnvironment.getApplication();
        // one process, one app: set up again over the JVM's own (empty) handler, not over the
        // handlers that earlier tests' apps left in this JVM
        Thread.setDefaultUncaughtExceptionHandler(null);
        app.setupExceptionHandling();
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(CrashActivity.class.getName(),
                Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
