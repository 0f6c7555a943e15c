package com.player.android.x.app.login;

import static com.player.android.x.app.login.LoginFlow.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.player.android.x.app.shared.SplashActivity;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.ui.activities.profiles.ProfileSelectActivity;
import com.player.android.x.app.ui.fragments.login.RegisterFragment;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The phone login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private SecureStorageManager prefs;

    @Before
    public void setUp() {
        TestSupport.install();
        TestSupport.useServer(RuntimeEnvironment.getApplication());
        prefs = SecureStorageManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void goodPasswordOpensTheProfilePicker() {
        LoginActivity activity = LoginFlow.openUserPass(new Intent());
        // the trailing space a keyboard adds after a word is no part of the address
        LoginFlow.typeAndLogIn(activity, "Ana@Example.com ", "secret123");

        started(ProfileSelectActivity.class);
        assertTrue(activity.isFinishing());
        assertTrue(prefs.getBoolean("isLogged"));
        assertEquals("ana@example.com", prefs.getString("CURRENT_EMAIL_ADDRESS"));
        assertTrue(prefs.getString("AUTH_TOKEN").startsWith("Bearer "));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheFormStays() {
        LoginActivity activity = LoginFlow.openUserPass(new Intent());
        LoginFlow.typeAndLogIn(activity, "ana@example.com", "wrong-password");

        TestSupport.waitFor("refusal", () -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(prefs.getBoolean("isLogged"));
        assertEquals(View.GONE, activity.binding.loadingView.getRoot().getVisibility());
        assertTrue(activity.userPassFragment.isVisible());
    }

    @Test
    public void storedSessionLogsInAgainOrGoesHome() {
        LoginFlow.logIn("ana@example.com", "secret123");

        // the splash hands the stored session on, and the login screen signs in by itself
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent auto = started(LoginActivity.class);
        assertTrue(auto.getBooleanExtra("autoLogin", false));
        assertEquals("ana@example.com", auto.getStringExtra("CURRENT_EMAIL_ADDRESS"));
        assertEquals("secret123", auto.getStringExtra("password"));
        prefs.remove("AUTH_TOKEN");
        Robolectric.buildActivity(LoginActivity.class, auto).setup();
        started(ProfileSelectActivity.class);
        assertTrue(prefs.getString("AUTH_TOKEN").startsWith("Bearer "));

        // a token issued within 24 h with a chosen profile goes straight home
        prefs.saveLong("TokenIssuedAt", System.currentTimeMillis());
        prefs.saveEncryptedString("profile_id", "p1");
        prefs.saveEncryptedString("profile_name", "Ana");
        Robolectric.buildActivity(LoginActivity.class, auto).setup();
        started(CoreActivity.class);
    }

    @Test
    public void splashSettingsShowContactAndDemoRegistrationLogsIn() {
        // the splash hands on contactInfo (the contact button opens its link) and showDemoBtn
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity activity = LoginFlow.openUserPass(started(LoginActivity.class));
        View contact = activity.userPassFragment.userPassBinding.favContact;
        assertEquals(View.VISIBLE, contact.getVisibility());
        contact.performClick();
        assertEquals("http://localhost:8765/contact", shadowOf(activity).getNextStartedActivity().getDataString());
        View demo = activity.userPassFragment.userPassBinding.btnAutoDemo;
        assertEquals(View.VISIBLE, demo.getVisibility());
        demo.performClick();
        RegisterFragment register = activity.registerFragment;
        TestSupport.waitFor("registration page", () -> register.autoDemoBinding != null);

        String email = "demo" + System.nanoTime() + "@example.com";
        register.autoDemoBinding.editTextTextEmailAddress.setText(email);
        register.autoDemoBinding.editTextTextNumberAddress.setText("600123456");
        register.autoDemoBinding.editTextTextPassword.setText("demo-pass");
        register.autoDemoBinding.btnConfirm.performClick();

        started(ProfileSelectActivity.class);
        assertEquals(email, prefs.getString("CURRENT_EMAIL_ADDRESS"));
        assertTrue(prefs.getBoolean("isLogged"));
    }
}
