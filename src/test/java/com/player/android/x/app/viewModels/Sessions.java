package com.player.android.x.app.viewModels;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.util.Base64;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.player.android.x.app.enums.Status;
import com.player.android.x.app.network.model.LoginRequest;
import com.player.android.x.app.network.model.LoginResponse;
import com.player.android.x.app.shared.managers.AccountManager;
import com.player.android.x.app.testsupport.TestSupport;
import com.player.android.x.app.util.ProfileAuth;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.encrypt.HashGenerator;
import com.player.android.x.app.util.encrypt.RandomStringGenerator;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The account and profile logins as the login screen and the profile picker do them. */
public final class Sessions {
    private Sessions() {}

    /** The first value the LiveData emits (null included). */
    public static <T> T await(String what, LiveData<T> data) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<T> value = new AtomicReference<>();
        data.observeForever(v -> {
            value.set(v);
            done.set(true);
        });
        TestSupport.waitFor(what, done::get);
        return value.get();
    }

    /** LoginActivity: the encrypted form, AccountViewModel.login, and on success the stored session. */
    public static LoginResponse accountLogin(Application app, String email, String password) {
        String start = RandomStringGenerator.generateRandomString(16);
        String csrf = RandomStringGenerator.generateRandomString(16);
        LoginRequest form = new LoginRequest();
        form.setEmail(AESUtil.encrypt(email, start + csrf, csrf));
        form.setPassword(AESUtil.encrypt(password, start + csrf, csrf));
        form.setHashData(AESUtil.encrypt(HashGenerator.generateHash(email, password, start + csrf), start + csrf, csrf));
        form.setXSESSION_START(start);
        form.setXCSRFToken(csrf);
        AccountViewModel accountViewModel = new AccountViewModel(app);
        LoginResponse response = await("account login", accountViewModel.login("android-id", form));
        if (response != null) {
            SecureStorageManager prefs = SecureStorageManager.getInstance(app);
            accountViewModel.setMaxProfiles(response.getMaxProfiles());
            accountViewModel.setUsedProfiles(response.getProfilesUsed());
            prefs.saveEncryptedString("CURRENT_EMAIL_ADDRESS", email);
            prefs.saveEncryptedString("password", password);
            prefs.saveEncryptedString("AUTH_TOKEN", "Bearer " + response.getAccessToken().getToken());
        }
        return response;
    }

    /** ListProfileSelectFragment.loginIntoProfile: the profile token keyed with email:password. */
    public static LoginResponse profileLogin(Application app, String profileId) throws Exception {
        SecureStorageManager prefs = SecureStorageManager.getInstance(app);
        String email = prefs.getString("CURRENT_EMAIL_ADDRESS");
        String key = Base64.encodeToString((email + ":" + prefs.getString("password")).getBytes(), Base64.NO_WRAP);
        Map<String, Object> claims = new HashMap<>();
        claims.put("email", email);
        claims.put("profile_id", profileId);
        String tempToken = new ProfileAuth().createJWT(prefs.getAndroidId(), claims, key);
        LoginResponse response = await("profile login", new ProfileViewModel(app).loginProfile(tempToken, email, prefs.getAndroidId(), profileId));
        if (response != null) {
            prefs.saveCurrentProfileId(profileId);
            prefs.saveAuthToken(response.getAccessToken().getToken());
            prefs.saveRefreshToken(response.getRefreshToken().getToken());
            prefs.saveNonce(response.getNonce());
        }
        return response;
    }

    /**
     * Both logins with the test accounts' password, and the session as the profile picker leaves it
     * for the home screens (chosen profile, expiry date, token time).
     */
    public static LoginResponse signIn(Application app, String email, String profileId, String profileName) throws Exception {
        assertNotNull(accountLogin(app, email, "secret123"));
        LoginResponse profile = profileLogin(app, profileId);
        assertNotNull(profile);
        SecureStorageManager prefs = SecureStorageManager.getInstance(app);
        prefs.saveEncryptedString("profile_id", profileId);
        prefs.saveEncryptedString("profile_name", profileName);
        prefs.saveEncryptedString("expDate", profile.getExpirationDate());
        prefs.saveLong("TokenIssuedAt", System.currentTimeMillis());
        return profile;
    }

    /** The key exchange as the home screens run it after the profile login; the status it ends with. */
    public static Status keyExchange(ComponentActivity activity) {
        AtomicReference<Status> status = new AtomicReference<>();
        new AccountManager(activity, new ViewModelProvider(activity).get(ProfileViewModel.class))
                .validateAccount((result, response, error) -> status.set(result));
        TestSupport.waitFor("key exchange", () -> status.get() != null);
        return status.get();
    }
}
