/*
 * Plays a web-hosted stream full-screen inside a WebView and lays native play, mute and resize
 * buttons over it, which drive the page by injecting JavaScript snippets taken from a
 * PlayerConfig. onCreate binds the views first, then deserializes the header list and player
 * config from intent JSON, and only then builds and loads the WebView, which reads both. When the
 * page finishes loading, the play and hide-controls snippets run at once, and the unmute and
 * fullscreen snippets run one second later on the shared Handler. Navigation stays on the launch
 * URL's host and its subdomains. The overlay hides after ten seconds and comes back on a touch.
 */
package com.player.android.x.app.util;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.player.android.x.app.R;
import com.player.android.x.app.database.HeadersEntity;
import com.player.android.x.app.database.models.Channels.PlayerConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * Reads the intent extras "url", "title", "headersEntityJson" and "playerConfigJson". When either
 * JSON extra is absent, an empty list or a default PlayerConfig is used instead.
 */
public class VideoHtml extends AppCompatActivity {

    // Control visibility duration in milliseconds
    public static final int CONTROL_VISIBILITY_DELAY = 10000;

    // UI elements
    public WebView webView;
    /**
     * Bound in initializeControls, so every control and toggle method below assumes that method
     * has already run.
     */
    public ImageView playPause;
    public ImageView muteUnmute;
    public ImageView btnResizePlayer;
    public ConstraintLayout topContainer;
    public ConstraintLayout controlsContainer;
    public ConstraintLayout exoPlaybackWebView;
    public ConstraintLayout loadingContainer;
    public TextView txtTitle;

    // State variables
    public boolean isControlsVisible = true;
    /**
     * Starts true because the page is told to play as soon as it loads, so the first tap on the
     * button sends the pause snippet.
     */
    public boolean isStreamPlaying = true;
    public boolean isStreamMuted = false;
    /**
     * Written both by toggleFullscreen and by the chrome client when the page shows or hides its
     * own custom view.
     */
    public boolean isStreamFullScreen = false;

    // Handlers
    public Handler handler = new Handler();

    // Models
    public List<HeadersEntity> headersEntity;
    public PlayerConfig playerConfig;

    // Getters and Setters

    public List<HeadersEntity> getHeadersEntity() {
        return headersEntity;
    }

    public void setHeadersEntity(List<HeadersEntity> headersEntity) {
        this.headersEntity = headersEntity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initializeUI, because initializeControls looks up
        // every view in it by id.
        setContentView(R.layout.exo_playback_webview);

        // Order matters: initializeWebView reads headersEntity while loading the URL, and
        // executePlayerActions reads playerConfig once a page finishes, so both loaders run before
        // the WebView starts.
        initializeUI();
        loadHeaders();
        loadPlayerConfig();
        initializeWebView();
    }

    // UI Initialization

    public final void initializeUI() {
        hideActionBar();
        setScreenOrientation();
        initializeControls();
        setupTouchListeners();
        showControls();
    }

    public final void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public final void setScreenOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen insets, and the sticky
        // immersive flags hide the status and navigation bars, which a swipe shows again only
        // briefly.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    public final void initializeControls() {
        webView = findViewById(R.id.webView);
        playPause = findViewById(R.id.exo_play_pause);
        muteUnmute = findViewById(R.id.exo_audio_track);
        btnResizePlayer = findViewById(R.id.btnResizePlayer);
        topContainer = findViewById(R.id.topContainer);
        controlsContainer = findViewById(R.id.controlsContainer);
        exoPlaybackWebView = findViewById(R.id.exo_playback_webview);
        loadingContainer = findViewById(R.id.loadingContainer);
        txtTitle = findViewById(R.id.txtTitle);

        playPause.setOnClickListener(v -> togglePlayPause());
        muteUnmute.setOnClickListener(v -> toggleMute());
        btnResizePlayer.setOnClickListener(v -> toggleFullscreen());

