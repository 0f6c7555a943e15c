package com.player.android.x.app.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.player.android.x.app.network.interceptors.HttpMiddlewareInterceptor;
import com.player.android.x.app.shared.managers.DomainManager;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each call builds a new Retrofit with its own OkHttpClient; only the DNS resolver is shared.
 */
public class RetrofitClient {
    private static DnsOverHttpsResolver dnsResolver;

    public static Retrofit getApiClient(Context mContext) {
        // Configura GSON con lenient para eliminar verificación estricta
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        dnsResolver = DnsOverHttpsResolver.getInstance();
        // The Context feeds the middleware interceptor, so a null one fails here before any client
        // is built.
        if (mContext == null) {
            throw new IllegalArgumentException("Context is null, restarting the app...");
        }
        // Obtén la instancia de DomainManager
        DomainManager domainManager = DomainManager.getInstance();
        // The domain is picked once per call, so each returned Retrofit stays tied to one host;
        // Retrofit requires the base URL to end with a slash.
        String BASE_URL = domainManager.getRandomAndUnblockedDomain();

        // Cache for DNS resolution to avoid redundant resolutions
        Dns cachedDns = hostname -> {
            // Check if DNS resolution is cached
            try {
                // DoH with its cache is tried first. resolve throws only after Cloudflare, Google
                // and system DNS have all failed, and this catch then asks system DNS once more.
                return dnsResolver.resolve(hostname);
            } catch (UnknownHostException e) {
                return Dns.SYSTEM.lookup(hostname);
            }
        };

        // Build OkHttpClient with cached DNS resolver and middleware interceptor
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .dns(cachedDns)  // Use cached DNS resolution
                .addInterceptor(new HttpMiddlewareInterceptor(mContext))  // Add custom middleware
                .readTimeout(60, TimeUnit.SECONDS)  // Timeout settings
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        // Build and return Retrofit instance
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)  // Use the configured OkHttpClient
                .addConverterFactory(GsonConverterFactory.create(gson))  // Add GSON converter
                .build();
    }

}
