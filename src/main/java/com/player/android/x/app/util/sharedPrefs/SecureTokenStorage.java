/*
 * Stores a single encrypted value in its own private SharedPreferences file, either a raw token
 * string or a Gson-serialized object. It uses the same AES-GCM keystore alias as
 * EncryptionService, so both classes share one key. Each store writes the Base64 ciphertext and
 * its Base64 IV under two fixed keys in one editor commit. Each retrieve reads both keys, rebuilds
 * the GCM parameters and decrypts. Errors are printed and swallowed, and the retrieve methods
 * return null.
 */
package com.player.android.x.app.util.sharedPrefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class SecureTokenStorage {

    public static final String KEY_ALIAS = "MyAppKeyAlias";
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    public static final String AES_MODE = KeyProperties.KEY_ALGORITHM_AES + "/" +
            KeyProperties.BLOCK_MODE_GCM + "/" +
            KeyProperties.ENCRYPTION_PADDING_NONE;
    public static final int GCM_TAG_LENGTH = 128;
    public static final String SHARED_PREFS_NAME = "secure_token_prefs";
    public static final String TOKEN_KEY = "encrypted_token";
    public static final String INITIALIZATION_VECTOR_KEY = "encryption_iv";

    public KeyStore keyStore;
    public SharedPreferences sharedPreferences;
    public Gson gson = new Gson();

    public SecureTokenStorage(Context context) {
        // Preferences are opened before the keystore try block, so they are set even if key setup
        // fails; a null context throws here.
        sharedPreferences = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            keyStore.load(null);

            if (!keyStore.containsAlias(KEY_ALIAS)) {
                generateEncryptionKey();
            }
        } catch (Exception e) {
            // A failed load or key generation is only printed; later store and retrieve calls then
            // fail inside their own try blocks.
            e.printStackTrace();
        }
    }
    public final void generateEncryptionKey() throws Exception {
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE);
            KeyGenParameterSpec keyGenParameterSpec = new KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(false)
                    .build();

            keyGenerator.init(keyGenParameterSpec);
            keyGenerator.generateKey();
        }
    }

    public void storeToken(String token) {
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
            // Each init yields a new IV, so every store has its own IV that must be saved with the
            // ciphertext.
            byte[] iv = cipher.getIV();
            byte[] encryptedToken = cipher.doFinal(token.getBytes(StandardCharsets.UTF_8));

            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Ciphertext and IV go into one editor and one apply, so they are written together.
            editor.putString(TOKEN_KEY, Base64.encodeToString(encryptedToken, Base64.DEFAULT));
            editor.putString(INITIALIZATION_VECTOR_KEY, Base64.encodeToString(iv, Base64.DEFAULT));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public String retrieveToken() {
        try {
            String encryptedTokenBase64 = sharedPreferences.getString(TOKEN_KEY, null);
            String encodedIV = sharedPreferences.getString(INITIALIZATION_VECTOR_KEY, null);

            // Returns null when either piece is missing, as after deleteToken or before any store.
            if (encryptedTokenBase64 != null && encodedIV != null) {
                byte[] iv = Base64.decode(encodedIV, Base64.DEFAULT);
                byte[] encryptedToken = Base64.decode(encryptedTokenBase64, Base64.DEFAULT);

                Cipher cipher = Cipher.getInstance(AES_MODE);
                // The 128-bit tag length must match the one the ciphertext was sealed with, or
                // doFinal throws and the method returns null.
                GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
                cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec);
                byte[] decryptedToken = cipher.doFinal(encryptedToken);

                return new String(decryptedToken, StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



// Store JSON data
public void storeJson(Object jsonObject) {
    try {
        String jsonString = gson.toJson(jsonObject);

        Cipher cipher = Cipher.getInstance(AES_MODE);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
        byte[] iv = cipher.getIV();
        byte[] encryptedToken = cipher.doFinal(jsonString.getBytes(StandardCharsets.UTF_8));

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // These are the same two keys storeToken uses, so storing JSON replaces a stored token and
        // the reverse.
        editor.putString(TOKEN_KEY, Base64.encodeToString(encryptedToken, Base64.DEFAULT));
        editor.putString(INITIALIZATION_VECTOR_KEY, Base64.encodeToString(iv, Base64.DEFAULT));
        editor.apply();
    } catch (Exception e) {
        e.printStackTrace();
    }
}

    // Retrieve JSON data
    public <T> T retrieveJson(Class<T> classOfT) {
        try {
            String encryptedTokenBase64 = sharedPreferences.getString(TOKEN_KEY, null);
            String encodedIV = sharedPreferences.getString(INITIALIZATION_VECTOR_KEY, null);

            if (encryptedTokenBase64 != null && encodedIV != null) {
                byte[] iv = Base64.decode(encodedIV, Base64.DEFAULT);
                byte[] encryptedToken = Base64.decode(encryptedTokenBase64, Base64.DEFAULT);

                Cipher cipher = Cipher.getInstance(AES_MODE);
                GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, iv);
                cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec);
                byte[] decryptedToken = cipher.doFinal(encryptedToken);

                String jsonString = new String(decryptedToken, StandardCharsets.UTF_8);
                // If the decrypted text is a plain token rather than JSON for classOfT, Gson can
                // throw and the catch returns null.
                return gson.fromJson(jsonString, classOfT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final SecretKey getSecretKey() throws Exception {
        // Keystore keys take no password; null comes back when the alias does not exist.
        return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
    }

    public void deleteToken() {
        // Removing both keys makes retrieveToken and retrieveJson return null until the next
        // store.
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.remove(TOKEN_KEY);
        editor.remove(INITIALIZATION_VECTOR_KEY);
        editor.apply();
    }
}
