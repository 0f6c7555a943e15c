package com.player.android.x.app.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.network.model.LoginResponse;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileViewModelTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.install();
        app = RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
        assertNotNull(Sessions.accountLogin(app, "ana@example.com", "secret123"));
    }

    @Test
    public void theAccountsProfilesAreListedAndOneOfThemLogsIn() throws Exception {
        List<Profile> profiles = Sessions.await("profiles", new ProfileViewModel(app).getProfiles());
        List<String> names = new ArrayList<>();
        for (Profile profile : profiles) names.add(profile.getName());
        assertEquals(List.of("Ana", "Kids"), names);

        String accountToken = SecureStorageManager.getInstance(app).getAuthToken();
        LoginResponse profileLogin = Sessions.profileLogin(app, profiles.get(1).get_id());

        assertNotNull(profileLogin);
        assertNotNull(profileLogin.getRefreshToken().getToken());
        assertNotEquals(accountToken, SecureStorageManager.getInstance(app).getAuthToken());
    }
}
