package com.player.android.x.app.login;

import static com.player.android.x.app.login.LoginFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.core.CoreActivityTV;
import com.player.android.x.app.androidtv.activities.login.LoginActivityTV;
import com.player.android.x.app.androidtv.activities.profiles.TVProfileSelectActivity;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The TV's account-expired dialog: "try again" logs in again with the stored account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class ExpiredRetryTest {

    @Test
    public void tryAgainLogsInAgainWithTheStoredAccount() throws Exception {
        TestSupport.install();
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "tv-" + System.nanoTime());
        // the expired account as the profile picker leaves it: a fresh token and a chosen profile
        Sessions.signIn(app, "old@example.com", "pf-old", "Pedro");
        SecureStorageManager prefs = SecureStorageManager.getInstance(app);

        ActivityController<CoreActivityTV> core = Robolectric.buildActivity(CoreActivityTV.class).setup();
        TestSupport.waitFor("account-expired dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnTryAgain) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnTryAgain).performClick();
        assertTrue(core.get().isFinishing());
        core.pause().stop().destroy(); // as the system does with a finished activity

        Intent retry = started(LoginActivityTV.class);
        assertTrue(retry.getBooleanExtra("autoLogin", false));
        assertEquals("old@example.com", retry.getStringExtra("CURRENT_EMAIL_ADDRESS"));
        assertEquals(0L, prefs.getLong("TokenIssuedAt", 0L));
        // the login screen signs in again (not straight back to the expired home screen)
        Robolectric.buildActivity(LoginActivityTV.class, retry).setup();
        started(TVProfileSelectActivity.class);
    }
}
