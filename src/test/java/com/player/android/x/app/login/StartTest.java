package com.player.android.x.app.login;

import static com.player.android.x.app.login.LoginFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.player.android.x.app.androidtv.activities.login.LoginActivityTV;
import com.player.android.x.app.shared.DateTimeErrorActivity;
import com.player.android.x.app.shared.SplashActivity;
import com.player.android.x.app.shared.managers.DomainManager;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/** The launcher: server setting, login screen of a phone or a TV, the date-and-time check. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Context context;

    @Before
    public void setUp() {
        TestSupport.install(); // no useServer: the splash is what sets the server up
        context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + System.nanoTime());
    }

    private static void startSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void phoneStartsTheLoginScreenAgainstTheConfiguredServer() throws Exception {
        startSplash();

        Intent login = started(LoginActivity.class);
        assertNull(login.getExtras());
        SecureStorageManager prefs = SecureStorageManager.getInstance(context);
        assertEquals(TestSupport.BASE_URL, prefs.getBaseUrl());
        assertEquals(Collections.singletonList(TestSupport.BASE_URL), DomainManager.getInstance().getAllDomains());
        assertTrue(prefs.getBoolean("showDemoBtn"));
        assertTrue(new JSONObject(prefs.getString("contactInfo")).getString("link").startsWith("http://localhost:8765/"));
        // the login screen then reaches the server (server date) and shows its first page
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        TestSupport.waitFor("welcome page", () -> activity.welcomeFragment.isVisible());
    }

    @Test
    @Config(qualifiers = "television")
    public void tvStartsTheTvLoginScreenWithItsPairingCode() {
        startSplash();

        Intent login = started(LoginActivityTV.class);
        LoginActivityTV activity = Robolectric.buildActivity(LoginActivityTV.class, login).setup().get();
        TestSupport.waitFor("pairing code", () -> PairingTest.shownCode(activity).matches("\\d{4} \\d{4}"));
    }

    @Test
    public void dateTimeScreenUntilAutomaticTimeIsOn() {
        ContentResolver resolver = context.getContentResolver();
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 0);
        startSplash();
        Intent error = started(DateTimeErrorActivity.class);

        ActivityController<DateTimeErrorActivity> controller = Robolectric.buildActivity(DateTimeErrorActivity.class, error).setup();
        DateTimeErrorActivity screen = controller.get();
        assertTrue(screen.binding.dateTimeErrorTV.getText().toString().contains("fecha y hora"));
        screen.binding.settings.performClick();
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        AtomicBoolean checked = new AtomicBoolean();
        DateTimeErrorActivity.BACKGROUND.execute(() -> checked.set(true));
        TestSupport.waitFor("the check of the first resume", checked::get);
        assertFalse(screen.isFinishing());

        // back from the settings with automatic time on: the app starts again from the splash
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1);
        controller.pause().resume();
        started(SplashActivity.class);
        assertTrue(screen.isFinishing());
    }
}
