/*
 * Keeps app settings in a private SharedPreferences file. String, int and boolean values are
 * encrypted through EncryptionService and stored as one colon-joined IV and ciphertext string.
 * Ints and booleans become strings before encryption and are parsed back after it, so every typed
 * getter goes through getDecryptedString. Longs and the raw editor skip encryption. A static
 * in-memory list of nonce request ids is shared through static methods, and one instance is
 * created lazily by getInstance.
 */
package com.player.android.x.app.util.sharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.player.android.x.app.util.exceptions.NullContextException;

import java.util.ArrayList;
import java.util.List;

public class SecureStorageManager {
   /**
    * Created on the first getInstance call; the context passed then is the one kept, and later
    * contexts are ignored.
    */
   public static SecureStorageManager instance;
    public Context context;
    public static final String PREF_NAME = "x_app_secure_prefs";
    public static final String AUTH_TOKEN = "AUTH_TOKEN";
    public static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String NONCE = "NONCE";
    /**
     * Static and never persisted, so every instance shares the ids and they last only as long as
     * the process.
     */
    public static final List<String> NONCES_REQUEST_IDS = new ArrayList<>();
    public static final String PLAYER_BASE_URL = "PLAYER_BASE_URL";
    public static final String CURRENT_EMAIL_ADDRESS = "CURRENT_EMAIL_ADDRESS";
    public static final String CURRENT_PROFILE_ID = "CURRENT_PROFILE_ID";
    public SharedPreferences sharedPreferences;
    public EncryptionService encryptionService;
   public SecureStorageManager(Context context){
       if (context == null) {
           throw new NullContextException("Context cannot be null");
       }
       this.context=context;
       // Preferences come from the application context, while the given context is kept for
       // getAndroidId.
       sharedPreferences=context.getApplicationContext().getSharedPreferences(PREF_NAME,Context.MODE_PRIVATE);
       this.encryptionService=new EncryptionService();
   }

    // Public static method to get the singleton instance
    public static synchronized SecureStorageManager getInstance(Context context) {
        if (instance == null) {
            instance = new SecureStorageManager(context);
        }
        return instance;
    }

    public String getString(String s) {
       return getDecryptedString(s);
    }
    public boolean getBoolean(String s) {
        return getDecryptedBoolean(s);
    }

