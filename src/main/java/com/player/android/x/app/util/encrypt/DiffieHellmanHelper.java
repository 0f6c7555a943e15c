/*
 * Client side of a Diffie-Hellman exchange used to recover a string the server encrypts with the
 * agreed secret. getPublicKey must run first: it makes a fresh key pair over the fixed group from
 * getP and getG, stores it in the static fields and returns only the public value Y as Base64.
 * getDecryptedKeyFromServer then rebuilds the server's Y into a key over the same group and
 * combines it with the stored private key. It splits the shared secret into an AES-256 key and an
 * IV to decrypt the server's Base64 ciphertext. Errors are printed or logged and reported as null.
 */
package com.player.android.x.app.util.encrypt;

import android.util.Base64;

import com.google.android.exoplayer2.util.Log;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DiffieHellmanHelper {
    /**
     * All three fields are set by getPublicKey and replaced on each call; privateKey must belong
     * to the same pair whose public value the server received, or the shared secret will not
     * match.
     */
    public static KeyPair keyPair;
    public static PublicKey publicKey;
    public static PrivateKey privateKey;

    /**
     * Unlike the other methods, this one propagates its exceptions to the caller.
     */
    public static KeyPair generateKeyPair(BigInteger p, BigInteger g) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("DH");
        DHParameterSpec dhParameterSpec = new DHParameterSpec(p, g);
        keyPairGenerator.initialize(dhParameterSpec);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        return keyPair;
    }

    public static BigInteger getG() {
        return new BigInteger("2");
    }

    /**
     * Fixed prime modulus, parsed from hex on each call; both sides must use this same p and g for
     * the agreement to work.
     */
    public static BigInteger getP() {
        return new BigInteger("FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE65381FFFFFFFFFFFFFFFF", 16);
    }

    /**
     * Expects standard Base64, not URL-safe; a 32-byte key selects AES-256. The plaintext bytes
     * are decoded with the platform default charset, and any error gives null.
     */
    public static String decrypt(String encrypted, byte[] sharedKey, byte[] sharedIv) {
        try {
            IvParameterSpec iv = new IvParameterSpec(sharedIv);
            SecretKeySpec skeySpec = new SecretKeySpec(sharedKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encryptedData = Base64.decode(encrypted, Base64.NO_WRAP);
            byte[] original = cipher.doFinal(encryptedData);
            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String getDecryptedKeyFromServer(String serverPublicKeyBase64, String calculatePasswordEnc) {
        try {
            PublicKey serverPublicKey = base64ToPublicKey(serverPublicKeyBase64);
            KeyAgreement keyAgreement = KeyAgreement.getInstance("DH");
            keyAgreement.init(privateKey);
            keyAgreement.doPhase(serverPublicKey, true);
            byte[] sharedSecret = keyAgreement.generateSecret();
            // Bytes 0–31 of the secret become the AES key and bytes 32–47 the CBC IV; copyOfRange
            // pads with zeros if the secret is shorter than 48 bytes.
            byte[] sharedKey = Arrays.copyOfRange(sharedSecret, 0, 32);
            byte[] sharedIv = Arrays.copyOfRange(sharedSecret, 32, 48);
            return decrypt(calculatePasswordEnc, sharedKey, sharedIv);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PublicKey base64ToPublicKey(String serverPublicKeyBase64) throws Exception {
        byte[] publicKeyBytes = Base64.decode(serverPublicKeyBase64, Base64.NO_WRAP);
        // Signum 1 reads the bytes as an unsigned big-endian number, so a set top bit is not taken
        // as negative.
        BigInteger publicKeyPKCS3 = new BigInteger(1, publicKeyBytes).abs();
        DHParameterSpec dhParameterSpec = new DHParameterSpec(getP(), getG());
        // The server sends only Y, so p and g are supplied here to build a complete key.
        DHPublicKeySpec dhPublicKeySpec = new DHPublicKeySpec(publicKeyPKCS3, getP(), getG());
        KeyFactory keyFactory = KeyFactory.getInstance("DH");
        PublicKey keyGenerated = keyFactory.generatePublic(dhPublicKeySpec);
        return keyGenerated;
    }

    /**
     * Although NoSuchAlgorithmException is declared, every exception is caught here, logged, and
     * turned into null.
     */
    public static String getPublicKey() throws NoSuchAlgorithmException {
        try {
            BigInteger p = getP();
            BigInteger g = getG();
            keyPair = generateKeyPair(p, g);
            publicKey = keyPair.getPublic();
            privateKey = keyPair.getPrivate();
            // getEncoded gives the X.509 form, which also carries p and g; convertPublicKeyToPKCS3
            // reduces it to Y alone.
            byte[] clientPublicKeyBytes = publicKey.getEncoded();
            BigInteger publicKeyPKCS3 = convertPublicKeyToPKCS3(clientPublicKeyBytes);
            // toByteArray may prepend a zero byte when the top bit is set, and Base64.DEFAULT
            // inserts line breaks, so the server must accept both.
            return Base64.encodeToString(publicKeyPKCS3.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            Log.d("getPublicKey", "Error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Parses an X.509-encoded DH public key and returns its public value Y.
     */
    public static BigInteger convertPublicKeyToPKCS3(byte[] x509PublicKeyBytes) throws Exception {
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(x509PublicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("DH");
        DHPublicKey publicKey = (DHPublicKey)keyFactory.generatePublic(x509KeySpec);
        return publicKey.getY();
    }
}
