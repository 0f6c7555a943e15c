package com.player.android.x.app.network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

/**
 * Process-wide DNS-over-HTTPS resolver with a per-hostname in-memory cache; obtain it only through
 * getInstance().
 */
public class DnsOverHttpsResolver {
    private static DnsOverHttpsResolver instance;
    private final DnsOverHttps cloudflareDns;
    private final DnsOverHttps googleDns;
    /**
     * Keyed by the hostname exactly as passed in; an expired entry stays until a later successful
     * lookup overwrites it.
     */
    private final Map<String, CachedResult> dnsCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * 300000 ms is 5 minutes, applied to every cached answer regardless of the record's own TTL.
     */
    private static final long DEFAULT_TTL = 300000; // 5 minutes in milliseconds

    private DnsOverHttpsResolver() {
        // Single shared OkHttpClient instance
        OkHttpClient bootstrapClient = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        // Cloudflare DoH setup
        cloudflareDns = new DnsOverHttps.Builder()
                .client(bootstrapClient)  // Reuse OkHttpClient
                .url(HttpUrl.get("https://cloudflare-dns.com/dns-query"))
                .includeIPv6(false)  // Disable IPv6 if not needed
                .post(false)  // Use GET instead of POST
                .build();

        // Google DoH setup
        googleDns = new DnsOverHttps.Builder()
                .client(bootstrapClient)  // Reuse OkHttpClient
                .url(HttpUrl.get("https://dns.google/dns-query"))
                .includeIPv6(false)
                .post(false)
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build a single instance.
     */
    public static synchronized DnsOverHttpsResolver getInstance() {
        if (instance == null) {
            instance = new DnsOverHttpsResolver();
        }
        return instance;
    }

    /**
     * Resolves a domain using DNS-over-HTTPS (Cloudflare first, Google as a fallback).
     * Uses in-memory caching to improve performance.
     */
    public List<InetAddress> resolve(String hostname) throws UnknownHostException {
        long currentTime = System.currentTimeMillis();
        CachedResult cachedResult = dnsCache.get(hostname);
        // Strict less-than: an entry counts as expired at exactly its expiration time.
        if (cachedResult != null && currentTime < cachedResult.expirationTime) {
            return cachedResult.addresses;  // Return cached result
        }

        try {
            // Try to resolve using Cloudflare DoH
            List<InetAddress> addresses = cloudflareDns.lookup(hostname);
            // Only DoH answers are cached; the system-DNS fallback below is not, so it runs again
            // on every call.
            cacheResult(hostname, addresses, DEFAULT_TTL);
            return addresses;
        } catch (Exception e) {
            // Any exception, not only UnknownHostException, moves the lookup on to the next
            // resolver.
            System.err.println("Cloudflare DNS falló, intentando con Google DNS");
            try {
                // Retry with Google DoH if Cloudflare fails
                List<InetAddress> addresses = googleDns.lookup(hostname);
                cacheResult(hostname, addresses, DEFAULT_TTL);
                return addresses;
            } catch (Exception ex) {
                // If both fail, fallback to system DNS
                System.err.println("Google DNS también falló, intentando con el DNS del sistema");
                // If the system lookup also fails, its UnknownHostException propagates to the
                // caller.
                return Arrays.asList(InetAddress.getAllByName(hostname));
            }
        }
    }

    /**
     * Caches the result of a DNS query with an expiration time.
     */
    private void cacheResult(String hostname, List<InetAddress> addresses, long ttl) {
        // Expiry counts from when the result is stored. Example: stored at 1000 ms with the
        // default TTL, it expires at 301000 ms.
        long expirationTime = System.currentTimeMillis() + ttl;
        dnsCache.put(hostname, new CachedResult(addresses, expirationTime));
    }

    /**
     * Cached DNS result structure.
     */
    public static class CachedResult {
        /**
         * The same list object is returned to every caller until the entry expires.
         */
        final List<InetAddress> addresses;
        final long expirationTime;

        public CachedResult(List<InetAddress> addresses, long expirationTime) {
            this.addresses = addresses;
            this.expirationTime = expirationTime;
        }
    }
}
