/*
 * Binds the movie_item_smal_landscape layout to its root and required poster image. inflate
 * creates the views and calls bind. bind resolves movie_poster_small once and keeps it in a final
 * field, or throws with the resource name when the view is not found.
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

public final class MovieItemSmalLandscapeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moviePosterSmall;

  public MovieItemSmalLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moviePosterSmall) {
    this.rootView = rootView;
    this.moviePosterSmall = moviePosterSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieItemSmalLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemSmalLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added to parent only if attachToParent is true.
    // That path needs a non-null parent.
    View root = inflater.inflate(R.layout.movie_item_smal_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemSmalLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // When the poster is missing, control jumps past the constructor and id still identifies the
    // view that failed.
    missingId: {
      id = R.id.movie_poster_small;
      ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
      if (moviePosterSmall == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new MovieItemSmalLandscapeBinding((ConstraintLayout) rootView, moviePosterSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
