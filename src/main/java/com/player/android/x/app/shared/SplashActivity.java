package com.player.android.x.app.shared;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.login.LoginActivityTV;
import com.player.android.x.app.shared.managers.DomainManager;
import com.player.android.x.app.ui.activities.LoginActivity;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The launcher: puts the server setting from Remote Config into effect, hands on the login
 * screen's settings, checks that the device sets its date and time automatically, and opens the
 * login screen of a phone or a TV (logging in again by itself when a session was stored).
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The application sets the same defaults without waiting; waiting here makes sure they are
        // readable before the first value is read.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener(this, task -> start(remoteConfig));
    }

    public final void start(FirebaseRemoteConfig remoteConfig) {
        SecureStorageManager securePrefsManager = SecureStorageManager.getInstance(this);
        try {
            DomainManager.getInstance().setAvailableDomains(new JSONArray(remoteConfig.getString("api_domains")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        securePrefsManager.updateBaseUrl(remoteConfig.getString("player_base_url"));
        securePrefsManager.saveEncryptedBoolean("showDemoBtn", remoteConfig.getBoolean("showDemoBtn"));
        securePrefsManager.saveEncryptedString("contactInfo", remoteConfig.getString("contactInfo"));

        Intent intent;
        if (!isAutoTimeOn(this)) {
            intent = new Intent(this, DateTimeErrorActivity.class);
        } else {
            boolean isTV = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                    == Configuration.UI_MODE_TYPE_TELEVISION;
            intent = new Intent(this, isTV ? LoginActivityTV.class : LoginActivity.class);
            if (securePrefsManager.getBoolean("isLogged")) {
                intent.putExtra("autoLogin", true)
                        .putExtra("CURRENT_EMAIL_ADDRESS", securePrefsManager.getString("CURRENT_EMAIL_ADDRESS"))
                        .putExtra("password", securePrefsManager.getString("password"));
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * Whether the device takes its date and time from the network (the platform's default when the
     * setting was never written).
     */
    public static boolean isAutoTimeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1) != 0;
    }
}
