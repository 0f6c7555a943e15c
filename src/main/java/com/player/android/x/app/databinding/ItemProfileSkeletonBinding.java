/*
 * Binds the item_profile_skeleton layout, exposing a card and a rounded profile image under a
 * ConstraintLayout root. inflate builds the tree and bind looks up both children by id, throwing
 * if either is missing.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.player.android.x.app.R;

public final class ItemProfileSkeletonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView13;

  /**
   * Typed as RoundedImageView, so the view with this id must be that class or a subclass for the
   * lookup's cast to succeed.
   */
  @NonNull
  public final RoundedImageView ivProfileImage;

  public ItemProfileSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView13, @NonNull RoundedImageView ivProfileImage) {
    this.rootView = rootView;
    this.cardView13 = cardView13;
    this.ivProfileImage = ivProfileImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is done by hand so inflate returns
    // the root itself for bind.
    View root = inflater.inflate(R.layout.item_profile_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSkeletonBinding bind(@NonNull View rootView) {
    int id;
    // cardView13 is checked before ivProfileImage, so with both missing the message names
    // cardView13.
    missingId: {
      id = R.id.cardView13;
      CardView cardView13 = ViewBindings.findChildViewById(rootView, id);
      if (cardView13 == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      RoundedImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      // Reached when both lookups succeed; the root cast throws ClassCastException if the top
      // element is not a ConstraintLayout.
      return new ItemProfileSkeletonBinding((ConstraintLayout) rootView, cardView13, ivProfileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
