/*
 * Binds the horizontal_item_layout_skeleton layout, giving typed access to a small poster image
 * and a shimmer container under a ConstraintLayout root. The inflate methods build the tree and
 * pass it to bind, which looks both children up by id and throws if either is absent.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.player.android.x.app.R;

public final class HorizontalItemLayoutSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView moviePosterSmall;

  /**
   * Nothing in this class starts or stops the shimmer animation; the holder of the binding drives
   * it through this field.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  public HorizontalItemLayoutSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moviePosterSmall,
      @NonNull ShimmerFrameLayout shimmerViewContainer) {
    this.rootView = rootView;
    this.moviePosterSmall = moviePosterSmall;
    this.shimmerViewContainer = shimmerViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalItemLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalItemLayoutSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets LayoutInflater shape the root's layout params for that parent
    // without adding it; adding happens next only on request.
    View root = inflater.inflate(R.layout.horizontal_item_layout_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalItemLayoutSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // The poster is looked up first, so when both views are absent the message names
    // movie_poster_small.
    missingId: {
      id = R.id.movie_poster_small;
      ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
      if (moviePosterSmall == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      // The root is cast unchecked, so a tree whose top view is not a ConstraintLayout fails here
      // with ClassCastException.
      return new HorizontalItemLayoutSkeletonBinding((ConstraintLayout) rootView, moviePosterSmall,
          shimmerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
