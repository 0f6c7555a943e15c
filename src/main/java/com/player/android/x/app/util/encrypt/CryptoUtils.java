package com.player.android.x.app.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the request/response envelopes: random ASCII keys and the AES decryption of
 * envelope fields.
 */
public class CryptoUtils {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length random letters and digits. The result is used as AES key or IV bytes, so 16
     * characters give AES-128.
     */
    public static String generateRandomPassword(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return sb.toString();
    }

    /**
     * Inverse of AESUtil.encrypt: AES/CBC/PKCS5Padding with the UTF-8 bytes of key and iv. The
     * input may use either Base64 alphabet (standard or URL-safe) and may contain line breaks.
     * Throws when the text cannot be decoded or decrypted.
     */
    public static String decryptText(String encryptedText, String key, String iv) throws Exception {
        String urlSafe = encryptedText.replace('+', '-').replace('/', '_');
        byte[] encrypted = Base64.decode(urlSafe, Base64.URL_SAFE);
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }
}
