/*
 * Keeps a list of candidate domains, blocks for a while those that fail, and hands out a random
 * unblocked one on demand. A block is a start timestamp in blockedDomains and lasts
 * BLOCK_DURATION_MS. Reads treat older entries as expired, and getRandomAndUnblockedDomain removes
 * them lazily. A single-thread scheduler probes each blocked domain every five minutes with a HEAD
 * request on its own thread and drops the block when the domain answers. The shared instance comes
 * from getInstance, and its scheduler runs until shutdown.
 */
package com.player.android.x.app.shared.managers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class DomainManager {

    /**
     * Created lazily by getInstance. The constructor is public, so any other instance starts its
     * own scheduler.
     */
    public static DomainManager instance;

    public static final String TAG = DomainManager.class.getSimpleName();

    /**
     * Null until a setter runs. updateAvailableDomains replaces it with a new list rather than
     * editing it in place.
     */
    public List<String> availableDomains;

    public final ScheduledExecutorService scheduler =
            Executors.newScheduledThreadPool(1);

    // dominio → timestamp en ms (inicio del bloqueo)
    public final Map<String, Long> blockedDomains =
            new ConcurrentHashMap<>();

    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes. It serves both as the block lifetime and as the
     * scheduler's initial delay and period.
     */
    public static final long BLOCK_DURATION_MS =
            5 * 60 * 1000;

    public DomainManager() {
        startAutoUnblockScheduler();
    }

    public static synchronized DomainManager getInstance() {
        if (instance == null) {
            instance = new DomainManager();
        }
        return instance;
    }

    public List<String> getAllDomains() {
        return availableDomains;
    }

    // ────────────────────────── Domain base ──────────────────────────

    public String getRandomAndUnblockedDomain() {

        // Returns null before any domains are set or when the list is empty.
        if (availableDomains == null || availableDomains.isEmpty()) {
            return null;
        }

        List<String> eligible = new ArrayList<>();
        long now = System.currentTimeMillis();

        for (String domain : availableDomains) {

            // A domain is eligible when it has no entry or when strictly more than
            // BLOCK_DURATION_MS has passed. For example, a domain blocked at t=0 is still excluded
            // at 300000 ms and eligible at 300001 ms.
            Long blockedTime = blockedDomains.get(domain);

            // Dominio activo
            if (blockedTime == null ||
                    (now - blockedTime) > BLOCK_DURATION_MS) {

                eligible.add(domain);

                // Limpieza perezosa
                if (blockedTime != null) {
                    blockedDomains.remove(domain);
                }
            }
        }

        // Fallback: todos bloqueados → resetear todo
        if (eligible.isEmpty() && !availableDomains.isEmpty()) {
            // When every domain is blocked, all blocks are dropped so the caller still gets a
            // domain instead of null. Even a domain blocked a moment ago can be returned.
            blockedDomains.clear();
            eligible = new ArrayList<>(availableDomains);
        }

        if (!eligible.isEmpty()) {
            // Shuffling and then taking the first element picks uniformly among the eligible
            // domains.
            Collections.shuffle(eligible);
            return eligible.get(0);
        }

        return null;
    }


    /**
     * Each index yields one string, so the new list has the array's length. Unlike the List
     * overload, this method is not synchronized.
     */
    public void setAvailableDomains(JSONArray domains) {
        List<String> domainList = new ArrayList<>();
        for (int i = 0; i < domains.length(); i++) {
            domainList.add(domains.optString(i));
        }
        updateAvailableDomains(domainList);
    }


    public synchronized void setAvailableDomains(List<String> newDomains) {
        updateAvailableDomains(newDomains);
    }

    /**
     * Removes blocks for domains no longer listed, then stores a copy, so later changes to the
     * caller's list do not affect the stored one. Duplicates are kept.
     */
    public final void updateAvailableDomains(List<String> newDomains) {
        // Limpia bloqueados que ya no existan
        blockedDomains.keySet().retainAll(newDomains);
        availableDomains = new ArrayList<>(newDomains);
    }


    /**
     * Null or empty names are ignored. Blocking the same domain again restarts its five-minute
     * window.
     */
    public synchronized void blockDomain(String domain) {
        if (domain != null && !domain.isEmpty()) {
            blockedDomains.put(domain, System.currentTimeMillis());
        }
    }


    /**
     * The <= here matches the strict > in the eligibility checks, so a domain exactly at the limit
     * still counts as blocked.
     */
    public synchronized boolean isDomainBlocked(String domain) {
        Long blockedTime = blockedDomains.get(domain);
        return blockedTime != null &&
                (System.currentTimeMillis() - blockedTime) <= BLOCK_DURATION_MS;
    }


    /**
     * Unlike getRandomAndUnblockedDomain, this neither removes expired entries nor falls back when
     * all are blocked, so it can return an empty list. availableDomains must already be set.
     */
    public synchronized List<String> getAvailableDomains() {
        List<String> activeDomains = new ArrayList<>();
        long currentTime = System.currentTimeMillis();

        for (String domain : availableDomains) {
            Long blockedTime = blockedDomains.get(domain);

            // Solo incluye dominios que NO están bloqueados o cuyo bloqueo ya expiró
            if (blockedTime == null || (currentTime - blockedTime) > BLOCK_DURATION_MS) {
                activeDomains.add(domain);
            }
        }

        return activeDomains;
    }


    public final void startAutoUnblockScheduler() {
        // The first check runs one full duration after construction, then once every duration.
        scheduler.scheduleAtFixedRate(
                this::checkAndUnblockDomains,
                BLOCK_DURATION_MS,
                BLOCK_DURATION_MS,
                TimeUnit.MILLISECONDS
        );
    }

    /**
     * Verifica la conectividad de TODOS los dominios bloqueados.
     */
    public final void checkAndUnblockDomains() {
        try{
            // Iterates over a snapshot of the keys, so removals by the probe threads do not
            // disturb the loop. Each probe runs on its own thread, so this returns before any
            // result arrives.
            for (String domain : new ArrayList<>(blockedDomains.keySet())) {

                // Verificamos TODOS los dominios bloqueados
                domainIsReachable(domain, new DomainCallback() {
                    @Override
                    public void onReachable(String domain) {
                        // Remueve de bloqueados
                        blockedDomains.remove(domain);
                    }

                    @Override
                    public void onBlocked(String domain) {
                        // No hacer nada - se mantiene bloqueado
                    }
                });
            }
        }catch (ConcurrentModificationException ex){}
    }

    /**
     * The callback runs on the new thread, not the caller's. A 2xx or 3xx code counts as
     * reachable. A timeout, an unknown host or a refused connection blocks the domain. An HTTP
     * error code becomes a plain IOException that shouldBlockDomain rejects, so it also ends in
     * onReachable.
     */
    public void domainIsReachable(String domain, final DomainCallback callback) {
        new Thread(() -> {
            try {
                String normalizedDomain = normalizeDomain(domain);
                URL url = new URL(normalizedDomain);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);

                int responseCode = connection.getResponseCode();
                if (isSuccessCode(responseCode)) {
                    callback.onReachable(domain);
                } else {
                    handleUnreachable(domain, callback, new IOException("HTTP Error: " + responseCode));
                }

            } catch (SocketTimeoutException | UnknownHostException | ConnectException e) {
                handleUnreachable(domain, callback, e);
            } catch (IOException e) {
                // Errores SSL, etc. → considerar como alcanzable pero con problemas
                callback.onReachable(domain);
            }
        }).start();
    }


    public final String normalizeDomain(String domain) {
        if (!domain.startsWith("http://") && !domain.startsWith("https://")) {
            return "https://" + domain;
        }
        return domain;
    }

    public final boolean isSuccessCode(int code) {
        return code >= 200 && code < 400;
    }

    public final void handleUnreachable(String domain, DomainCallback callback, Exception e) {
        if (shouldBlockDomain(e)) {
            blockDomain(domain);
            callback.onBlocked(domain);
        } else {
            callback.onReachable(domain);
        }
    }

    public final boolean shouldBlockDomain(Exception e) {
        return e instanceof SocketTimeoutException ||
                e instanceof UnknownHostException ||
                e instanceof ConnectException;
    }

    /**
     * Waits up to five seconds for a running check, then forces cancellation. The probe threads
     * are started outside the executor and are not stopped here.
     */
    public void shutdown() {
        scheduler.shutdown();
        try {
            if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            scheduler.shutdownNow();
        }
    }

    public interface DomainCallback {
        void onReachable(String domain);
        void onBlocked(String domain);
    }
}
