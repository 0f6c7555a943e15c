package com.player.android.x.app.network.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.network.endpoints.ApiUser;
import com.player.android.x.app.network.model.RefreshRequest;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.ProfileViewModel;
import com.player.android.x.app.viewModels.Sessions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpMiddlewareInterceptorTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.install();
        app = RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
        assertNotNull(Sessions.accountLogin(app, "ana@example.com", "secret123"));
        assertNotNull(Sessions.profileLogin(app, "pf-ana"));
    }

    @Test
    public void aSupersededTokenIsRefreshedOn410AndTheRequestSentAgain() throws Exception {
        SecureStorageManager prefs = SecureStorageManager.getInstance(app);
        String storedToken = prefs.getAuthToken();
        // the session is refreshed elsewhere (as TokenRefreshWorker does): the stored token now gets 410
        RefreshRequest refresh = new RefreshRequest();
        refresh.setRefreshToken(prefs.getRefreshToken());
        refresh.setNonce(prefs.getNonce());
        refresh.setDeviceId(prefs.getAndroidId());
        assertTrue(new HttpMiddlewareInterceptor(app).getApiClient().create(ApiUser.class)
                .renewJWT(storedToken, refresh).execute().isSuccessful());

        List<Profile> profiles = Sessions.await("profiles", new ProfileViewModel(app).getProfiles());

        assertEquals(2, profiles.size());
        assertNotEquals(storedToken, prefs.getAuthToken());
    }
}
