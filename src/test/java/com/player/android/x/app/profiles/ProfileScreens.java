package com.player.android.x.app.profiles;

import static com.player.android.x.app.testsupport.TestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.testsupport.LocalImagesOnly;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.websocket.WebSocketClient;
import com.player.android.x.app.viewModels.ProfileViewModel;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * What the profile tests of phone and TV share: an account signed in as the login screen does it
 * (Sessions), the tiles of a profile grid, and the server's profile list. Profiles a test makes
 * are deleted again afterwards (the server is shared).
 */
abstract class ProfileScreens {
    Application app;
    SecureStorageManager prefs;
    RecyclerView grid;
    private final List<String> madeNames = new ArrayList<>();
    private WebSocketClient otherDevice;

    @Before
    public void setUp() {
        TestSupport.install();
        app = org.robolectric.RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
        LocalImagesOnly.install(app);
        prefs = SecureStorageManager.getInstance(app);
    }

    @After
    public void cleanUp() {
        if (otherDevice != null) otherDevice.disconnect();
        if (madeNames.isEmpty()) return;
        signIn("ana@example.com");
        ProfileViewModel profiles = new ProfileViewModel(app);
        for (Profile profile : Sessions.await("profiles", profiles.getProfiles())) {
            if (madeNames.contains(profile.getName())) Sessions.await("delete", profiles.deleteProfile(profile.get_id()));
        }
    }

    void signIn(String email) {
        assertNotNull(Sessions.accountLogin(app, email, "secret123"));
    }

    /** A name no other test run uses; whatever carries it is deleted after the test. */
    String uniqueName(String prefix) {
        String name = prefix + " " + (1000 + new Random().nextInt(9000));
        madeNames.add(name);
        return name;
    }

    Profile createOnServer(String name) {
        signIn("ana@example.com");
        Profile profile = new Profile();
        profile.setName(name);
        profile.setProfileImageUrl("");
        assertNotNull(Sessions.await("create", new ProfileViewModel(app).createProfile(profile)));
        return serverProfile(name);
    }

    /** The profile of the signed-in account with this name, as the server lists it now. */
    Profile serverProfile(String name) {
        for (Profile profile : Sessions.await("profiles", new ProfileViewModel(app).getProfiles())) {
            if (profile.getName().equals(name)) return profile;
        }
        return null;
    }

    /** Another device logs into the profile and opens its home (its socket makes it online). */
    void holdOnAnotherDevice(String email, String profileId) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "other-device");
        signIn(email);
        try {
            assertNotNull(Sessions.profileLogin(app, profileId));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        otherDevice = new WebSocketClient(app);
        otherDevice.profileConnect();
        waitFor("the other device online", () -> otherDevice.getSocket().connected());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits until the app starts the given screen and returns the intent. */
    Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName() + " started", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The profiles' tiles replaced the skeleton (whose tiles have no name). */
    boolean tilesShown() {
        return !tileNames().isEmpty();
    }

    List<String> tileNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tvProfileName);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** The grid's tile showing this profile name (scrolled to where needed), or null. */
    View tile(String name) {
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView label = grid.getChildAt(i).findViewById(R.id.tvProfileName);
                if (label != null && name.contentEquals(label.getText())) return grid.getChildAt(i);
            }
            grid.scrollToPosition(position + 1);
            idle();
        }
        return null;
    }
}