    public void saveEncryptedString(String key, String value) {
        String encryptedValue = encryptionService.encrypt(value,key);
        // encrypt returns null on failure, so nothing is written and any earlier value under the
        // key stays.
        if (encryptedValue != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, encryptedValue);
            editor.apply();
        }
    }


    public String getDecryptedString(String key) {
        String encryptedValue = sharedPreferences.getString(key, null);
        if (encryptedValue != null) {
            // Split the concatenated encrypted value into IV and encrypted data
            String[] parts = encryptedValue.split(":");
            if (parts.length == 2) {
                String iv = parts[0];
                String encryptedData = parts[1];

                return encryptionService.decrypt(encryptedData,iv);
            }
        }
        return "";
    }

    public void saveEncryptedInt(String key, int value) {
        saveEncryptedString(key,Integer.toString(value));
    }

    public int getDecryptedInt(String key) {
        String decryptedValue = getDecryptedString(key);
        // Missing or undecryptable values give -1; a stored value that is not a number makes
        // Integer.parseInt throw NumberFormatException.
        return decryptedValue != null && !decryptedValue.isEmpty() ? Integer.parseInt(decryptedValue) : -1;// Default value -1
    }

    public void saveEncryptedBoolean(String keyTerms, boolean isChecked) {
        saveEncryptedString(keyTerms,Boolean.toString(isChecked));
    }

    public boolean getDecryptedBoolean(String key) {
        String decryptedValue = getDecryptedString(key);
       // parseBoolean ignores case, so only a stored "true" gives true; "" and null both give
       // false.
       return decryptedValue != null && Boolean.parseBoolean(decryptedValue);
    }

    public void remove(String profileId) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(profileId);
        editor.apply();
    }


    public void clear() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The base URL is read before the clear and saved again after it with a new IV, so it
        // survives; an empty or undecryptable value is not restored.
        String latestBaseUrl=getBaseUrl();
        editor.clear();
        editor.apply();
        if (latestBaseUrl != null && !latestBaseUrl.isEmpty()) {
            updateBaseUrl(latestBaseUrl);
        }
    }


    /**
     * Values written through this editor are not encrypted, so getDecryptedString cannot read them
     * back as plain text.
     */
    public SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    public void saveAuthToken(String auth) {
        // The stored value keeps the "Bearer " prefix, so getAuthToken returns the prefixed
        // string.
        saveEncryptedString(AUTH_TOKEN,"Bearer "+auth);
    }

    public String getAuthToken() {
        return getDecryptedString(AUTH_TOKEN);
    }

    public String getRefreshToken() {
        return getDecryptedString(REFRESH_TOKEN);
    }

    public void saveRefreshToken(String refreshToken) {
        saveEncryptedString(REFRESH_TOKEN,refreshToken);
    }

    public String getNonce() {
        return getDecryptedString(NONCE);
    }

    public String getRandomNonceFromList() {
        if (!NONCES_REQUEST_IDS.isEmpty()) {
            // Math.random() lies in [0, 1), so the index is 0 to size-1; with 3 ids, 0.7 * 3 = 2.1
            // gives index 2.
            return NONCES_REQUEST_IDS.get((int) (Math.random() * NONCES_REQUEST_IDS.size()));
        } else {
            return null;
        }
    }

    public int getNonceListSize(){
        // List.remove(Object) drops only the first "undefined" entry before counting.
        SecureStorageManager.NONCES_REQUEST_IDS.remove("undefined");
        return SecureStorageManager.NONCES_REQUEST_IDS.size();
    }

    public static void removeNonceRequest(String nonceRequest) {
        NONCES_REQUEST_IDS.remove(nonceRequest);
    }
    public static void useNonce(String nonceRequest){
        // A null argument throws NullPointerException here, and only the first matching entry is
        // removed.
        if(!nonceRequest.equals("undefined"))
            NONCES_REQUEST_IDS.remove(nonceRequest);
    }

    public static void addNonceRequest(String nonceRequest) {
        NONCES_REQUEST_IDS.add(nonceRequest);
    }

    public void saveNonce(String nonce) {
        saveEncryptedString(NONCE,nonce);
    }


    public void updateBaseUrl(String baseUrl) {
        if (baseUrl == null || baseUrl.isEmpty()) {
            throw new IllegalArgumentException("Base URL cannot be null or empty");
        }
        saveEncryptedString(PLAYER_BASE_URL,baseUrl);
    }

    public String getBaseUrl() {
   return getDecryptedString(PLAYER_BASE_URL);
    }
    public String getWebsocketUrl() {
        String baseUrl=getBaseUrl();
        if(baseUrl==null||baseUrl.isEmpty()){
            return "";
        }
        String[] parts = baseUrl.split("/");
        if (parts.length > 2) {
            return parts[0] + "//" + parts[2];
        } else {
            return "";
        }
    }

    public void saveCurrentProfileId(String newId) {
        saveEncryptedString(CURRENT_PROFILE_ID,newId);
    }
    public String getCurrentProfileId() {
        return getDecryptedString(CURRENT_PROFILE_ID);
    }
    public String getAndroidId() {
        return Settings.Secure.getString(this.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public boolean contains(String key) {
        return this.sharedPreferences.contains(key);
    }

    /**
     * Longs are stored as plain values, unlike the string, int and boolean helpers.
     */
    public long getLong(String lastPrivacyUpdateTime, long defaultValue) {
        return this.sharedPreferences.getLong(lastPrivacyUpdateTime,defaultValue);
    }

    public void saveLong(String lastPrivacyUpdateTime, long currentTime) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(lastPrivacyUpdateTime, currentTime);
        editor.apply();
    }

    public void closeSession() {
        this.sharedPreferences.edit().remove(CURRENT_PROFILE_ID).apply();
        // Only these two keys are removed; tokens, nonce and base URL stay stored.
        this.sharedPreferences.edit().remove("isLogged").apply();
    }

    public int getEncryptedInt(String key) {
       return getDecryptedInt(key);
    }

}
