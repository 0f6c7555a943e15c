/*
 * Binds the fragment_streamingtv layout to typed fields. It holds a StyledPlayerView, two frame
 * layouts, two ThrottledRecyclerView lists and some optional decoration. inflate builds the tree
 * and bind resolves each child by ID. Four children are required and make bind throw when missing.
 * The genres list, linearLayout4, mainLayout, tvCategory and view9 may be null. The root is
 * exposed twice, as rootView and as streamingRootLayoutId.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.player.android.x.app.R;
import com.player.android.x.app.util.ThrottledRecyclerView;

public final class FragmentStreamingtvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout FLWebView;

  @Nullable
  public final LinearLayout linearLayout4;

  /**
   * A ConstraintLayout found among the root's descendants, so it is never the root itself; null
   * when the layout has no main_layout child.
   */
  @Nullable
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FrameLayout mainMediaFrame;

  /**
   * ExoPlayer's StyledPlayerView; required, so a successful bind guarantees it is present.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ThrottledRecyclerView recyclerViewChannels;

  @Nullable
  public final ThrottledRecyclerView recyclerViewGenres;

  /**
   * Same object as rootView: findChildViewById searches only descendants, so bind assigns the cast
   * root instead of looking up its own ID.
   */
  @NonNull
  public final ConstraintLayout streamingRootLayoutId;

  @Nullable
  public final TextView tvCategory;

  @Nullable
  public final View view9;

  public FragmentStreamingtvBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FLWebView, @Nullable LinearLayout linearLayout4,
      @Nullable ConstraintLayout mainLayout, @NonNull FrameLayout mainMediaFrame,
      @NonNull StyledPlayerView playerView, @NonNull ThrottledRecyclerView recyclerViewChannels,
      @Nullable ThrottledRecyclerView recyclerViewGenres,
      @NonNull ConstraintLayout streamingRootLayoutId, @Nullable TextView tvCategory,
      @Nullable View view9) {
    this.rootView = rootView;
    this.FLWebView = FLWebView;
    this.linearLayout4 = linearLayout4;
    this.mainLayout = mainLayout;
    this.mainMediaFrame = mainMediaFrame;
    this.playerView = playerView;
    this.recyclerViewChannels = recyclerViewChannels;
    this.recyclerViewGenres = recyclerViewGenres;
    this.streamingRootLayoutId = streamingRootLayoutId;
    this.tvCategory = tvCategory;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamingtvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamingtvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_streamingtv, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamingtvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id set to the required view that was not found; the constructor below is
    // reached only when all four required lookups succeed.
    missingId: {
      id = R.id.FLWebView;
      FrameLayout FLWebView = ViewBindings.findChildViewById(rootView, id);
      if (FLWebView == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_media_frame;
      FrameLayout mainMediaFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainMediaFrame == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_channels;
      ThrottledRecyclerView recyclerViewChannels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannels == null) {
        break missingId;
      }

      id = R.id.recycler_view_genres;
      ThrottledRecyclerView recyclerViewGenres = ViewBindings.findChildViewById(rootView, id);

      // Taken by casting the root rather than looked up; it does not touch id, so a later miss
      // still reports the correct view.
      ConstraintLayout streamingRootLayoutId = (ConstraintLayout) rootView;

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);

      return new FragmentStreamingtvBinding((ConstraintLayout) rootView, FLWebView, linearLayout4,
          mainLayout, mainMediaFrame, playerView, recyclerViewChannels, recyclerViewGenres,
          streamingRootLayoutId, tvCategory, view9);
    }
    // Example: if player_view is absent, the message is "Missing required view with ID:
    // <package>:id/player_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
