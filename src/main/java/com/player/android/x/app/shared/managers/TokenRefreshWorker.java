/*
 * Refreshes the stored login tokens in the background once eight hours have passed since they were
 * issued. The constructor reads the secure preference store and builds a Retrofit client for the
 * stored base URL, with the MdlwBak interceptor. doWork compares the stored issue time with the
 * clock and, when a refresh is due, calls refreshToken. refreshToken posts the refresh token,
 * nonce and device id and, on success, writes back the new tokens and the issue time that the next
 * doWork run compares against.
 */
package com.player.android.x.app.shared.managers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.player.android.x.app.network.endpoints.ApiUser;
import com.player.android.x.app.network.interceptors.MdlwBak;
import com.player.android.x.app.network.model.LoginResponse;
import com.player.android.x.app.network.model.RefreshRequest;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Worker que renueva el token cuando han pasado 8 horas desde su emisi\u00f3n
 */
public class TokenRefreshWorker extends Worker {

    public final SecureStorageManager preferences;
    public final ApiUser api;

    public TokenRefreshWorker(Context context, WorkerParameters params) {
        super(context, params);
        preferences = SecureStorageManager.getInstance(context.getApplicationContext());
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MdlwBak(preferences))
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a missing or malformed base URL when the client is built, so
        // construction fails if PLAYER_BASE_URL has not been stored yet.
        String baseUrl = preferences.getString("PLAYER_BASE_URL");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        api = retrofit.create(ApiUser.class);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Defaults to 0 when no issue time is stored, so the difference is the whole epoch time
        // and a refresh is always attempted.
        long lastHandshake = preferences.getLong("TokenIssuedAt", 0L);
        // 28800000 ms is 8 hours. For a token issued at time T, a run at T plus 7 h 59 min skips
        // the refresh; at T plus 8 h the difference equals the limit and it refreshes.
        boolean needsRefresh = System.currentTimeMillis() - lastHandshake >= 28800000L;

        if (needsRefresh) {
            try {
                // A rejected refresh and a network error both end as failure rather than retry,
                // and the old tokens stay in storage.
                return refreshToken() ? Result.success() : Result.failure();
            } catch (IOException e) {
                e.printStackTrace();
                return Result.failure();
            }
        }
        // When no refresh is due, the run still counts as success.
        return Result.success();
    }

    public final boolean refreshToken() throws IOException {
        RefreshRequest request = new RefreshRequest();
        request.setRefreshToken(preferences.getString("REFRESH_TOKEN"));
        request.setNonce(preferences.getString("NONCE"));
        request.setDeviceId(preferences.getAndroidId());

        String authToken = preferences.getAuthToken();
        // execute blocks, which works here because WorkManager runs doWork off the main thread;
        // network errors surface as the IOException caught in doWork.
        Response<LoginResponse> response = api.renewJWT(authToken, request).execute();
        if (response.isSuccessful() && response.body() != null) {
            LoginResponse loginData = response.body();
            // Saving the new issue time restarts the 8-hour window that doWork checks.
            preferences.saveLong("TokenIssuedAt", System.currentTimeMillis());
            preferences.saveAuthToken(loginData.getAccessToken().getToken());
            // The refresh token and nonce are replaced together, so the next refresh sends the
            // pair returned by this one.
            preferences.saveEncryptedString("REFRESH_TOKEN", loginData.getRefreshToken().getToken());
            preferences.saveEncryptedString("NONCE", loginData.getNonce());
            preferences.saveEncryptedString("expDate", loginData.getExpirationDate());
            return true;
        } else {
            // Covers both a non-2xx status and a successful response with no body; nothing in
            // storage is changed.
            Log.e("TokenRefreshWorker", "Failed to refresh token. Response code: " + response.code());
            return false;
        }
    }
}
