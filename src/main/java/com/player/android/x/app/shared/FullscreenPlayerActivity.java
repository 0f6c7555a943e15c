/*
 * Full-screen video screen that shows the shared MediaPlaybackManager player inside its own
 * StyledPlayerView and drives it from the controller buttons. onCreate hides the system bars, then
 * looks up the views, then attaches listeners before obtaining the manager. Each onResume
 * reattaches the player to this view and starts playback, and reveals the report button after a
 * delay. Pause and stop release the view and leave fullscreen, with the step moved between onPause
 * and onStop depending on the API level; media other than a channel is stopped in both.
 */
package com.player.android.x.app.shared;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.Util;
import com.player.android.x.app.R;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;

public class FullscreenPlayerActivity extends AppCompatActivity {

    public ImageButton btnResize,favoriteContent, previusBtn;
    public AppCompatImageButton selectTracksButton;
    public Button reportContent;
    public MediaPlaybackManager mediaPlaybackManager;
    public StyledPlayerView playerView;
    /**
     * Starts true but is cleared at the end of onCreate, so by the first onResume it is already
     * false and the player reattachment runs on every resume.
     */
    public boolean isFirstLoad = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags and system UI visibility are set before setContentView; setupIds must run
        // before setupListeners, since the listeners are attached to the views it assigns and a
        // null view would throw.
        forceFullScreen();
        setContentView(R.layout.activity_fullscreen_player);
        setupIds();
        setupListeners();
        // Assigned after the listeners are set; this works because the lambdas read the field only
        // when clicked, which cannot happen before onCreate returns.
        this.mediaPlaybackManager = MediaPlaybackManager.getInstance(this,this);
        isFirstLoad = false;
        playerView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS);
    }

    public final void setupListeners() {
        btnResize.setOnClickListener(v -> {
            // Tells the manager to leave fullscreen before this activity closes.
            mediaPlaybackManager.toggleFullscreen(false);
            finish();
        });

        selectTracksButton.setVisibility(View.VISIBLE);
        favoriteContent.setVisibility(View.VISIBLE);

        favoriteContent.setOnClickListener(view -> {
            if(mediaPlaybackManager.getPlayer() != null) {
                mediaPlaybackManager.toggleFavorite();
            }
        });

        selectTracksButton.setOnClickListener(view -> {
            if(mediaPlaybackManager.getPlayer() != null){
                mediaPlaybackManager.showTrackSelectionDialog(getSupportFragmentManager());
            }
        });

        previusBtn.setOnClickListener(v -> {
            if(mediaPlaybackManager.getPlayer() != null) {
                mediaPlaybackManager.getPlayer().seekToPreviousMediaItem();
            }
        });
        reportContent.setOnClickListener(v -> {
            if(mediaPlaybackManager.getPlayer() != null) {
                // Playback is paused before the report dialog opens, so the video does not keep
                // running behind it.
                if (mediaPlaybackManager.getPlayer().isPlaying()) {
                    mediaPlaybackManager.getPlayer().setPlayWhenReady(false);
                }
                mediaPlaybackManager.showReportDialog(this);
            }
        });

        reportContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Con foco: texto negro
                reportContent.setTextColor(getResources().getColor(R.color.black));
            } else {
                // Sin foco: texto blanco
                reportContent.setTextColor(getResources().getColor(R.color.white));
            }
        });
    }

    public final void setupIds(){
        playerView = findViewById(R.id.player_view);
        // The controls are looked up inside playerView, so they must be part of its controller
        // layout; any that are missing come back null, and setupListeners then fails on them.
        btnResize = playerView.findViewById(R.id.btnResizePlayer);
        selectTracksButton = playerView.findViewById(R.id.select_tracks_button);
        previusBtn = playerView.findViewById(R.id.exo_prev);
        reportContent = playerView.findViewById(R.id.report_content);
        favoriteContent = playerView.findViewById(R.id.favorite_content);
    }

    public final void forceFullScreen(){
        // Permite que la ventana se extienda fuera de los límites de la pantalla
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );

        // Ocultar la barra de estado y de navegación en modo inmersivo
        View decorView = getWindow().getDecorView();
        // IMMERSIVE_STICKY lets the user swipe the bars in temporarily without clearing the hide
        // flags; the listener below covers the case where the fullscreen bit is cleared anyway.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        decorView.setSystemUiVisibility(uiOptions);

        // Manejar el cambio de visibilidad de la UI para re-aplicar el modo inmersivo
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            // Si la barra de estado reaparece, volver a ocultarla
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                decorView.setSystemUiVisibility(uiOptions);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The surface is cleared and the player detached and reattached so it renders to this
        // view's surface, even if it was last bound to another view; the manager is then pointed
        // at this view, prepared and its favorite state refreshed, before playback starts.
        if(!isFirstLoad){
            SimpleExoPlayer player  = mediaPlaybackManager.getPlayer();
            if(player != null){
                player.clearVideoSurface();
                playerView.setPlayer(null);
                playerView.setPlayer(player);
                mediaPlaybackManager.setOnlyPlayerView(playerView);
                mediaPlaybackManager.preparePlayer();
                mediaPlaybackManager.updateCurrentItemFavoriteStatus();
                player.setPlayWhenReady(true);
            }
        }
        // Reveals the report button five seconds after each resume, undoing the hide in onStop;
        // new Handler() posts to the main thread's looper because onResume runs there.
        new Handler().postDelayed(() -> {
            if(reportContent != null){
                if(reportContent.getVisibility() == View.GONE){
                    reportContent.setVisibility(View.VISIBLE);
                }
            }
        }, 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Up to API 23 the view is released in onPause, and from API 24 in onStop, because with
        // multi-window an activity can stay visible while paused; this branch also pauses the
        // player.
        if (Util.SDK_INT <= 23) {
            playerView.onPause();
            mediaPlaybackManager.toggleFullscreen(false);
            if(mediaPlaybackManager.getPlayer() != null) {
                mediaPlaybackManager.getPlayer().setPlayWhenReady(false);
            }
        }
        // Media other than "channel" is stopped in both onPause and onStop, while channels keep
        // playing through a pause. These calls assume the media type is non-null.
        if(!mediaPlaybackManager.getCurrentMediaType().equals("channel") && mediaPlaybackManager.getPlayer() != null){
            mediaPlaybackManager.getPlayer().stop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            playerView.onPause();
            mediaPlaybackManager.toggleFullscreen(false);
        }
        // The report button is hidden while the activity is stopped and shown again by the delayed
        // task in onResume.
        if(reportContent != null){
            if(reportContent.getVisibility() == View.VISIBLE){
                reportContent.setVisibility(View.GONE);
            }
        }
        if(!mediaPlaybackManager.getCurrentMediaType().equals("channel") && mediaPlaybackManager.getPlayer() != null){
            mediaPlaybackManager.getPlayer().stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
