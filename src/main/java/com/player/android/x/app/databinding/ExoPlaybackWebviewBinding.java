package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * Binds exo_playback_webview: a web channel's WebView with its title bar, play/pause and audio
 * controls and the loading overlay. exoPlaybackWebview is the root itself.
 */
public final class ExoPlaybackWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnResizePlayer;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final ImageView exoAudioTrack;

  @NonNull
  public final ImageView exoPlayPause;

  @NonNull
  public final ConstraintLayout exoPlaybackWebview;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final WebView webView;

  public ExoPlaybackWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnResizePlayer, @NonNull ConstraintLayout controlsContainer,
      @NonNull ImageView exoAudioTrack, @NonNull ImageView exoPlayPause,
      @NonNull ConstraintLayout exoPlaybackWebview, @NonNull ConstraintLayout loadingContainer,
      @NonNull ConstraintLayout topContainer, @NonNull TextView txtTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnResizePlayer = btnResizePlayer;
    this.controlsContainer = controlsContainer;
    this.exoAudioTrack = exoAudioTrack;
    this.exoPlayPause = exoPlayPause;
    this.exoPlaybackWebview = exoPlaybackWebview;
    this.loadingContainer = loadingContainer;
    this.topContainer = topContainer;
    this.txtTitle = txtTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exo_playback_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnResizePlayer;
      ImageView btnResizePlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnResizePlayer == null) {
        break missingId;
      }

      id = R.id.controlsContainer;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.exo_audio_track;
      ImageView exoAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (exoAudioTrack == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageView exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      // The root carries the id exo_playback_webview, so it is taken from rootView itself.
      ConstraintLayout exoPlaybackWebview = (ConstraintLayout) rootView;

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ConstraintLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ExoPlaybackWebviewBinding((ConstraintLayout) rootView, btnResizePlayer,
          controlsContainer, exoAudioTrack, exoPlayPause, exoPlaybackWebview, loadingContainer,
          topContainer, txtTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
