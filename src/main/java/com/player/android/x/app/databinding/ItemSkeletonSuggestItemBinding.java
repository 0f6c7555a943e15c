/*
 * Binds the item_skeleton_suggest_item layout, in which the card view may be absent and only the
 * small poster image is required. inflate creates the layout and passes its root to bind, which
 * fills the fields or throws with the missing poster's id.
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

public final class ItemSkeletonSuggestItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no card_view, so callers must check it before use.
   */
  @Nullable
  public final CardView cardView;

  @NonNull
  public final ImageView moviePosterSmall;

  public ItemSkeletonSuggestItemBinding(@NonNull ConstraintLayout rootView,
      @Nullable CardView cardView, @NonNull ImageView moviePosterSmall) {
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
  public static ItemSkeletonSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; the root joins the parent solely through
    // the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_skeleton_suggest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonSuggestItemBinding bind(@NonNull View rootView) {
    // The card view is optional; only the poster is required.
    int id;
    missingId: {
      id = R.id.card_view;
      // No null check follows, so a missing card leaves cardView null instead of ending the
      // lookup.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.movie_poster_small;
      // id now holds movie_poster_small, so a failed lookup here reports that id below and never
      // card_view.
      ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
      if (moviePosterSmall == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException instead
      // of the missing-view error.
      return new ItemSkeletonSuggestItemBinding((ConstraintLayout) rootView, cardView,
          moviePosterSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
