/*
 * Runs sign-in for the device. It first asks the view model for server time keyed by the Android
 * ID, then doInit chooses one of three paths: log in again with credentials from the intent, go
 * straight to CoreActivity with a stored profile, or show the welcome fragment and wait on a
 * websocket for an OTP confirmation. Credentials reach the shared loginRequest field from fragment
 * callbacks or from the socket message. loginIn sends an encrypted copy built by getLoginRequest
 * and, on success, stores the token and credentials before opening ProfileSelectActivity. doInit
 * must run before loginIn, because doInit sets securePrefsManager, which the login callback and
 * the socket handler both write to.
 */
package com.player.android.x.app.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.fragments.login.OTPCodeFragment;
import com.player.android.x.app.databinding.LoginActivityBinding;
import com.player.android.x.app.network.model.LoginRequest;
import com.player.android.x.app.network.model.TimeResponse;
import com.player.android.x.app.ui.activities.profiles.ProfileSelectActivity;
import com.player.android.x.app.ui.fragments.login.RegisterFragment;
import com.player.android.x.app.ui.fragments.login.UserPassFragment;
import com.player.android.x.app.ui.fragments.login.WelcomeFragment;
import com.player.android.x.app.ui.interfaces.LoginInputsInterface;
import com.player.android.x.app.util.DateConversion;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.encrypt.HashGenerator;
import com.player.android.x.app.util.encrypt.RandomStringGenerator;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.websocket.WebSocketClient;
import com.player.android.x.app.viewModels.AccountViewModel;

