/*
 * Holds direct references to the views of the item_skeleton_streaming_item layout so callers avoid
 * repeated id lookups. Either inflate overload creates the layout and passes its root to bind.
 * bind looks up each required child by id in a fixed order and builds the binding only if every
 * one is present. Otherwise it throws, naming the first id it failed to find. All fields are final
 * and set once in the constructor, so a binding stays tied to the one view tree it was made from.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class ItemSkeletonStreamingItemBinding implements ViewBinding {
  /**
   * The layout's outermost view; bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView7;

  @NonNull
  public final ImageView ivChannelImage;

  @NonNull
  public final CardView linearLayout13;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView tvChannelTitle;

  /**
   * Stores the views exactly as passed, without checks; when called through bind, every argument
   * has already been checked for null.
   */
  public ItemSkeletonStreamingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView7, @NonNull ImageView ivChannelImage,
      @NonNull CardView linearLayout13, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView tvChannelTitle) {
    this.rootView = rootView;
    this.cardView7 = cardView7;
    this.ivChannelImage = ivChannelImage;
    this.linearLayout13 = linearLayout13;
    this.loadingProgressBar = loadingProgressBar;
    this.tvChannelTitle = tvChannelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkeletonStreamingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkeletonStreamingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent only for the root's
    // layout params; adding the root is done separately below, and only when asked.
    View root = inflater.inflate(R.layout.item_skeleton_streaming_item, parent, false);
    // When attachToParent is true, parent must be non-null for addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkeletonStreamingItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error below.
    int id;
    missingId: {
      id = R.id.cardView7;
      CardView cardView7 = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order, so if both cardView7 and tvChannelTitle are absent the
      // exception names cardView7, the first one tried.
      if (cardView7 == null) {
        break missingId;
      }

      id = R.id.ivChannelImage;
      ImageView ivChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelImage == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      CardView linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tvChannelTitle;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ItemSkeletonStreamingItemBinding((ConstraintLayout) rootView, cardView7,
          ivChannelImage, linearLayout13, loadingProgressBar, tvChannelTitle);
    }
    // id holds the last id tried, which is the one not found; getResourceName turns that int into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
