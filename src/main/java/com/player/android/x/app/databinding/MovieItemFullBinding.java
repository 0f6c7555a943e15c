/*
 * Binds the movie_item_full layout to a card container and a poster image, and both are required.
 * inflate creates the views and delegates to bind. bind looks up card_view and then
 * movie_poster_small, stopping at the first one it cannot find. The error message then names that
 * resource.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class MovieItemFullBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView moviePosterSmall;

  public MovieItemFullBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView moviePosterSmall) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.moviePosterSmall = moviePosterSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovieItemFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovieItemFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the inflated root. It is added to parent by hand only
    // when attachToParent is true, so a parent must be supplied in that case.
    View root = inflater.inflate(R.layout.movie_item_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovieItemFullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error. If both views are missing, the break happens here, so the
      // message names card_view rather than movie_poster_small.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.movie_poster_small;
      ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
      if (moviePosterSmall == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new MovieItemFullBinding((ConstraintLayout) rootView, cardView, moviePosterSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
