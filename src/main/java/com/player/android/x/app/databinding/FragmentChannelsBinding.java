/*
 * Binds the views of the fragment_channels layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up each id under the
 * root and builds the instance. If a required view cannot be found, bind throws instead, naming
 * the first such id. Fields marked nullable hold views that bind lets be absent, so callers must
 * null-check cardView4, linearLayout4, recyclerViewGenres and tvCategory before using them.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.player.android.x.app.R;
import com.player.android.x.app.util.ThrottledRecyclerView;

public final class FragmentChannelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout FLWebView;

  @Nullable
  public final CardView cardView4;

  @Nullable
  public final LinearLayout linearLayout4;

  @NonNull
  public final FrameLayout mainMediaFrame;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Declared as a plain View, so code that needs a more specific widget API must cast it first.
   */
  @NonNull
  public final View recyclerViewChannels;

  /**
   * Optional, like the other nullable fields: bind stores null here instead of failing when the id
   * is not found.
   */
  @Nullable
  public final ThrottledRecyclerView recyclerViewGenres;

  @Nullable
  public final TextView tvCategory;

  public FragmentChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout FLWebView, @Nullable CardView cardView4,
      @Nullable LinearLayout linearLayout4, @NonNull FrameLayout mainMediaFrame,
      @NonNull StyledPlayerView playerView, @NonNull View recyclerViewChannels,
      @Nullable ThrottledRecyclerView recyclerViewGenres, @Nullable TextView tvCategory) {
    this.rootView = rootView;
    this.FLWebView = FLWebView;
    this.cardView4 = cardView4;
    this.linearLayout4 = linearLayout4;
    this.mainMediaFrame = mainMediaFrame;
    this.playerView = playerView;
    this.recyclerViewChannels = recyclerViewChannels;
    this.recyclerViewGenres = recyclerViewGenres;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. Attaching by hand below means bind always receives the inflated root rather than the
    // parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.fragment_channels, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelsBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so after a break it names the view that was
    // missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.FLWebView;
      FrameLayout FLWebView = ViewBindings.findChildViewById(rootView, id);
      if (FLWebView == null) {
        break missingId;
      }

      // No null check here: a missing cardView4 is kept as null and passed to the constructor.
      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);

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
      View recyclerViewChannels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannels == null) {
        break missingId;
      }

      id = R.id.recycler_view_genres;
      ThrottledRecyclerView recyclerViewGenres = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentChannelsBinding((ConstraintLayout) rootView, FLWebView, cardView4,
          linearLayout4, mainMediaFrame, playerView, recyclerViewChannels, recyclerViewGenres,
          tvCategory);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
