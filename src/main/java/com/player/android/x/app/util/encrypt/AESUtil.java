/*
 * AES-CBC helpers that turn URL-safe Base64 ciphertext into text and back. decrypt reads its key
 * and IV from the shared static fields, so setSeckey and setInitVector must run before it. encrypt
 * takes both key and IV as arguments and leaves the fields alone. Each method catches every
 * exception, prints the stack trace and returns an empty string, so a caller cannot tell a failure
 * from an empty result.
 */
package com.player.android.x.app.util.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    /**
     * The UTF-8 bytes of this text become the AES key, so their length must be 16, 24 or 32 bytes,
     * or init throws and decrypt returns an empty string.
     */
    public static String Seckey = "";
    /**
     * The UTF-8 bytes of this text become the CBC IV, which must be exactly 16 bytes long.
     */
    public static  String initVector = "";

    public static String decrypt(String encrypted)
    {
        try
        {
            SecretKeySpec skeySpec = new SecretKeySpec(Seckey.getBytes(StandardCharsets.UTF_8), "AES");
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
            Cipher ecipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            ecipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // URL_SAFE expects '-' and '_' in place of '+' and '/', matching what encrypt
            // produces.
            byte[] enc =  Base64.decode(encrypted, Base64.URL_SAFE);
            byte[] original = ecipher.doFinal(enc);
            return new String(original, StandardCharsets.UTF_8);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return "";
    }
    /**
     * The initVector parameter shadows the static field, so this method never reads or changes the
     * shared state.
     */
    public static  String encrypt(String msg, String key_process, String initVector) {
        try {
            byte[] keyBytes = key_process.getBytes(StandardCharsets.UTF_8);
            byte[] ivBytes = initVector.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encodeToString(cipher.doFinal(msg.getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static  String encryptWithoutIv(String msg, String key_process) {
        try {
            byte[] keyBytes = key_process.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // With no IV passed to init, the cipher picks the IV itself, and only the Base64
            // ciphertext is returned.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(msg.getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void setSeckey(String seckey) {
        Seckey = seckey;
    }

    public static String getSeckey() {
        return Seckey;
    }

    public static String getInitVector() {
        return initVector;
    }

    public static void setInitVector(String initVector) {
        AESUtil.initVector = initVector;
    }

    /**
     * Returns the same field as getInitVector.
     */
    public static String getIvkey() {
        return initVector;
    }
}
