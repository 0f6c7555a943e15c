/*
 * Binds the views of the episode_item layout to final fields, through the same inflate-then-bind
 * path as the other bindings. Six views are required and cause a NullPointerException naming the
 * first missing id. llEpisode is optional: bind looks it up but never checks it, so the field may
 * be null.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.player.android.x.app.R;

public final class EpisodeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final RoundedImageView ivEpisode;

  /**
   * Null when the inflated layout has no view with this id; callers must check it before use.
   */
  @Nullable
  public final LinearLayout llEpisode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEpisodeDescription;

  @NonNull
  public final TextView tvEpisodeName;

  @NonNull
  public final TextView tvRuntime;

  public EpisodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView5,
      @NonNull RoundedImageView ivEpisode, @Nullable LinearLayout llEpisode,
      @NonNull ProgressBar progressBar, @NonNull TextView tvEpisodeDescription,
      @NonNull TextView tvEpisodeName, @NonNull TextView tvRuntime) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.ivEpisode = ivEpisode;
    this.llEpisode = llEpisode;
    this.progressBar = progressBar;
    this.tvEpisodeDescription = tvEpisodeDescription;
    this.tvEpisodeName = tvEpisodeName;
    this.tvRuntime = tvRuntime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // Lookups run in declaration order; the first required view that is null breaks out with id
    // still naming it.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivEpisode;
      RoundedImageView ivEpisode = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisode == null) {
        break missingId;
      }

      id = R.id.llEpisode;
      // No null check, so a missing llEpisode is passed on as null instead of aborting the bind.
      // Because id is reassigned on the next line, the error path can never name this view.
      LinearLayout llEpisode = ViewBindings.findChildViewById(rootView, id);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvEpisodeDescription;
      TextView tvEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.tvEpisodeName;
      TextView tvEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeName == null) {
        break missingId;
      }

      id = R.id.tvRuntime;
      TextView tvRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntime == null) {
        break missingId;
      }

      // Runs only when all six required lookups succeeded; the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new EpisodeItemBinding((ConstraintLayout) rootView, imageView5, ivEpisode, llEpisode,
          progressBar, tvEpisodeDescription, tvEpisodeName, tvRuntime);
    }
    // For example, a layout lacking tvRuntime produces a message ending in :id/tvRuntime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
