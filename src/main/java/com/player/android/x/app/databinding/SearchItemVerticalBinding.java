/*
 * Wraps the search_item_vertical layout, whose ConstraintLayout root holds a single required
 * poster ImageView. inflate creates the tree against an optional parent and attaches it only when
 * asked. bind then resolves the poster by id and throws NullPointerException with the resource
 * name if the poster is absent.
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

public final class SearchItemVerticalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moviePosterSmall;

  public SearchItemVerticalBinding(@NonNull ConstraintLayout rootView,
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
  public static SearchItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not taken from any container and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemVerticalBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing required view.
    int id;
    missingId: {
      id = R.id.movie_poster_small;
      ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
      if (moviePosterSmall == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new SearchItemVerticalBinding((ConstraintLayout) rootView, moviePosterSmall);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
