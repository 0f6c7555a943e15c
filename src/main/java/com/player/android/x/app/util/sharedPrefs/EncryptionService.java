/*
 * Encrypts and decrypts strings with an AES-GCM key held in the Android Keystore under a fixed
 * alias. The constructor loads the keystore and creates the key the first time it is missing.
 * encrypt returns the Base64 IV and the Base64 ciphertext joined by a colon, while decrypt takes
 * those two Base64 parts as separate arguments. Failures are printed and turned into a null result
 * rather than thrown.
 */
package com.player.android.x.app.util.sharedPrefs;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class EncryptionService {
    /**
     * SecureTokenStorage uses the same alias and keystore, so both classes read one shared key
     * entry, which is created by whichever is constructed first.
     */
    public static final String KEY_ALIAS = "MyAppKeyAlias";
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    public static final String AES_MODE = KeyProperties.KEY_ALGORITHM_AES + "/" +
            KeyProperties.BLOCK_MODE_GCM + "/" +
            KeyProperties.ENCRYPTION_PADDING_NONE;
    /**
     * Passed to GCMParameterSpec on decryption; it must equal the tag length the ciphertext was
     * sealed with, or doFinal throws and decrypt returns null.
     */
    public static final int GCM_TAG_LENGTH = 128; // 128-bit GCM tag
    public KeyStore keyStore;

    public EncryptionService() {
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
            // Android Keystore must be loaded before use, and it takes no stream or password,
            // hence null.
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                generateEncryptionKey();
            }
        } catch (Exception e) {
            // If loading or key generation throws, the exception is only printed; later encrypt
            // and decrypt calls then fail inside their own try blocks and return null.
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

    public final SecretKey getSecretKey() throws Exception {
        // Keystore keys take no password, hence the null argument; the result is null if the alias
        // does not exist.
        return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
    }

    public String encrypt(String data, String keyEnc) {
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
            // The keystore cipher picks a fresh IV on this init, so it must be read back and kept
            // beside the ciphertext for decrypt to rebuild the GCM parameters.
            byte[] iv = cipher.getIV(); // Get IV used for this encryption
            String encryptionMessage = Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
            String ivKey=Base64.encodeToString(iv, Base64.DEFAULT);
            return ivKey+":"+encryptionMessage; // Concatenate IV and encrypted data
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String decrypt(String encryptedData, String iv) {
        try {
            byte[] ivBytes = Base64.decode(iv, Base64.DEFAULT);
            byte[] encryptedDataBytes = Base64.decode(encryptedData, Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance(AES_MODE);
            GCMParameterSpec spec = new GCMParameterSpec(GCM_TAG_LENGTH, ivBytes);
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(), spec);

            byte[] decryptedData = cipher.doFinal(encryptedDataBytes);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
