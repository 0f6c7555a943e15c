/*
 * Binds the fragment_streamingtv_loading_skeleton layout, whose child IDs echo those of
 * fragment_streamingtv with a View prefix, except player_view, which is the same. Every child is
 * required: bind resolves the four IDs in order, stops at the first absent one and throws naming
 * it. Otherwise it returns an instance holding the root and the four views. Apart from the media
 * frame, the children are typed as plain View.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class FragmentStreamingtvLoadingSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ViewmainMediaFrame;

  /**
   * Plain View, so whatever widget the skeleton places under this ID binds without a cast.
   */
  @NonNull
  public final View ViewrecyclerViewChannels;

  @NonNull
  public final View ViewrecyclerViewGenres;

  /**
   * Shares the player_view ID with FragmentStreamingtvBinding but is typed as View here, so this
   * layout needs no StyledPlayerView under it.
   */
  @NonNull
  public final View playerView;

  public FragmentStreamingtvLoadingSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ViewmainMediaFrame, @NonNull View ViewrecyclerViewChannels,
      @NonNull View ViewrecyclerViewGenres, @NonNull View playerView) {
    this.rootView = rootView;
    this.ViewmainMediaFrame = ViewmainMediaFrame;
    this.ViewrecyclerViewChannels = ViewrecyclerViewChannels;
    this.ViewrecyclerViewGenres = ViewrecyclerViewGenres;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamingtvLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingtvLoadingSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the skeleton root itself; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_streamingtv_loading_skeleton, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingtvLoadingSkeletonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null check breaks out with id naming the view just searched, so the exception reports
    // the first missing one in this order.
    missingId: {
      id = R.id.Viewmain_media_frame;
      FrameLayout ViewmainMediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (ViewmainMediaFrame == null) {
        break missingId;
      }

      id = R.id.Viewrecycler_view_channels;
      View ViewrecyclerViewChannels = ViewBindings.findChildViewById(rootView, id);
      if (ViewrecyclerViewChannels == null) {
        break missingId;
      }

      id = R.id.Viewrecycler_view_genres;
      View ViewrecyclerViewGenres = ViewBindings.findChildViewById(rootView, id);
      if (ViewrecyclerViewGenres == null) {
        break missingId;
      }

      id = R.id.player_view;
      View playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentStreamingtvLoadingSkeletonBinding((ConstraintLayout) rootView,
          ViewmainMediaFrame, ViewrecyclerViewChannels, ViewrecyclerViewGenres, playerView);
    }
    // Example: a skeleton without Viewrecycler_view_genres yields "Missing required view with ID:
    // <package>:id/Viewrecycler_view_genres".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
