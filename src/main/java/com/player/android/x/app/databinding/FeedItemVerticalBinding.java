/*
 * Binds the feed_item_vertical layout, a ConstraintLayout root with one required ImageView. Either
 * inflate overload builds the tree and passes its root to bind, which checks for the image before
 * returning the holder.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class FeedItemVerticalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moviePosterSmall;

  public FeedItemVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moviePosterSmall) {
    this.rootView = rootView;
    this.moviePosterSmall = moviePosterSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FeedItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach forced to false, so parent only supplies layout parameters, then adds the
   * root itself when asked. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FeedItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.movie_poster_small;
      ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
      if (moviePosterSmall == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-id error.
      return new FeedItemVerticalBinding((ConstraintLayout) rootView, moviePosterSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
