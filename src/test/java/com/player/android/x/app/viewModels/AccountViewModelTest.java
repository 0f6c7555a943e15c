package com.player.android.x.app.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.player.android.x.app.network.model.LoginResponse;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.util.DateConversion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AccountViewModelTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.install();
        app = RuntimeEnvironment.getApplication();
        TestSupport.useServer(app);
    }

    @Test
    public void loginWithTheRightPasswordGivesTokensAndTheProfileQuota() {
        LoginResponse response = Sessions.accountLogin(app, "ana@example.com", "secret123");

        assertNotNull(response);
        assertNotNull(response.getAccessToken().getToken());
        assertTrue(DateConversion.convertStringToDate(response.getExpirationDate()).after(new Date()));
        // the setters the login screen calls feed the quota the profile screens read
        assertEquals(4, AccountViewModel.maxProfiles);
        assertEquals(2, AccountViewModel.usedProfiles);
    }

    @Test
    public void loginWithAWrongPasswordIsRefusedWithTheServersMessage() {
        LoginResponse response = Sessions.accountLogin(app, "ana@example.com", "wrong-password");

        assertNull(response);
        assertEquals("Correo o contraseña incorrectos", ShadowToast.getTextOfLatestToast());
    }
}
