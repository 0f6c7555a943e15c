/*
 * Computes an HMAC-SHA256 over the email text followed directly by the password text, keyed with
 * secretKey, and returns it as single-line Base64.
 */
package com.player.android.x.app.util.encrypt;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HashGenerator {
    public static String generateHash(String emailData, String passwordData, String secretKey)
    {
        try {

            // There is no separator, so "ab" + "c" and "a" + "bc" give the same MAC.
            String message = emailData + passwordData;
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            // getBytes uses the platform default charset for both the key and the message.
            SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            // Compute the HMAC-SHA256 hash
            byte[] hash = sha256_HMAC.doFinal(message.getBytes());
            // Convert the hash to a base64-encoded string
            String digestString = Base64.encodeToString(hash, Base64.NO_WRAP);
            return  digestString;

        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        // Reached only when the algorithm is missing or the key is rejected.
        return  "";
    }
}
