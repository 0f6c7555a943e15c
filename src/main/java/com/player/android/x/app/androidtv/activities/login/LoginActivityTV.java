/*
 * Runs the TV login screen and decides, once the server's current time arrives, whether to log in
 * again with credentials passed in the intent, go straight to the core screen, or show the
 * one-time-code page and wait for a websocket message. Each path to an actual login goes through
 * loginIn, which encrypts the plaintext credentials held in loginRequest with fresh random strings
 * and sends them through AccountViewModel. On success, the returned token and the credentials are
 * stored in SecureStorageManager and the profile picker opens. The plaintext credentials can come
 * from the input callbacks, from intent extras or from a websocket message.
 */
package com.player.android.x.app.androidtv.activities.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.core.CoreActivityTV;
import com.player.android.x.app.androidtv.activities.profiles.TVProfileSelectActivity;
import com.player.android.x.app.androidtv.fragments.login.OTPCodeFragment;
import com.player.android.x.app.databinding.ViewpagerLayoutBinding;
import com.player.android.x.app.network.model.LoginRequest;
import com.player.android.x.app.network.model.TimeResponse;
import com.player.android.x.app.ui.adapters.coreadapters.CoreActivityAdapter;
import com.player.android.x.app.ui.interfaces.LoginInputsInterface;
import com.player.android.x.app.util.DateConversion;
import com.player.android.x.app.util.ZoomOutPageTransformer;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.encrypt.HashGenerator;
import com.player.android.x.app.util.encrypt.RandomStringGenerator;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.websocket.WebSocketClient;
import com.player.android.x.app.viewModels.AccountViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LoginActivityTV extends AppCompatActivity implements LoginInputsInterface {

  /**
   * Holds the plaintext email and password; getLoginRequest reads them from here to build the
   * encrypted request, so this object must be filled before loginIn runs.
   */
  public final LoginRequest loginRequest = new LoginRequest();
  public ViewPager2 viewPager;
  public SecureStorageManager securePrefsManager;
  public ViewpagerLayoutBinding binding;
  public AccountViewModel accountViewModel;
  public WebSocketClient webSocketClient;
  public String email;
  public String password;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If a binding already exists, onCreate returns before inflating the layout or starting
    // another time request.
    if (binding != null) {
      return;
    }
    binding = ViewpagerLayoutBinding.inflate(getLayoutInflater());
    accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
    View view = binding.getRoot();
    setContentView(view);
    // The rest of setup waits for the server time because doInit measures token age against that
    // time rather than the device clock.
    accountViewModel
        .getTodayDate(getAndroidID())
        .observe(this, this::doInit);
  }

  /**
   * Called by the time observer, so it can run again if that LiveData emits more than once.
   */
  public final void doInit(TimeResponse timeResponse) {
    viewPager = findViewById(R.id.viewPager);
    securePrefsManager = SecureStorageManager.getInstance(this);
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      boolean autoLogin = extras.getBoolean("autoLogin", false);
      boolean hasProfile = false;

      if (autoLogin) {
        // A stored profile counts only when both its id and its name are non-empty, and it is
        // checked only for auto-login.
        hasProfile =
            !securePrefsManager.getString("profile_id").isEmpty()
                && !securePrefsManager.getString("profile_name").isEmpty();
      }

      // A missing issue time reads as 0, which leaves tokenExpired true, so auto-login with no
      // recorded token always logs in again.
      long tokenIssuedAt = securePrefsManager.getLong("TokenIssuedAt", 0L);
      boolean tokenExpired = true;
      // 24 horas
      if (tokenIssuedAt != 0L) {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms; a token issued at time T counts as expired once the
        // server time is after T + 86,400,000.
        long EXPIRATION_TIME = 24 * 60 * 60 * 1000;
        Date tokenExpDate = new Date(tokenIssuedAt + EXPIRATION_TIME);
        Date timeDate = DateConversion.convertStringToDate(timeResponse.getDatetime());
        tokenExpired = timeDate.after(tokenExpDate);
      }

      // The expired-token check comes first, so an expired token forces a fresh login even when a
      // profile is stored.
      if (autoLogin && tokenExpired) {
        // The email is lowercased before use, the same as email addresses that arrive over the
        // websocket.
        email = extras.getString("CURRENT_EMAIL_ADDRESS").toLowerCase();
        password = extras.getString("password", "");
        loginRequest.setEmail(email);
        loginRequest.setPassword(password);
        loginIn();
      } else if (autoLogin && hasProfile) {
        startCoreActivity();
      } else {
        // The OTP page is shown only on this path, and the websocket is started with it to receive
        // the verification message.
        setWebsocket();
        setFragments();
      }
    } else {
      setWebsocket();
      setFragments();
    }
  }

  public final void startCoreActivity() {
    Intent intent = new Intent(this, CoreActivityTV.class);
    startActivity(intent);
    finish();
  }

  public final void setFragments() {
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(new OTPCodeFragment());

    CoreActivityAdapter viewPagerAdapter = new CoreActivityAdapter(this, fragments);

    ZoomOutPageTransformer zoomOutPageTransformer = new ZoomOutPageTransformer();
    viewPager.setPageTransformer(zoomOutPageTransformer);
    viewPager.setAdapter(viewPagerAdapter);

    // Deshabilitar el desplazamiento libre
    viewPager.setUserInputEnabled(false);
  }

  /**
   * Creates and connects the client on a new thread and registers the message listener there;
   * webSocketClient stays null until that thread runs.
   */
  public final void setWebsocket() {
    new Thread(
            () -> {
              webSocketClient = new WebSocketClient(getBaseContext());
              webSocketClient.connect();
              webSocketClient
                  .getSocket()
                  .on(
                      "message",
                      args -> {
                        try {
                          JSONObject jsonObject = new JSONObject(args[0].toString());
                          // Only the OTP_VERIFIED type is handled; any other type falls through
                          // the switch and does nothing.
                          String type = jsonObject.getString("type");
                          switch (type) {
                            case "OTP_VERIFIED":
                              {
                                email = jsonObject.getString("CURRENT_EMAIL_ADDRESS").toLowerCase();
                                password = jsonObject.getString("password");
                                loginRequest.setEmail(email);
                                loginRequest.setPassword(password);
                                // The credentials from the message are stored before the login
                                // attempt, so they are kept even if that attempt fails.
                                securePrefsManager.saveEncryptedString("password", password);
                                securePrefsManager.saveEncryptedString("CURRENT_EMAIL_ADDRESS", email);
                                // The listener runs off the main thread, while loginIn changes
                                // views and observes LiveData, which must happen on the main
                                // thread.
                                runOnUiThread(this::loginIn);
                                break;
                              }
                          }
                        } catch (Exception e) {
                          // Errors from parsing a message or reading a missing key are printed and
                          // that message is dropped.
                          e.printStackTrace();
                        }
                      });
            })
        .start();
  }

  @Override
  public void onDestroy() {
    // The null check covers the paths in doInit that never start the websocket.
    if (webSocketClient != null) {
      webSocketClient.disconnect();
    }
    super.onDestroy();
    finish();
  }

  @Override
  public void onEmailInput(String email) {
    // The request gets the raw value while the field keeps a trimmed copy; the request value is
    // the one that gets encrypted and sent.
    loginRequest.setEmail(email);
    this.email = email.trim();
  }

  @Override
  public void onPasswordInput(String password) {
    loginRequest.setPassword(password);
    this.password = password.trim();
  }

  @Override
  public void onListInput(String description) {}

  @Override
  public void onTermsInput(boolean acceptedTerms) {
    // Accepting the terms triggers a login; declining does nothing.
    if (acceptedTerms) {
      loginIn();
    }
  }

  @Override
  public void logIn() {
    loginIn();
  }

  /**
   * Shows the loading view and observes one login call; each call generates its own random
   * session-start and CSRF strings.
   */
  public final void loginIn() {
    showLoading();
    String xSessionStartNumber = RandomStringGenerator.generateRandomString(16);
    String xCsrfToken = RandomStringGenerator.generateRandomString(16);
    String androidID = getAndroidID();
    accountViewModel
        .login(androidID, getLoginRequest(xSessionStartNumber, xCsrfToken))
        .observe(
            this,
            loginResponse -> {
              // A null response clears all secure storage and closes the screen, while a response
              // without a token only shows the error and stays here.
              if (loginResponse != null) {
                if (loginResponse.getSellerNumber() != null) {
                  securePrefsManager.saveEncryptedString(
                      "seller_contact", loginResponse.getSellerNumber());
                }
                accountViewModel.setMaxProfiles(loginResponse.getMaxProfiles());
                accountViewModel.setUsedProfiles(loginResponse.getProfilesUsed());
                // The token is prefixed with "Bearer " before it is stored as AUTH_TOKEN.
                boolean hasToken = loginResponse.getAccessToken().getToken() != null;
                if (hasToken) {
                  securePrefsManager.saveEncryptedString("CURRENT_EMAIL_ADDRESS", email);
                  securePrefsManager.saveEncryptedString("password", password);
                  securePrefsManager.saveEncryptedBoolean("isLogged", true);
                  securePrefsManager.saveEncryptedString(
                      "AUTH_TOKEN", "Bearer " + loginResponse.getAccessToken().getToken());
                  securePrefsManager.saveEncryptedString(
                      "expDate", loginResponse.getExpirationDate());
                  hideLoading();
                  startProfileActivity();
                } else {
                  Toast.makeText(this, "Error al iniciar sesi\u00f3n", Toast.LENGTH_SHORT).show();
                  hideLoading();
                }
              } else {
                Toast.makeText(this, "Error al iniciar sesi\u00f3n", Toast.LENGTH_SHORT).show();
                hideLoading();
                securePrefsManager.clear();
                finish();
              }
            });
  }

  public final void showLoading() {
    binding.loadingView.getRoot().setVisibility(View.VISIBLE);
  }

  public final void hideLoading() {
    binding.loadingView.getRoot().setVisibility(View.GONE);
  }

  public final void startProfileActivity() {
    // CLEAR_TOP together with finish() keeps this login screen from remaining on the back stack.
    Intent intent =
        new Intent(this, TVProfileSelectActivity.class)
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @SuppressLint("HardwareIds")
  public final String getAndroidID() {
    return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Builds a separate request object, so the plaintext field is left unchanged. Every field is
   * encrypted with AESUtil, using the session-start string concatenated with the CSRF string as
   * one argument and the CSRF string as the other.
   */
  public final LoginRequest getLoginRequest(String xSessionStartNumber, String xCsrfToken) {
    String userAgent = System.getProperty("http.agent");
    LoginRequest loginRequest = new LoginRequest();
    loginRequest.setEmail(
        AESUtil.encrypt(
            this.loginRequest.getEmail(), xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setPassword(
        AESUtil.encrypt(
            this.loginRequest.getPassword(), xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setToken(
        AESUtil.encrypt("DEFAULT", xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setUserid(
        AESUtil.encrypt(
            getAndroidID(),
            xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setAppID(
        AESUtil.encrypt("com.player.android.x.app", xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setAppVersionCode(
        AESUtil.encrypt(
            String.valueOf(4400000),
            xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setAppVersionName(
        AESUtil.encrypt("4.0.0 ", xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setDeviceName(
        AESUtil.encrypt(Build.DEVICE, xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setUserIP(
        AESUtil.encrypt("DEFAULT", xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setAuthT(
        AESUtil.encrypt(xSessionStartNumber, xSessionStartNumber + xCsrfToken, xCsrfToken));
    loginRequest.setUserAgent(AESUtil.encrypt(userAgent, xSessionStartNumber + xCsrfToken, xCsrfToken));

    // These two strings are the only values set without encryption, and they are the inputs to
    // every encryption call above.
    loginRequest.setXSESSION_START(xSessionStartNumber);
    loginRequest.setXCSRFToken(xCsrfToken);

    // The hash is computed over the plaintext email and password plus the concatenated random
    // strings, then encrypted like the other fields.
    String hash =
        HashGenerator.generateHash(
            this.loginRequest.getEmail(),
            this.loginRequest.getPassword(),
            xSessionStartNumber + xCsrfToken);

    loginRequest.setHashData(
        AESUtil.encrypt(hash, xSessionStartNumber + xCsrfToken, xCsrfToken));

    return loginRequest;
  }
}
