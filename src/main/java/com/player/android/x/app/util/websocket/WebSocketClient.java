/*
 * Keeps one Socket.IO connection to the server address read from secure storage, identifying the
 * device by its Android ID in the handshake query and in emitted events. connect() opens a plain
 * session tagged APP_OPENED, while profileConnect() replaces any existing socket with one that
 * carries the stored auth token and retries on disconnect or connection error. The library's own
 * reconnection is turned off, so retries run through scheduleReconnection(), which posts delayed
 * attempts on the main thread with a doubling delay until a successful connect calls
 * resetReconnectionState(). All paths share one options object and one socket field, so each entry
 * point sets the query and auth it needs before building a socket.
 */
package com.player.android.x.app.util.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.HashMap;

public class WebSocketClient {
    /**
     * Static, so every new client overwrites it from storage in its constructor and all instances
     * see the latest value.
     */
    public static String SERVER = "";
    public final Context context;
    /**
     * Shared by connect() and profileConnect(); each rewrites query (and profileConnect also auth)
     * before calling IO.socket.
     */
    public final IO.Options options = new IO.Options();
    public Socket socket;
    public final SecureStorageManager secureStorageManager;
    public String JWT;

    public static final int MAX_RECONNECT_ATTEMPTS = 100;
    /**
     * Base delay in milliseconds; calculateBackoffDelay() doubles it for each attempt already
     * made.
     */
    public static final long INITIAL_RECONNECT_DELAY = 1000L;
    /**
     * Count of retries posted since the last successful profile connect or disconnect(); capped by
     * MAX_RECONNECT_ATTEMPTS.
     */
    public int reconnectAttempts = 0;
    public final Handler reconnectHandler;
    /**
     * Holds only the most recently posted retry so resetReconnectionState() can remove it from the
     * handler.
     */
    public Runnable reconnectRunnable;

    public WebSocketClient(Context context) {
        this.context = context;
        this.secureStorageManager = SecureStorageManager.getInstance(context);
        SERVER = secureStorageManager.getWebsocketUrl();

        options.timeout = 90000;
        options.transports = new String[]{"websocket", "polling"};
        options.forceNew = true;
        options.secure = true;
        // Automatic reconnection is off so the backoff logic below is the only thing that retries.
        options.reconnection = false;

        // Bound to the main looper, so retry runnables run on the UI thread regardless of which
        // socket thread scheduled them.
        reconnectHandler = new Handler(Looper.getMainLooper());
    }

