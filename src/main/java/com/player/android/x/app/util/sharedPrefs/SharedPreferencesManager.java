/*
 * Wraps a separate private SharedPreferences file with plain, unencrypted get and save helpers for
 * strings, ints, booleans and longs, plus a lazily created singleton. Getters return fixed
 * defaults when a key is absent: "" for strings, -1 for ints and false for booleans. The file name
 * differs from SecureStorageManager's, so keys with the same names there hold separate values.
 */
package com.player.android.x.app.util.sharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.player.android.x.app.util.exceptions.NullContextException;

public class SharedPreferencesManager {
    public static final String PREF_NAME = "x_app_prefs";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String PLAYER_BASE_URL = "PLAYER_BASE_URL";
    public static final String CURRENT_EMAIL_ADDRESS = "CURRENT_EMAIL_ADDRESS";
    public static final  String CURRENT_PROFILE_ID="CURRENT_PROFILE_ID";
    public SharedPreferences SharedPreferences;
   public static SharedPreferencesManager instance;
   public SharedPreferencesManager(Context context){
       if (context == null) {
           throw new NullContextException("Context cannot be null");
       }
       SharedPreferences =context.getApplicationContext().getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
   }

    /**
     * The first call builds the instance and throws NullContextException for a null context; later
     * calls return that instance and ignore their context.
     */
    public static synchronized SharedPreferencesManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesManager(context);
        }
        return instance;
    }

    public void saveString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk later, so a following get
        // sees the new value.
        SharedPreferences.Editor editor = SharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {
        return SharedPreferences.getString(key, "");
    }

    public String getWebsocketUrl() {
        String baseUrl=SharedPreferences.getString(PLAYER_BASE_URL,"");
        if(baseUrl.isEmpty()){
            return "";
        }
        String[] parts = baseUrl.split("/api");
        return parts[0];
    }

    public void saveInt(String key, int value) {
        SharedPreferences.Editor editor = SharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInt(String key) {
        // -1 doubles as the not-set value, so a stored -1 cannot be told apart from a missing key.
        return SharedPreferences.getInt(key, -1);
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = SharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        return SharedPreferences.getBoolean(key, false);
    }


    /**
     * Removes every key in this file, the base URL and profile id included.
     */
    public void clear() {
        SharedPreferences.Editor editor = SharedPreferences.edit();
        editor.clear();
        editor.apply();
    }


    public String getAuthToken() {
        return SharedPreferences.getString(AUTH_TOKEN, "");
    }

    public String getBaseUrl() {
        return SharedPreferences.getString(PLAYER_BASE_URL, "");
    }

    public String getCurrentProfileId() {
        return SharedPreferences.getString(CURRENT_PROFILE_ID, "");
    }

    public void saveCurrentProfileId(String newId) {
        SharedPreferences.Editor editor = SharedPreferences.edit();
        editor.putString(CURRENT_PROFILE_ID, newId);
        editor.apply();
    }

    public void updateBaseUrl(String next) {
        SharedPreferences.Editor editor = SharedPreferences.edit();
        editor.putString(PLAYER_BASE_URL, next);
        editor.apply();
    }

    public SharedPreferences.Editor edit() {
       return SharedPreferences.edit();
    }

    public boolean contains(String key) {
        return SharedPreferences.contains(key);
    }

    public long getLong(String lastSync, int defaultValue) {
        // The int default is widened to long.
        return SharedPreferences.getLong(lastSync,defaultValue);
    }

    public String getProfileId() {
        // Reads the same key as getCurrentProfileId.
        return SharedPreferences.getString(CURRENT_PROFILE_ID, "");
    }
}
