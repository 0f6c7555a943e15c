/*
 * Binds a watch_later_item tree whose root may be of any View class. bind requires the poster
 * image, title text and progress bar, and throws naming the first of these it cannot find.
 * imageView7 is looked up too, but its absence only leaves its field null. Callers get final
 * references to all five.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * View binding for the layout resource watch_later_item.
 */
public final class WatchLaterItemBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind casts nothing and accepts a root of any class.
   */
  @NonNull
  public final View rootView;

  /**
   * May be null: bind stores the raw lookup result without checking it, so callers must test
   * before use.
   */
  @Nullable
  public final ImageView imageView7;

  @NonNull
  public final ImageView moviePosterSmall;

  @NonNull
  public final TextView movieTitleSmall;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Accepts null only for imageView7; the other arguments are expected non-null but are not
   * checked.
   */
  public WatchLaterItemBinding(@NonNull View rootView, @Nullable ImageView imageView7,
      @NonNull ImageView moviePosterSmall, @NonNull TextView movieTitleSmall,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.moviePosterSmall = moviePosterSmall;
    this.movieTitleSmall = movieTitleSmall;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchLaterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchLaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watch_later_item, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchLaterItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // No null check follows this lookup, so a missing imageView7 never fails the bind. The next
      // assignment overwrites id, so this id can never appear in the exception.
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.movie_poster_small;
      ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
      // From here on every view is required; the checks run in the order poster, title, progress
      // bar.
      if (moviePosterSmall == null) {
        break missingId;
      }

      id = R.id.movie_title_small;
      TextView movieTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (movieTitleSmall == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is passed through as it was received, since the field is typed View.
      return new WatchLaterItemBinding(rootView, imageView7, moviePosterSmall, movieTitleSmall,
          progressBar);
    }
    // id names whichever required lookup failed last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
