package com.player.android.x.app.network.interceptors;

import android.util.Base64;

import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.encrypt.CryptoUtils;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class E2EEncryptor {

    // end to end encryption for a request or response
    public String encryptRequestBody(String bodyStringified) throws Exception {
        JSONObject bodyObject = new JSONObject();
        String secretKey = CryptoUtils.generateRandomPassword(16);
        String secretIvKey = CryptoUtils.generateRandomPassword(16);

        String data = AESUtil.encrypt(bodyStringified, secretKey, secretIvKey);

        if (!AESUtil.getSeckey().isEmpty() && !AESUtil.getIvkey().isEmpty()) {
            secretKey = AESUtil.encrypt(secretKey, AESUtil.getSeckey(), AESUtil.getIvkey());
        }
        bodyObject.put("data", data);
        bodyObject.put("headers", secretKey); // secret key is sent under "headers"
        bodyObject.put("object", secretIvKey); // IV key is sent under "object"
        bodyObject.put("next", CryptoUtils.generateRandomPassword(32));

        return bodyObject.toString();
    }

    public String buildHmacSignature(final Request request,  final String bodyString, final String nonce, final long timestamp) throws Exception {
        final String method = request.method();
        String hmacString = null;

        if (method.equals("GET") || method.equals("DELETE")) {
            hmacString = generateHMAC(request.method() + request.url().encodedPath() + nonce, nonce);
        }else if (method.equals("POST")) {
            hmacString = generateHMAC(bodyString + nonce + timestamp, nonce);
        }
        return hmacString;
    }

    private String generateHMAC(String data, String secretKey) throws Exception {
        final Mac sha256HMAC = Mac.getInstance("HmacSHA256");
        final SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "HmacSHA256");
        sha256HMAC.init(secretKeySpec);
        byte[] rawHmac = sha256HMAC.doFinal(data.trim().getBytes());
        return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
    }

    public String decryptResponseBody(ResponseBody responseBody, SecureStorageManager secureStorageManager) throws Exception {
        String encryptedBody = responseBody.string();

        try {
            JSONObject jsonObject = new JSONObject(encryptedBody);
            String encryptedData = jsonObject.getString("data");
            String secretKey = jsonObject.getString("headers");
            String secretIvKey = jsonObject.getString("object");
            String newNonce = jsonObject.optString("nonce");
            JSONArray nonces = jsonObject.optJSONArray("nonces");

            if (!jsonObject.optString("type").isEmpty()) {
                secretKey = AESUtil.decrypt(jsonObject.getString("headers"));
                secretIvKey = AESUtil.decrypt(jsonObject.getString("object"));
            }

            // "next" carries a new base URL
            String next = CryptoUtils.decryptText(jsonObject.getString("next"), secretKey, secretIvKey);

            if(!next.isEmpty()){
                secureStorageManager.updateBaseUrl(next);
            }

            if (!newNonce.isEmpty()) {
                SecureStorageManager.addNonceRequest(newNonce);
            }

            if (nonces != null && nonces.length() > 0) {
                for (int i = 0; i < nonces.length(); i++) {
                    SecureStorageManager.addNonceRequest(nonces.getString(i));
                }
            }

            return CryptoUtils.decryptText(encryptedData, secretKey, secretIvKey);
        } catch (Exception e) {
            e.printStackTrace();
            return encryptedBody;
        }
    }
}