    public void connect() {
        try {
            // The socket is built only once here; later calls reuse it and just reconnect if
            // needed.
            if (socket == null) {
                options.query = "ACTION=APP_OPENED&ANDROID_ID=" + getAndroidID();
                socket = IO.socket(SERVER, options);

                socket.on(Socket.EVENT_CONNECT, args -> {
                    System.out.println("Conectado al servidor con ANDROID_ID: " + getAndroidID());
                    socket.emit("APP_OPENED", getAndroidID());
                });

                socket.on(Socket.EVENT_DISCONNECT, args -> System.out.println("Desconectado del servidor: " + String.valueOf(args[0])));
            }

            // Avoids a second connect while a session is already open.
            if (!socket.connected()) {
                socket.connect();
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    // Método para conectar al socket cuando el usuario abre el home
    public void profileConnect() {
        // Runs when the home screen opens: tears down any previous socket, refreshes the token,
        // builds a new socket tagged PROFILE_LOGIN and connects.
        try {
            // Desconectar el socket anterior si existe
            if (socket != null) {
                socket.disconnect();
                // Removing the old listeners keeps the discarded socket's disconnect handler from
                // scheduling retries against the new one.
                socket.off();
                socket = null;
            }

            // Actualizar JWT y crear nuevo socket
            updateJWTAuth();

            // Crear nueva instancia del socket con auth y query actualizados
            options.query = "ACTION=PROFILE_LOGIN&ANDROID_ID=" + getAndroidID();
            // Created after updateJWTAuth() so the options passed in already hold the current
            // token.
            socket = IO.socket(SERVER, options);

            socket.on(Socket.EVENT_CONNECT, args -> {
                        System.out.println("Conectado al servidor.");
                        socket.emit("HOME_OPENED", getAndroidID());
                        // A successful connect zeroes the attempt counter so the next failure
                        // starts again at the 1000 ms delay.
                        resetReconnectionState();
                    })
                    .on(Socket.EVENT_DISCONNECT, args -> {
                        System.out.println("Desconectado: " + String.valueOf(args[0]));
                        scheduleReconnection();
                    })
                    .on(Socket.EVENT_CONNECT_ERROR, args -> {
                        System.out.println("Error de conexión: " + String.valueOf(args[0]));
                        scheduleReconnection();
                    });

            // Connects unconditionally because the socket was just created.
            socket.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored token and replaces options.auth with a fresh map holding it under the key
     * "token".
     */
    public final void updateJWTAuth() {
        JWT = secureStorageManager.getAuthToken();
        HashMap<String, String> auth = new HashMap<>();
        auth.put("token", JWT);
        options.auth = auth;
    }

    /**
     * Synchronized because socket callbacks and the reconnect runnable can both call it; once the
     * counter reaches 100 it logs and schedules nothing more.
     */
    public final synchronized void scheduleReconnection() {
        if (reconnectAttempts >= MAX_RECONNECT_ATTEMPTS) {
            System.out.println("Máximo de intentos de reconexión alcanzado");
            return;
        }

        // Computed before the counter is incremented: attempt 0 waits 1000 ms, attempt 1 waits
        // 2000 ms, attempt 2 waits 4000 ms.
        long delay = calculateBackoffDelay();

        System.out.println("Reconectando en " + delay + "ms. Intento: " + (reconnectAttempts + 1));

        reconnectRunnable = () -> {
            // Skips the retry if the socket was cleared by disconnect() or is already connected by
            // the time the delay ends.
            if (socket != null && !socket.connected()) {
                try {
                    // Re-reads the token so a token saved while waiting is put into the shared
                    // options before connecting.
                    updateJWTAuth();
                    socket.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                    scheduleReconnection();
                }
            }
        };

        reconnectHandler.postDelayed(reconnectRunnable, delay);
        // Incremented after posting, so the logged attempt number (reconnectAttempts + 1) matches
        // the one just scheduled.
        reconnectAttempts++;
    }

    /**
     * Returns 1000 × 2^reconnectAttempts, e.g. 8000 ms when three attempts have already been
     * scheduled.
     */
    public final long calculateBackoffDelay() {
        return (long) (INITIAL_RECONNECT_DELAY * Math.pow(2, reconnectAttempts));
    }

    /**
     * Resets the counter and cancels the pending retry, if one was recorded.
     */
    public final synchronized void resetReconnectionState() {
        reconnectAttempts = 0;
        if (reconnectRunnable != null) {
            reconnectHandler.removeCallbacks(reconnectRunnable);
            reconnectRunnable = null;
        }
    }

    public void disconnect() {
        // Notificar al servidor que se cerró la app y desconectar
        if (socket != null) {
            // APP_CLOSED is emitted before disconnecting so it goes out on the still-open socket.
            socket.emit("APP_CLOSED");
            socket.disconnect();
            socket.off();
            // Clearing the field makes the next connect() or profileConnect() build a new socket.
            socket = null;
        }
        resetReconnectionState();
    }

    public Socket getSocket() {
        return socket;
    }

    /**
     * Reads the Android ID from the device's secure settings each time it is called.
     */
    public String getAndroidID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    /**
     * Emits PING with the Android ID on the current socket; it relies on a socket having been
     * created first.
     */
    public void sendPing(){
        socket.emit("PING", getAndroidID());
    }

}
