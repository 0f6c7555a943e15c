/*
 * Binds the views of the exo_playback_preview_small layout to final fields. These include several
 * ImageButtons, position and duration text views and an ExoPlayer DefaultTimeBar. Creation follows
 * the same path as the other bindings: inflate leads to bind, which fetches sixteen required views
 * in a fixed order and either builds the object or throws naming the first missing id. Many fields
 * turn snake_case ids such as exo_play_pause and select_tracks_button into camelCase names, so
 * searching the layout by field name will not find the id.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.player.android.x.app.R;

public final class ExoPlaybackPreviewSmallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is itself a View subclass, which is why the child lookup in bind
   * can return it like any other view.
   */
  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ImageButton btnResizePlayer;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final AppCompatTextView exoGoLive;

  @NonNull
  public final ImageButton exoNext;

  @NonNull
  public final ImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final ImageButton exoPrev;

  /**
   * Typed as DefaultTimeBar, so a layout putting another view class under exo_progress fails the
   * cast in bind.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final AppCompatButton selectTracksButton;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout videoTimeContainer;

  /**
   * Stores references only and checks nothing; direct callers must pass the non-null views that
   * bind would have found.
   */
  public ExoPlaybackPreviewSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull ImageButton btnResizePlayer,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd,
      @NonNull AppCompatTextView exoGoLive, @NonNull ImageButton exoNext,
      @NonNull ImageButton exoPlayPause, @NonNull TextView exoPosition,
      @NonNull ImageButton exoPrev, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew, @NonNull FrameLayout frameLayout3,
      @NonNull LinearLayout linearLayout17, @NonNull AppCompatButton selectTracksButton,
      @NonNull TextView txtTitle, @NonNull LinearLayout videoTimeContainer) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.btnResizePlayer = btnResizePlayer;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoGoLive = exoGoLive;
    this.exoNext = exoNext;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
    this.frameLayout3 = frameLayout3;
    this.linearLayout17 = linearLayout17;
    this.selectTracksButton = selectTracksButton;
    this.txtTitle = txtTitle;
    this.videoTimeContainer = videoTimeContainer;
  }

  /**
   * Returns the same ConstraintLayout instance that bind was given, narrowed from the View type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlaybackPreviewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlaybackPreviewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects, not the
    // parent. The manual addView below then needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.exo_playback_preview_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlaybackPreviewSmallBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id is set before each lookup, so when a required view is null and the block is left, id
    // still holds that view's id for the error message.
    missingId: {
      // Field names come from the resource ids with snake_case turned into camelCase;
      // barrier_right becomes barrierRight, exo_go_live becomes exoGoLive.
      id = R.id.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.btnResizePlayer;
      ImageButton btnResizePlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnResizePlayer == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_go_live;
      AppCompatTextView exoGoLive = ViewBindings.findChildViewById(rootView, id);
      if (exoGoLive == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_play_pause;
      ImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_prev;
      ImageButton exoPrev = ViewBindings.findChildViewById(rootView, id);
      if (exoPrev == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The generic lookup casts to DefaultTimeBar at this assignment, so a wrong view class
      // throws ClassCastException here rather than reporting a missing id.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.select_tracks_button;
      AppCompatButton selectTracksButton = ViewBindings.findChildViewById(rootView, id);
      if (selectTracksButton == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.videoTimeContainer;
      LinearLayout videoTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ExoPlaybackPreviewSmallBinding((ConstraintLayout) rootView, barrierRight,
          btnResizePlayer, exoDuration, exoFfwd, exoGoLive, exoNext, exoPlayPause, exoPosition,
          exoPrev, exoProgress, exoRew, frameLayout3, linearLayout17, selectTracksButton, txtTitle,
          videoTimeContainer);
    }
    // The message uses the resource name, not the field name: a layout lacking
    // select_tracks_button reports :id/select_tracks_button, not selectTracksButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
