package com.player.android.x.app.ui.core;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.player.android.x.app.R;
import com.player.android.x.app.testsupport.LocalImagesOnly;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's main screen as the app reaches it: an account (ana@example.com unless said) logged in through the account
 * and profile logins (AccountViewModel, ProfileViewModel), the session saved the way the profile
 * picker saves it, then CoreActivity started.
 */
abstract class CoreScreen {
    Application app;
    SecureStorageManager prefs;
    ActivityController<CoreActivity> controller;
    CoreActivity core;

    void signIn(String profileId, String profileName) throws Exception {
        signIn("ana@example.com", profileId, profileName);
    }

    void signIn(String email, String profileId, String profileName) throws Exception {
        TestSupport.install();
        app = RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
        LocalImagesOnly.install(app);
        Sessions.signIn(app, email, profileId, profileName);
        prefs = SecureStorageManager.getInstance(app);
    }

    void start() {
        controller = Robolectric.buildActivity(CoreActivity.class).setup();
        core = controller.get();
    }

    /** Starts the main screen and waits for the home's rows. */
    void startCore() {
        start();
        waitFor("home rows", () -> !texts(R.id.section_label).isEmpty());
    }

    @After
    public void closeCore() {
        if (controller != null && !core.isDestroyed()) controller.pause().stop().destroy();
    }

    Fragment shown() {
        return core.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** Taps a view of the main screen, as the user does. */
    void tap(int id) {
        core.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** The shown texts of the views with this id on the main screen, in layout order. */
    List<String> texts(int id) {
        List<String> out = new ArrayList<>();
        collect(core.binding.frameLayout, id, out);
        return out;
    }

    static void collect(View view, int id, List<String> out) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }
}
