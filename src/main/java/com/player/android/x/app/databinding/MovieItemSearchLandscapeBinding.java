/*
 * Binds the movie_item_search_landscape layout, whose single required child is the poster image.
 * inflate builds the view tree and passes its root to bind. bind finds the poster once and stores
 * it, or throws naming the missing ID.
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

public final class MovieItemSearchLandscapeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moviePosterSmall;

  public MovieItemSearchLandscapeBinding(@NonNull ConstraintLayout rootView,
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
  public static MovieItemSearchLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemSearchLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root. When attachToParent is true the root is
    // added to parent afterwards, so parent must not be null then.
    View root = inflater.inflate(R.layout.movie_item_search_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemSearchLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labeled block with id set to movie_poster_small, which the throw
    // turns into a readable name.
    missingId: {
      id = R.id.movie_poster_small;
      ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
      if (moviePosterSmall == null) {
        break missingId;
      }

      // The view passed in must have a ConstraintLayout root for this cast to succeed.
      return new MovieItemSearchLandscapeBinding((ConstraintLayout) rootView, moviePosterSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