        // The pause icon matches the initial isStreamPlaying value of true.
        playPause.setImageResource(R.drawable.exo_ic_pause_circle_filled);
    }

    // Load player data
    public final void loadPlayerConfig() {
        if (getIntent().hasExtra("playerConfigJson")) {
            String playerConfigJson = getIntent().getStringExtra("playerConfigJson");
            playerConfig = new Gson().fromJson(playerConfigJson, PlayerConfig.class);
        } else {
            playerConfig = new PlayerConfig();
        }
    }

    public final void loadHeaders() {
        if (getIntent().hasExtra("headersEntityJson")) {
            String headersEntityJson = getIntent().getStringExtra("headersEntityJson");
            // Guava's TypeToken anonymous subclass keeps the generic type
            // ArrayList<HeadersEntity>, so Gson builds HeadersEntity elements instead of generic
            // maps.
            Type listType = new TypeToken<ArrayList<HeadersEntity>>() {}.getType();
            headersEntity = new Gson().fromJson(headersEntityJson, listType);
        } else {
            // An empty list lets the header loops below run zero times.
            headersEntity = new ArrayList<>();
        }
    }

    // WebView Configuration

    public final void initializeWebView() {
        // Settings come before loadStreamUrl, so the first page already runs with JavaScript
        // enabled.
        configureWebViewSettings();
        configureWebViewClient();
        loadStreamUrl();
        setChannelTitle();
    }

    public final void configureWebViewSettings() {
        WebSettings webSettings = webView.getSettings();
        // Injected snippets run through javascript: URLs, so JavaScript must be on for
        // executeJavascript to have any effect.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Lets play() in executePlayerActions start media without a tap from the user.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
    }

    public final void loadStreamUrl() {
        String streamUrl = getIntent().getStringExtra("url");
        if (streamUrl != null) {
            // Undoes percent-encoding in the extra before the URL is loaded.
            streamUrl = Uri.decode(streamUrl);
            // The custom headers go with the page request here; a request's own header map, as
            // shouldInterceptRequest sees it, is only a copy.
            Map<String, String> headers = new HashMap<>();
            // Keys go into a HashMap, so if two entries share a key, the later one wins.
            for (HeadersEntity header : headersEntity) {
                headers.put(header.getKey(), header.getValue());
            }
            webView.loadUrl(streamUrl, headers);
        }
    }

    public final void configureWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, and false lets the WebView load it; the
                // decision rests entirely on shouldBlockUrl.
                return shouldBlockUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onWebViewPageFinished();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                for (HeadersEntity header : headersEntity) {
                    request.getRequestHeaders().put(header.getKey(), header.getValue());
                }
                // Returning the default response lets the WebView fetch the resource over the
                // network itself.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            private View mCustomView;
            // Resolves to the same layout as exoPlaybackWebView; the page's fullscreen view is
            // attached to it.
            private ConstraintLayout rootLayout = findViewById(R.id.exo_playback_webview);

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // The resources are captured before the dialog opens, so Accept grants exactly
                // what the page asked for.
                final String[] requestedResources = request.getResources();
                AlertDialog.Builder builder = new AlertDialog.Builder(VideoHtml.this);
                builder.setMessage("Esta página solicita permisos. ¿Desea concederlos?");
                builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(requestedResources);
                    }
                });
                builder.setNegativeButton("Denegar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A second show while a custom view is already attached is treated as a request to
                // leave fullscreen.
                if (mCustomView != null) {
                    onHideCustomView();
                    return;
                }
                mCustomView = view;
                // Hiding the WebView leaves the custom view, added at MATCH_PARENT, as the only
                // visible content of rootLayout.
                webView.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                );
                rootLayout.addView(mCustomView, params);
                isStreamFullScreen = true;
            }

            @Override
            public void onHideCustomView() {
                // Ignores a hide request when no custom view is attached.
                if (mCustomView == null) {
                    return;
                }

                webView.setVisibility(View.VISIBLE);
                rootLayout.removeView(mCustomView);
                mCustomView = null;
                isStreamFullScreen = false;
            }
        });
    }

    // Blocks intent:// links and any navigation away from the stream's host
    public final boolean shouldBlockUrl(String url) {
        Uri uri = Uri.parse(url);

        // intent: links are blocked before any host check, so the page can never hand navigation
        // to another app.
        if ("intent".equals(uri.getScheme())) {
            return true;
        }

        String currentUrlHost = Uri.parse(Uri.decode(getIntent().getStringExtra("url"))).getHost();

        if (currentUrlHost.contains("www")) {
            currentUrlHost = currentUrlHost.replace("www.", "");
        }

        String host = uri.getHost();
        // URLs with no host, such as about:blank, are blocked as well.
        if (host == null) {
            return true;
        }

        // Both sides are lowercased with Locale.ROOT, so the comparison ignores case regardless of
        // the device locale.
        String normalizedHost = host.toLowerCase(Locale.ROOT);
        String normalizedBase = currentUrlHost.toLowerCase(Locale.ROOT);

        return !(normalizedHost.equals(normalizedBase) || normalizedHost.endsWith("." + normalizedBase));
    }

    public final void onWebViewPageFinished() {
        // Loading is hidden before the actions run, so the page becomes visible even if a snippet
        // fails inside it.
        hideLoading();
        executePlayerActions();
    }

    public final void setChannelTitle() {
        String title = getIntent().getStringExtra("title");
        // A title of two characters or fewer leaves whatever text the layout already shows.
        if (title != null && title.length() > 2) {
            txtTitle.setText(title);
        }
    }

    public final void executePlayerActions() {
        // Runs in the page's own JavaScript context; a page without a video element makes the
        // snippet fail there, not in Java.
        webView.loadUrl("javascript:(function() { document.getElementsByTagName('video')[0].play(); })()");

        executeJavascript(playerConfig.getJsCodeActions().getJsCodeToPlay());
        executeJavascript(playerConfig.getJsCodeActions().getJsCodeToNocontrols());

        // The unmute and fullscreen snippets run one second after the play snippet, giving the
        // page time to start playback first.
        handler.postDelayed(() -> {
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToUnmute());
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToFullscreen());
        }, 1000);
    }

    // Control Methods

    public final void togglePlayPause() {
        if (isStreamPlaying) {
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToPause());
            playPause.setImageResource(R.drawable.exo_ic_play_circle_filled);
        } else {
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToPlay());
            playPause.setImageResource(R.drawable.exo_ic_pause_circle_filled);
        }
        // The flag flips after the snippet is sent, so each tap sends the opposite command to the
        // previous one.
        isStreamPlaying = !isStreamPlaying;
    }

    public final void toggleMute() {
        if (isStreamMuted) {
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToUnmute());
            muteUnmute.setImageResource(R.drawable.exo_ic_audiotrack);
        } else {
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToMute());
            muteUnmute.setImageResource(R.drawable.exo_styled_controls_audiotrack);
        }
        // Tracks which snippet the next tap sends, independently of any mute the page applies on
        // its own.
        isStreamMuted = !isStreamMuted;
    }

    public final void toggleFullscreen() {
        if (isStreamFullScreen) {
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToExitfullscreen());
            btnResizePlayer.setImageResource(R.drawable.exo_ic_fullscreen_enter);
        } else {
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToFullscreen());
            btnResizePlayer.setImageResource(R.drawable.exo_icon_fullscreen_exit);
        }
        // Also changed by the chrome client's custom-view callbacks, so the next tap follows
        // whichever source set it last.
        isStreamFullScreen = !isStreamFullScreen;
    }

    // Helper Methods

    public final void executeJavascript(String action) {
        // Snippets that are missing or empty in the config are skipped, so no bare "javascript:"
        // URL is loaded.
        if (action != null && !action.isEmpty()) {
            webView.loadUrl("javascript:" + action);
        }
    }

    public final void showControls() {
        isControlsVisible = true;
        topContainer.setVisibility(View.VISIBLE);
        controlsContainer.setVisibility(View.VISIBLE);

        // Each call queues its own hide timer, and earlier timers are not removed here, so the
        // controls hide when the oldest pending timer fires.
        handler.postDelayed(() -> hideControls(), CONTROL_VISIBILITY_DELAY);
    }

    public final void hideControls() {
        isControlsVisible = false;
        topContainer.setVisibility(View.GONE);
        controlsContainer.setVisibility(View.GONE);
    }

    public final void hideLoading() {
        loadingContainer.setVisibility(View.GONE);
        // Sets the WebView fully opaque once the page has loaded.
        webView.setAlpha(1.0f);
    }

    public final void setupTouchListeners() {
        View.OnTouchListener showControlsListener = (v, event) -> {
            if (!isControlsVisible) {
                showControls();
            }
            // Returning false leaves the touch unconsumed, so the WebView and the layout still
            // receive it for scrolling and clicks.
            return false;
        };

        exoPlaybackWebView.setOnTouchListener(showControlsListener);
        webView.setOnTouchListener(showControlsListener);
    }

    public final void cleanWebPlayer() {
        // Passing true also deletes the cache files on disk, not just the in-memory entries.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearMatches();
        webView.clearSslPreferences();
    }

    @Override
    public void onBackPressed() {
        // While the controls are hidden, a back press only reveals them; a second press within ten
        // seconds clears the WebView and closes the activity.
        if (isControlsVisible) {
            cleanWebPlayer();
            webView.destroy();
            finish();
        } else {
            showControls();
        }
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback, so neither the delayed snippets nor the
        // hide timer run after the WebView is destroyed.
        handler.removeCallbacksAndMessages(null);
        cleanWebPlayer();
        webView.destroy();
        super.onDestroy();
    }
}
