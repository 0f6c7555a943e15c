/*
 * Shows a channel's stream page in a WebView and drives its player by injecting JavaScript
 * snippets from the channel's PlayerConfig. A channel given to loadChannel loads at once if the
 * view exists; otherwise it is kept in currentChannel and loaded by initializeWebView during
 * onCreateView. Loading sets the title, collects headers, installs the clients, loads the
 * decrypted URL with those headers and shows a loading overlay. When the page finishes, the
 * overlay is hidden and the play, no-controls, then delayed unmute and fullscreen scripts run.
 * Overlay buttons flip play and mute state by script, or hand the channel to the VideoHtml
 * activity as intent extras.
 */
package com.player.android.x.app.ui.fragments.channels;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.player.android.x.app.R;
import com.player.android.x.app.database.HeadersEntity;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.database.models.Channels.PlayerConfig;
import com.player.android.x.app.databinding.ExoPlaybackWebviewBinding;
import com.player.android.x.app.util.VideoHtml;
import com.player.android.x.app.util.encrypt.AESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewFragment extends Fragment {
    /**
     * Null until onCreateView inflates it; loadChannel checks it to decide whether to load now or
     * defer.
     */
    public ExoPlaybackWebviewBinding binding;

    public WebView webView;
    public ConstraintLayout exoPlaybackWebView;
    public ConstraintLayout topContainer;
    public ConstraintLayout controlsContainer;
    public ConstraintLayout loadingContainer;
    public ImageView playPause, muteUnmute, btnResizePlayer;
    /**
     * Read by the touch listener, so a touch only re-shows the controls while they are hidden.
     */
    public boolean isControlsVisible = true;
    /**
     * Milliseconds, so the controls hide ten seconds after each showControls call.
     */
    public static final int CONTROL_VISIBILITY_DELAY = 10000;
    public final boolean isStreamFullScreen = false;
    public boolean isStreamPlaying = false, isStreamMuted = false;

    /**
     * Created without a Looper argument, so it posts to the thread that built the fragment; it
     * runs the delayed hideControls.
     */
    public final Handler handler = new Handler();
    public PlayerConfig playerConfig;
    public List<HeadersEntity> headersEntity;
    public boolean pendingToLoad = false, blockControls = false;
    public ChannelsDB currentChannel;

    public WebViewFragment() {
    }

    /**
     * When true, showLoadingScreen hides the overlay and showControls returns early, so the
     * controls stay hidden.
     */
    public WebViewFragment(boolean blockControls) {
        this.blockControls = blockControls;
    }

    public List<HeadersEntity> getHeadersEntity() {
        return headersEntity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ExoPlaybackWebviewBinding.inflate(inflater, container, false);
        // Runs before the root is returned, so a channel set before the view existed is loaded
        // here.
        doInit();
        return binding.getRoot();
    }

    public final void loadPending() {
        setChannelTitle(currentChannel.getTitle());
        cleanWebPlayer();
        loadHeaders(currentChannel.getHeaders());
        configureWebViewClient();
        // Channel URLs are stored encrypted and are decrypted just before loading. playerConfig is
        // set after this, but it is only read when the page finishes, after this method has
        // returned.
        loadStreamUrl(AESUtil.decrypt(currentChannel.getUrl()));
        showLoadingScreen();
        loadPlayerConfig(currentChannel.getPlayerConfig());
    }

    public final void setChannelTitle(String title) {
        // Null titles and titles of two characters or fewer are ignored, leaving the previous text
        // shown.
        if (title != null && title.length() > 2) {
            binding.txtTitle.setText(title);
        }
    }

    public final void doInit() {
        initializeUI();
        initializeWebView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    public final void initializeUI() {
        initializeControls();
        setupTouchListeners();
        // Starts the ten-second countdown that hides the controls again.
        showControls();
    }

    public final void initializeControls() {
        webView = binding.webView;
        playPause = binding.exoPlayPause;
        muteUnmute = binding.exoAudioTrack;
        btnResizePlayer = binding.btnResizePlayer;
        topContainer = binding.topContainer;
        controlsContainer = binding.controlsContainer;
        exoPlaybackWebView = binding.exoPlaybackWebview;
        loadingContainer = binding.loadingContainer;

        playPause.setOnClickListener(view -> togglePlayPause());
        muteUnmute.setOnClickListener(view -> toggleMute());
        btnResizePlayer.setOnClickListener(view -> toggleFullscreen());
    }

    public final void loadPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public final void loadHeaders(List<HeadersEntity> headers) {
        // A null list becomes empty, so the header loops in loadStreamUrl and
        // shouldInterceptRequest need no null check.
        if (headers != null) {
            headersEntity = headers;
        } else {
            headersEntity = new ArrayList<>();
        }
    }

    public final void initializeWebView() {
        configureWebViewSettings();
        // currentChannel is only set here if loadChannel ran before the view was created.
        if (currentChannel != null) {
            pendingToLoad = false;
            loadPending();
        }
    }

    public final void configureWebViewSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Lets the play script from executePlayerActions start media without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    public final void loadStreamUrl(String streamUrl) {
        if (streamUrl != null) {
            // Percent escapes are decoded before loading; for example "%20" becomes a space.
            String decodedStreamUrl = Uri.decode(streamUrl);
            // The channel's headers go with the page request here; a request's own header map,
            // as shouldInterceptRequest sees it, is only a copy.
            Map<String, String> headers = new HashMap<>();
            // With duplicate keys, HashMap.put keeps the later entry's value.
            for (HeadersEntity header : headersEntity) {
                headers.put(header.getKey(), header.getValue());
            }
            webView.loadUrl(decodedStreamUrl, headers);
        }
    }

    public final void showLoadingScreen() {
        binding.loadingContainer.setVisibility(View.VISIBLE);
        // The page stays nearly invisible behind the overlay until hideLoadingScreen restores full
        // opacity.
        binding.webView.setAlpha(0.1f);
        // The hidden containers are not restored by hideLoadingScreen; only showControls can bring
        // them back.
        if (blockControls) {
            binding.controlsContainer.setVisibility(View.GONE);
            binding.topContainer.setVisibility(View.GONE);
        }
    }

    public final void hideLoadingScreen() {
        binding.loadingContainer.setVisibility(View.GONE);
        binding.webView.setAlpha(1f);
    }

    public final void configureWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating; false lets it load in place.
                return shouldBlockUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onWebViewPageFinished();
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                for (HeadersEntity header : headersEntity) {
                    request.getRequestHeaders().put(header.getKey(), header.getValue());
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public View mCustomView;
            public final ConstraintLayout rootLayout = binding.exoPlaybackWebview;

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                Uri origin = request.getOrigin();
                // Requests with no origin, or from a host outside the channel's, are denied
                // outright.
                if (origin == null || shouldBlockUrl(origin.toString())) {
                    request.deny();
                    return;
                }
                List<String> grantedResources = new ArrayList<>();
                // Camera and microphone are never granted; any other requested resource is granted
                // when the origin passes.
                for (String resource : request.getResources()) {
                    if (!PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)
                            && !PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                        grantedResources.add(resource);
                    }
                }
                // If only capture resources were asked for, nothing remains and the request is
                // denied.
                if (grantedResources.isEmpty()) {
                    request.deny();
                } else {
                    request.grant(grantedResources.toArray(new String[0]));
                }
            }
        });
    }

    // Blocks intent: links and any navigation that leaves the channel's host.
    public final boolean shouldBlockUrl(String url) {
        Uri uri = Uri.parse(url);
        if ("intent".equals(uri.getScheme())) {
            return true;
        }
        String currentControllerUrl = Uri.parse(AESUtil.decrypt(currentChannel.getUrl())).getHost();
        if (currentControllerUrl.contains("www")) {
            currentControllerUrl = currentControllerUrl.replace("www.", "");
        }
        // URLs without a host, such as "about:blank", have a null host and are blocked.
        boolean isCurrentPage = uri.getHost() != null && uri.getHost().contains(currentControllerUrl);
        return !isCurrentPage;
    }

    public final void onWebViewPageFinished() {
        hideLoadingScreen();
        executePlayerActions();
    }

    public final void executePlayerActions() {
        // Copied to a final local, so the delayed runnable uses the config that was present when
        // the page finished.
        final PlayerConfig config = playerConfig;
        if (config == null) return;
        executeJavascript(config.getJsCodeActions().getJsCodeToPlay());
        // The flag and the icon are set as playing without any check that the script worked.
        isStreamPlaying = true;
        playPause.setImageResource(R.drawable.exo_ic_pause_circle_filled);
        executeJavascript(config.getJsCodeActions().getJsCodeToNocontrols());
        // One second after the play and no-controls scripts, the unmute and fullscreen scripts
        // run. isStreamMuted is not changed here.
        new Handler().postDelayed(() -> {
            executeJavascript(config.getJsCodeActions().getJsCodeToUnmute());
            executeJavascript(config.getJsCodeActions().getJsCodeToFullscreen());
        }, 1000);
    }

    public final void togglePlayPause() {
        // The current flag picks the pause or play script. The icon then shows the playing state,
        // and the flag is flipped last.
        if (isStreamPlaying) {
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToPause());
            playPause.setImageResource(R.drawable.exo_ic_play_circle_filled);
        } else {
            executeJavascript(playerConfig.getJsCodeActions().getJsCodeToPlay());
            playPause.setImageResource(R.drawable.exo_ic_pause_circle_filled);
        }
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
        isStreamMuted = !isStreamMuted;
    }

    public final void toggleFullscreen() {
        // Pauses the inline page so it does not play alongside the activity; onResume resumes it
        // when the fragment returns.
        binding.webView.onPause();
        Gson gson = new Gson();

        // The config and headers are serialised with Gson so they can travel as String intent
        // extras.
        String playerConfigJson = gson.toJson(currentChannel.getPlayerConfig());
        String headersEntityJson = gson.toJson(currentChannel.getHeaders());

        Intent intent = new Intent(getActivity(), VideoHtml.class);

        intent.putExtra("itemId", currentChannel.getId());
        intent.putExtra("title", currentChannel.getTitle());
        intent.putExtra("type", "channel");
        intent.putExtra("poster", currentChannel.getImage());

        intent.putExtra("playerConfigJson", playerConfigJson);
        intent.putExtra("headersEntityJson", headersEntityJson);
        intent.putExtra("url", AESUtil.decrypt(currentChannel.getUrl()).trim());

        startActivity(intent);
    }

    public final void executeJavascript(String jsCode) {
        // Null or empty snippets are skipped; for example "v.play()" is loaded as
        // "javascript:v.play()".
        if (jsCode != null && !jsCode.isEmpty()) {
            webView.loadUrl("javascript:" + jsCode);
        }
    }

    public final void showControls() {
        if (blockControls) return;

        isControlsVisible = true;
        topContainer.setVisibility(View.VISIBLE);
        controlsContainer.setVisibility(View.VISIBLE);
        // Each call posts its own delayed hide, and earlier posts are not removed.
        handler.postDelayed(() -> hideControls(), CONTROL_VISIBILITY_DELAY);
    }

    public final void hideControls() {
        isControlsVisible = false;
        topContainer.setVisibility(View.GONE);
        controlsContainer.setVisibility(View.GONE);
    }

    public void loadChannel(ChannelsDB channel) {
        // togglePlayPause sends the pause script and clears isStreamPlaying before the WebView
        // itself is paused.
        if (isStreamPlaying) {
            togglePlayPause();
            pause();
        }

        currentChannel = channel;

        // Before onCreateView only the channel is stored, and initializeWebView loads it later.
        if (webView == null || binding == null) {
            pendingToLoad = true;
        } else {
            loadPending();
        }
    }

    public final void setupTouchListeners() {
        // Returns false in both cases, so every touch still reaches the view and the page beneath.
        View.OnTouchListener listener = (view, motionEvent) -> {
            if (!isControlsVisible) {
                showControls();
                return false;
            }
            return false;
        };

        exoPlaybackWebView.setOnTouchListener(listener);
        webView.setOnTouchListener(listener);
    }

    public final void cleanWebPlayer() {
    }

    public void pause() {
        binding.webView.onPause();
        cleanWebPlayer();
    }

    /**
     * Unlike toggleFullscreen, this sends only the title, URL, config and headers, and does not
     * pause the inline WebView.
     */
    public void expandView(ChannelsDB channel) {
        Intent intent = new Intent(getContext(), VideoHtml.class);
        Gson gson = new Gson();

        String playerConfigJson = gson.toJson(channel.getPlayerConfig());
        String headersEntityJson = gson.toJson(channel.getHeaders());

        intent.putExtra("title", channel.getTitle());
        intent.putExtra("url", AESUtil.decrypt(channel.getUrl()).trim());
        intent.putExtra("playerConfigJson", playerConfigJson);
        intent.putExtra("headersEntityJson", headersEntityJson);

        getContext().startActivity(intent);
    }
}
