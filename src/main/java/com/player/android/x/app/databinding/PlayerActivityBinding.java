/*
 * Binds player_activity, whose FrameLayout root holds a controls LinearLayout, a debug TextView,
 * an ExoPlayer StyledPlayerView and a track-selection Button. inflate creates the view, attaches
 * it only on request, and passes it to bind. bind checks each required child in sequence and
 * throws naming the first one absent. The root is exposed twice, as rootView and as root.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.player.android.x.app.R;

public final class PlayerActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout controlsRoot;

  @NonNull
  public final TextView debugTextView;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * The same object as rootView: bind assigns both from the one inflated root, so either field
   * reaches the same FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Button selectTracksButton;

  public PlayerActivityBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout controlsRoot,
      @NonNull TextView debugTextView, @NonNull StyledPlayerView playerView,
      @NonNull FrameLayout root, @NonNull Button selectTracksButton) {
    this.rootView = rootView;
    this.controlsRoot = controlsRoot;
    this.debugTextView = debugTextView;
    this.playerView = playerView;
    this.root = root;
    this.selectTracksButton = selectTracksButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.player_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Checked in order controls_root, debug_text_view, player_view, select_tracks_button. For
      // example, if both player_view and the button are missing, only player_view is named.
      id = R.id.controls_root;
      LinearLayout controlsRoot = ViewBindings.findChildViewById(rootView, id);
      if (controlsRoot == null) {
        break missingId;
      }

      id = R.id.debug_text_view;
      TextView debugTextView = ViewBindings.findChildViewById(rootView, id);
      if (debugTextView == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // No lookup is done because root is the top element itself; only the cast can fail here,
      // with ClassCastException rather than the missing-view error.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.select_tracks_button;
      Button selectTracksButton = ViewBindings.findChildViewById(rootView, id);
      if (selectTracksButton == null) {
        break missingId;
      }

      return new PlayerActivityBinding((FrameLayout) rootView, controlsRoot, debugTextView,
          playerView, root, selectTracksButton);
    }
    // id holds the last lookup attempted, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
