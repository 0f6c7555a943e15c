package com.player.android.x.app.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.ui.activities.profiles.ProfileSelectActivity;
import com.player.android.x.app.ui.fragments.login.UserPassFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the phone login screen the way a user does (shared by the login tests). */
final class LoginFlow {
    private LoginFlow() {}

    /** LoginActivity started with the given intent, moved on from the welcome page to email and password. */
    static LoginActivity openUserPass(Intent intent) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        TestSupport.waitFor("welcome page", () -> activity.welcomeFragment.binding != null);
        activity.welcomeFragment.binding.btnNext.performClick();
        TestSupport.waitFor("email and password page", () -> activity.userPassFragment.userPassBinding != null);
        return activity;
    }

    static void typeAndLogIn(LoginActivity activity, String email, String password) {
        UserPassFragment page = activity.userPassFragment;
        page.userPassBinding.editTextTextEmailAddress.setText(email);
        page.userPassBinding.editTextTextPassword.setText(password);
        page.userPassBinding.btnLogin.performClick();
    }

    /** Waits until the app starts the given screen (other starts, such as a permission request, are passed over). */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        TestSupport.waitFor(screen.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** Signs in as the given account through the login screen, up to the profile picker it starts. */
    static Intent logIn(String email, String password) {
        LoginActivity activity = openUserPass(new Intent());
        typeAndLogIn(activity, email, password);
        return started(ProfileSelectActivity.class);
    }
}
