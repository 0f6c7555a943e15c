package com.player.android.x.app.network.interceptors;

import androidx.annotation.NonNull;

import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.encrypt.CryptoUtils;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MdlwBak implements Interceptor {
    private final SecureStorageManager secureStorageManager;

    public MdlwBak(SecureStorageManager secureStorageManager) {
        this.secureStorageManager = secureStorageManager;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        try {
            if (originalRequest.body() != null) {
                String encryptedBody = encryptRequestBody(originalRequest);

                Request newRequest = requestBuilder
                        .method(originalRequest.method(), RequestBody.create(encryptedBody, getContentType(originalRequest)))
                        .build();

                Response response = chain.proceed(newRequest);

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // Decrypting the response body
                    String decryptedBody = decryptResponseBody(responseBody);

                    // Reconstructing the response with decrypted body
                    MediaType newContentType = getContentType(response);

                    return modifyResponse(response, decryptedBody, newContentType);
                }

                return response;
            } else {
                Request request = chain.request();

                Response response = chain.proceed(request);

                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // Decrypting the response body
                    String decryptedBody = decryptResponseBody(responseBody);

                    // Reconstructing the response with decrypted body
                    MediaType newContentType = getContentType(response);

                    return modifyResponse(response, decryptedBody, newContentType);
                }

                return response;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new Response.Builder()
                    .code(500)
                    .message(e.getMessage())
                    .body(ResponseBody.create("", MediaType.parse("application/json")))
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .build();
        }
    }

    private String encryptRequestBody(Request request) throws Exception {
        JSONObject bodyObject = new JSONObject();
        String secretKey = CryptoUtils.generateRandomPassword(16);
        String secretIvKey = CryptoUtils.generateRandomPassword(16);

        String data = AESUtil.encrypt(bodyRequestToString(request), secretKey, secretIvKey);

        if (!AESUtil.getSeckey().equals("") && !AESUtil.getIvkey().equals("")) {
            secretKey = AESUtil.encrypt(secretKey, AESUtil.getSeckey(), AESUtil.getIvkey());
        }
        bodyObject.put("data", data);
        bodyObject.put("headers", secretKey); // secret key is sent under "headers"
        bodyObject.put("object", secretIvKey); // IV key is sent under "object"
        bodyObject.put("next", CryptoUtils.generateRandomPassword(32));

        return bodyObject.toString();
    }

    private String bodyRequestToString(final Request request) {
        try {
            Request copy = request.newBuilder().build();
            RequestBody body = copy.body();
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private MediaType getContentType(Request request) {
        return request.body().contentType();
    }

    private String decryptResponseBody(ResponseBody responseBody) throws Exception {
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

            if (!next.equals("")) {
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

    private MediaType getContentType(Response response) {
        String contentType = response.header("Content-Type");
        return (contentType != null) ? MediaType.parse(contentType) : MediaType.parse("application/json");
    }

    private Response modifyResponse(Response response, String decryptedBody, MediaType newContentType) {
        return response.newBuilder()
                .body(ResponseBody.create(decryptedBody, newContentType))
                .build();
    }

}
