/*
 * Binds the item_skeleton_mylist_item layout, whose only required child is a small poster image
 * under a ConstraintLayout root. The inflate methods build the tree and pass it to bind for the
 * single lookup.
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

public final class ItemSkeletonMylistItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moviePosterSmall;

  public ItemSkeletonMylistItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSkeletonMylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonMylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root even when attaching, since the add happens
    // below.
    View root = inflater.inflate(R.layout.item_skeleton_mylist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonMylistItemBinding bind(@NonNull View rootView) {
    // With one view to find there is no labelled block: a miss throws straight away, naming
    // movie_poster_small in package:type/entry form.
    int id = R.id.movie_poster_small;
    ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
    if (moviePosterSmall == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a layout whose top element is not a ConstraintLayout
    // fails here.
    return new ItemSkeletonMylistItemBinding((ConstraintLayout) rootView, moviePosterSmall);
  }
}