import java.util.Date;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements LoginInputsInterface {
    public String email;
    public String password;
    /**
     * Holds the email (lowercased) and the password as typed. The request that is actually sent is
     * a new encrypted object that getLoginRequest builds from this one.
     */
    public final LoginRequest loginRequest = new LoginRequest();
    public LoginActivityBinding binding;
    public FrameLayout frameLayout;
    public AccountViewModel accountViewModel;

    public WebSocketClient webSocketClient;
    public SecureStorageManager securePrefsManager;
    /**
     * The four fragments are created once per activity instance, so setCurrentItem swaps the same
     * instances back in rather than making new ones.
     */
    public final WelcomeFragment welcomeFragment = new WelcomeFragment();
    public final UserPassFragment userPassFragment = new UserPassFragment();
    public final RegisterFragment registerFragment = new RegisterFragment();
    public final OTPCodeFragment otpCodeFragment = new OTPCodeFragment();

    /**
     * Uses the window token of the content view. It returns without doing anything when the
     * activity has no content view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen flags are set only while binding is still null. Otherwise onCreate returns
        // right after super, which skips inflation and the time request.
        if(binding == null) fullScreen();
        else return;

        binding = LoginActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        this.accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        setContentView(view);

        // doInit runs on every emission of this LiveData, so expiry checks use the server's clock
        // rather than the device's.
        accountViewModel.getTodayDate(getAndroidID()).observe(this, this::doInit);
    }

    /**
     * Example: with autoLogin true and TokenIssuedAt at 0, isCredentialsUpdate stays true and the
     * user is logged in again. With a token issued at time T and server time T+25h, the token
     * counts as expired, so the user is logged in again. With server time T+2h, the code goes to
     * CoreActivity only if profile_id and profile_name are both non-empty; otherwise it shows the
     * welcome screen.
     */
    public final void doInit(TimeResponse timeResponse) {

        frameLayout = findViewById(R.id.frameLayout);
        securePrefsManager = SecureStorageManager.getInstance(this);

        Bundle b = getIntent().getExtras();

        if(b != null) {

            // Defaults to true so that a missing issue time forces a fresh login.
            boolean isCredentialsUpdate = true;
            boolean isProfileValid = false;
            boolean isAutoLogint = b.getBoolean("autoLogin", false);

            if(isAutoLogint) {
                // A profile counts only if both its id and its name are non-empty, and it is
                // checked only for auto-login.
                isProfileValid = !securePrefsManager.getString("profile_id").isEmpty();
                if(isProfileValid) isProfileValid = !securePrefsManager.getString("profile_name").isEmpty();
            }

            long tokenIssuedAt = securePrefsManager.getLong("TokenIssuedAt", 0L);

            Date currentDate = null;
            Date tokenExpirationDate = null;

            if(tokenIssuedAt != 0L) {

                // Convert tokenIssuedAt to a Date object (24 Hours later.)
                tokenExpirationDate = new Date(tokenIssuedAt + 1000L * 60 * 60 * 24);
                // Convert the datetime from the webServer (TimeResponse / Struct.) Server convention
                currentDate = DateConversion.convertStringToDate(timeResponse.getDatetime());

                // Validate if the token has expired
                isCredentialsUpdate = currentDate.after(tokenExpirationDate);
            }

            if(isAutoLogint && isCredentialsUpdate) {

                // The extras must carry CURRENT_EMAIL_ADDRESS on this path, because the read has
                // no default. The password falls back to an empty string.
                this.email = b.getString("CURRENT_EMAIL_ADDRESS").toLowerCase();
                password = b.getString("password", "");

                loginRequest.setEmail(email);
                loginRequest.setPassword(password);

                loginIn();
            } else if(isAutoLogint && isProfileValid) {
                startCoreActivity();
            } else {
                setWebsocket();
                setFragments();
            }

        } else {
            setWebsocket();
            setFragments();
        }
    }

    public final void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public final void setFragments() {
        setCurrentItem(0);
    }

    /**
     * Positions 0, 1, 77 and 4 map to fragments. Position -1, position 5 and any other value leave
     * fragment null and throw an AssertionError. The OTP fragment is added with an empty tag.
     */
    public void setCurrentItem(int pos) {
        String TAG = "";

        Fragment fragment = null;

        switch (pos) {
            case -1:
                break;

            case 0:
                fragment = welcomeFragment;
                TAG = "welcomeFragment";
                break;

            case 1:
                fragment = userPassFragment;
                TAG = "userPassFragment";
                break;

            case 77:
                fragment = registerFragment;
                TAG = "registerFragment";
                break;

            case 4:
                fragment = otpCodeFragment;
                break;

            case 5:
                break;
        }

        if (fragment == null) throw new AssertionError();

        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.frameLayout, fragment, TAG)
                .commit();
    }

    /**
     * Builds and connects the client off the main thread. The message listener acts only on
     * messages of type OTP_VERIFIED; other types are ignored, and parse errors are only printed.
     */
    public final void setWebsocket() {
        Thread thread = new Thread(() -> {

            webSocketClient = new WebSocketClient(getBaseContext());
            webSocketClient.connect();

            webSocketClient.getSocket().on("message", args -> {
                try {

                    JSONObject jsonObject = new JSONObject(args[0].toString());
                    String type = jsonObject.getString("type");

                    if (type.equals("OTP_VERIFIED")) {

                        email = jsonObject.getString("CURRENT_EMAIL_ADDRESS").toLowerCase();
                        password = jsonObject.getString("password");

                        loginRequest.setEmail(email);
                        loginRequest.setPassword(password);

                        // Credentials are stored before login, so they stay saved even if the
                        // login that follows fails.
                        securePrefsManager.saveEncryptedString("password", password);
                        securePrefsManager.saveEncryptedString("CURRENT_EMAIL_ADDRESS", email);

                        // The login is posted to the UI thread because it changes views and
                        // observes LiveData, which must happen on the main thread.
                        runOnUiThread(this::loginIn);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });

        thread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client can still be null here, because the auto-login paths never call setWebsocket
        // and the thread may not have run yet.
        if(webSocketClient != null) {
            webSocketClient.disconnect();
        }
    }

    @Override
    public void onEmailInput(String input) {
        loginRequest.setEmail(input.toLowerCase());
        this.email = input.trim();
    }

    @Override
    public void onPasswordInput(String input) {
        // The request keeps the untrimmed password, while the field that gets saved holds the
        // trimmed one.
        loginRequest.setPassword(input);
        this.password = input.trim();
    }

    @Override
    public void onListInput(String input) {

    }

    @Override
    public void onTermsInput(boolean isChecked) {
        // Checking the terms box starts a login; unchecking it does nothing.
        if(isChecked) loginIn();
    }

    @Override
    public void logIn() {
        loginIn();
    }

    /**
     * Each attempt makes two new 16-character random strings that act as per-request key material,
     * and adds a new observer to the LiveData that login returns.
     */
    public final void loginIn() {

        showLoading();

        String XSESSION_START = RandomStringGenerator.generateRandomString(16);
        String XCSRFToken = RandomStringGenerator.generateRandomString(16);
        String AndroidID = getAndroidID();

        hideKeyboard(this);

        accountViewModel.login(AndroidID, getLoginRequest(XSESSION_START, XCSRFToken)).observe(this, response -> {
            if(response != null){

                // Seller contact, maximum profiles and used profiles are recorded before the token
                // check, so they are stored even when there is no token.
                if(response.getSellerNumber() != null) {
                    // Guardar el contacto del seller.
                    securePrefsManager.saveEncryptedString("seller_contact", response.getSellerNumber());
                }

                accountViewModel.setMaxProfiles(response.getMaxProfiles());
                accountViewModel.setUsedProfiles(response.getProfilesUsed());

                // A response without a token only shows a toast. A null response also clears all
                // secure storage, which removes any saved login.
                if (response.getAccessToken().getToken() != null) {

                    securePrefsManager.saveEncryptedString("CURRENT_EMAIL_ADDRESS", email);
                    securePrefsManager.saveEncryptedString("password", password);
                    securePrefsManager.saveEncryptedBoolean("isLogged", true);
                    securePrefsManager.saveEncryptedString("AUTH_TOKEN", "Bearer " + response.getAccessToken().getToken());

                    securePrefsManager.saveEncryptedString("expDate", response.getExpirationDate());

                    hideLoading();
                    startProfileActivity();

                } else {
                    Toast.makeText(this, "Error al iniciar sesi\u00f3n.", Toast.LENGTH_SHORT).show();
                    hideLoading();
                }

            } else {
                Toast.makeText(this, "Error al iniciar sesi\u00f3n.", Toast.LENGTH_SHORT).show();
                securePrefsManager.clear();
                hideLoading();
            }
        });
    }

    /**
     * The flags and finish() take the login screen out of the back stack.
     */
    public final void startProfileActivity() {
        Intent intent = new Intent(this, ProfileSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public final void showLoading() {
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        binding.loadingView.getRoot().setVisibility(View.GONE);
    }

    public final void startCoreActivity() {
        Intent intent = new Intent(this, CoreActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public String getAndroidID() {
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Every field is encrypted with the same AESUtil arguments: the two random strings joined
     * together, then the second string on its own. Only the two random strings are set without
     * encryption.
     */
    public final LoginRequest getLoginRequest(String XSESSION_START, String XCSRFToken) {

        final String userAgent = System.getProperty("http.agent");

        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setEmail(AESUtil.encrypt(this.loginRequest.getEmail(), XSESSION_START + XCSRFToken, XCSRFToken));
        loginRequest.setPassword(AESUtil.encrypt(this.loginRequest.getPassword(), XSESSION_START + XCSRFToken, XCSRFToken));
        loginRequest.setToken(AESUtil.encrypt("DEFAULT", XSESSION_START + XCSRFToken, XCSRFToken));
        loginRequest.setUserid(AESUtil.encrypt(getAndroidID(), XSESSION_START + XCSRFToken, XCSRFToken));
        loginRequest.setAppID(AESUtil.encrypt("com.player.android.x.app", XSESSION_START + XCSRFToken, XCSRFToken));
        loginRequest.setAppVersionCode(AESUtil.encrypt(String.valueOf(4400000), XSESSION_START + XCSRFToken, XCSRFToken));
        loginRequest.setAppVersionName(AESUtil.encrypt("4.0.0 ", XSESSION_START + XCSRFToken, XCSRFToken));
        loginRequest.setDeviceName(AESUtil.encrypt(Build.DEVICE, XSESSION_START + XCSRFToken, XCSRFToken));
        loginRequest.setUserIP(AESUtil.encrypt( "DEFAULT", XSESSION_START + XCSRFToken, XCSRFToken));

        loginRequest.setAuthT(AESUtil.encrypt(XSESSION_START, XSESSION_START + XCSRFToken, XCSRFToken));
        loginRequest.setUserAgent(AESUtil.encrypt(userAgent, XSESSION_START + XCSRFToken, XCSRFToken));

        // sent in plain text, not encrypted
        loginRequest.setXSESSION_START(XSESSION_START);
        loginRequest.setXCSRFToken(XCSRFToken);

        // The hash is built from the unencrypted email and password in the field, with the joined
        // random strings, and is then encrypted like the other fields.
        String hash = HashGenerator.generateHash(this.loginRequest.getEmail(), this.loginRequest.getPassword(), XSESSION_START + XCSRFToken);

        loginRequest.setHashData(AESUtil.encrypt(hash, XSESSION_START + XCSRFToken, XCSRFToken));
        return loginRequest;
    }

    /**
     * Returns the same value that getLoginRequest encrypts as the version code.
     */
    public String getAppVersionCode() {
        return String.valueOf(4400000);
    }

    /**
     * Returns the same text, trailing space included, that getLoginRequest encrypts as the version
     * name.
     */
    public String getAppVersionName() {
        return "4.0.0 ";
    }

    /**
     * Hands the link to whatever app handles ACTION_VIEW. startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    public void openContactLink(String sellerLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(sellerLink));
        startActivity(intent);
    }

    public void openRegisterFragment() {
        setCurrentItem(77);
    }
}
