package com.player.android.x.app.network.interceptors;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.player.android.x.app.network.endpoints.ApiUser;
import com.player.android.x.app.network.model.LoginResponse;
import com.player.android.x.app.network.model.RefreshRequest;
import com.player.android.x.app.network.model.TimeResponse;
import com.player.android.x.app.shared.managers.DomainManager;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpMiddlewareInterceptor implements Interceptor {
    private static final String TAG = HttpMiddlewareInterceptor.class.getSimpleName();

    private final Context mContext;
    private final SecureStorageManager secureStorageManager;
    private final DomainManager domainManager = DomainManager.getInstance();
    private final ApiUser apiUser;
    private final E2EEncryptor e2EEncryptor;

    public HttpMiddlewareInterceptor(Context mContext) {
        this.secureStorageManager = SecureStorageManager.getInstance(mContext);
        this.apiUser = getApiClient().create(ApiUser.class);
        this.e2EEncryptor = new E2EEncryptor();
        this.mContext = mContext;
    }

    public Retrofit getApiClient() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MdlwBak(secureStorageManager))
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(secureStorageManager.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = null;
        Exception lastException = null;

        // Получаем актуальный список доменов только для этого запроса
        List<String> availableDomains = domainManager.getAvailableDomains();
        if (availableDomains.isEmpty()) {
            availableDomains = new ArrayList<>(domainManager.getAllDomains());
        }

        for (String domain : availableDomains) {
            try {
                // Создаем новый запрос для текущего домена
                Request requestWithAvailableDomain = originalRequest.newBuilder()
                        .url(originalRequest.url().newBuilder()
                                .host(URI.create(domain).getHost())
                                .build())
                        .build();

                // Обрабатываем POST запросы с шифрованием
                if (requestWithAvailableDomain.method().equals("POST") && requestWithAvailableDomain.body() != null) {
                    String originalBody = bodyRequestToString(requestWithAvailableDomain);
                    String bodyEncrypted = e2EEncryptor.encryptRequestBody(originalBody);

                    requestWithAvailableDomain = requestWithAvailableDomain.newBuilder()
                            .method(requestWithAvailableDomain.method(), RequestBody.create(bodyEncrypted, getContentType(requestWithAvailableDomain)))
                            .build();

                    response = executeRequest(requestWithAvailableDomain, chain, originalBody, 0);
                } else {
                    response = executeRequest(requestWithAvailableDomain, chain, null, 0);
                }

                // Успешный ответ - возвращаем результат
                if (response.isSuccessful()) {
                    return response;
                }

                // Если ответ не успешный, но не сетевая ошибка - возвращаем его
                return response;

            } catch (Exception e) {
                if (isNetworkError(e)) {
                    domainManager.blockDomain(domain);
                }
                lastException = e;

                // Закрываем ответ если он был создан
                if (response != null) {
                    response.close();
                }
            }
        }

        // Если все домены заблокированы или не ответили
        if (lastException != null) {
            throw new IOException(lastException);
        } else {
            return new Response.Builder()
                    .code(503)
                    .message("No working domains available")
                    .request(originalRequest)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create("", MediaType.get("application/json")))
                    .build();
        }
    }

    private Response executeRequest(Request requestToExecute, Chain chain, String originalBody, int attempt) throws Exception {
        if (attempt >= 2) {
            throw new IOException("Max attempts reached");
        }

        long timestamp = System.currentTimeMillis();
        String url = requestToExecute.url().toString();

        verifyAndUpdateNoncesIfNecessary();

        String nonce = getAvailableNonce(true);
        String accessToken = secureStorageManager.getAuthToken();
        String token = accessToken.contains("Bearer ") ? accessToken : "Bearer " + accessToken;
        String hmacSignature = e2EEncryptor.buildHmacSignature(requestToExecute, originalBody, nonce, timestamp);

        // Создаем новый запрос с обновленными заголовками
        Request.Builder cleanBuild = requestToExecute.newBuilder()
                .removeHeader("nonce")
                .removeHeader("timestamp")
                .removeHeader("hmac")
                .removeHeader("Authorization");

        // Add new headers or update existing ones
        cleanBuild
                .addHeader("nonce", nonce)
                .addHeader("timestamp", String.valueOf(timestamp))
                .addHeader("hmac", hmacSignature);

        if(!accessToken.isEmpty()){
            cleanBuild.addHeader("Authorization", token); // Final headers
        }

        Request requestWithHeaders = cleanBuild.build();
        // Выполняем запрос
        Response response = chain.proceed(requestWithHeaders);

        // Проверяем, нужно ли повторять запрос
        boolean needsToRetry = evaluateResponse(response) && attempt < 1;

        if (needsToRetry) {
            response.close();

            // Создаем новый запрос для повторной попытки (копируем логику из первого запроса)
            Request newRequest = rebuildRequestForRetry(requestToExecute, originalBody);
            return executeRequest(newRequest, chain, originalBody, attempt + 1);
        }

        // Обрабатываем успешный ответ
        if (response.isSuccessful() && response.body() != null) {
            return modifyResponse(response, e2EEncryptor.decryptResponseBody(response.body(), secureStorageManager), getContentType(response));
        } else if (response.body() != null) {
            return modifyResponse(response, e2EEncryptor.decryptResponseBody(response.body(), secureStorageManager), getContentType(response));
        } else {
            throw new AssertionError();
        }
    }

    private Request rebuildRequestForRetry(Request requestToExecute, String originalBody) throws Exception {
        Request.Builder newRequestBuilder = requestToExecute.newBuilder()
                .removeHeader("nonce")
                .removeHeader("timestamp")
                .removeHeader("hmac")
                .removeHeader("Authorization");

        // Обрабатываем тело запроса
        if (requestToExecute.method().equals("POST") && originalBody != null) {
            String bodyEncrypted = e2EEncryptor.encryptRequestBody(originalBody);
            newRequestBuilder.method(requestToExecute.method(), RequestBody.create(bodyEncrypted, getContentType(requestToExecute)));
        }

        return newRequestBuilder.build();
    }

    private Response modifyResponse(Response response, String decryptedBody, MediaType newContentType) {
        return response.newBuilder()
                .body(ResponseBody.create(decryptedBody, newContentType))
                .build();
    }

    private boolean evaluateResponse(final Response response) throws Exception {
        if (!response.isSuccessful()) {
            updateNonces();

            if (response.code() == 400) {
                return true;
            } else if (response.code() == 410) {
                if (!executeRefreshToken()) {
                    secureStorageManager.clear();
                    throw new IOException("Token refresh failed");
                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private void verifyAndUpdateNoncesIfNecessary(){
        if (secureStorageManager.getNonceListSize() <= 2) {
            updateNonces();
        }
    }

    private boolean executeRefreshToken() throws IOException {
        RefreshRequest refreshRequest = getRefreshRequest();

        String currentToken = secureStorageManager.getAuthToken();

        Call<LoginResponse> call = apiUser.renewJWT(currentToken, refreshRequest);
        retrofit2.Response<LoginResponse> response = call.execute();
        if (response.isSuccessful() && response.body() != null) {
            LoginResponse loginResponse = response.body();

            secureStorageManager.saveLong("TokenIssuedAt", System.currentTimeMillis());
            secureStorageManager.saveAuthToken(loginResponse.getAccessToken().getToken());
            secureStorageManager.saveRefreshToken(loginResponse.getRefreshToken().getToken());
            secureStorageManager.saveNonce(loginResponse.getNonce());

            return true;
        }
        return false;
    }

    @NonNull
    private RefreshRequest getRefreshRequest() {

        String currentRefreshToken = secureStorageManager.getRefreshToken();
        String currentNonce = secureStorageManager.getNonce();
        String deviceId = secureStorageManager.getAndroidId();

        RefreshRequest refreshRequest = new RefreshRequest();
        refreshRequest.setRefreshToken(currentRefreshToken);
        refreshRequest.setNonce(currentNonce);
        refreshRequest.setDeviceId(deviceId);
        return refreshRequest;
    }

    private void updateNonces() {
        Call<TimeResponse> call = apiUser.getDate(secureStorageManager.getAndroidId());
        try {
            retrofit2.Response<TimeResponse> response = call.execute();
            if(response.isSuccessful() && response.body() != null){
                TimeResponse response1 = response.body();
            } else {
                System.out.println("Failed to renew Date: " + response.errorBody().string());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getAvailableNonce(boolean use){
        String nonce;
        if(this.secureStorageManager.getRandomNonceFromList() != null){
            nonce = this.secureStorageManager.getRandomNonceFromList();
        }
        else {
            nonce = "undefined";
        }
        if(use)SecureStorageManager.useNonce(nonce);
        return nonce;
    }

    private String bodyRequestToString(final Request request) throws IOException {
        Request copy = request.newBuilder().build();
        RequestBody body = copy.body();
        Buffer buffer = new Buffer();
        if(body != null){
            body.writeTo(buffer);
            return buffer.readUtf8();
        }else{
            return "";
        }
    }

    private MediaType getContentType(Request request) {
        if(request.body() == null)
            return MediaType.parse("application/json");
        return request.body().contentType();
    }

    private MediaType getContentType(Response response) {
        String contentType = response.header("Content-Type");
        return (contentType != null) ? MediaType.parse(contentType) : MediaType.parse("application/json");
    }

    private boolean isNetworkError(Throwable e) {
        return e instanceof SocketTimeoutException ||
                e instanceof UnknownHostException ||
                e instanceof ConnectException;
    }

}
