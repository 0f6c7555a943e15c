/*
 * Binds the item_profile_skeleton_full layout with the same two children as
 * ItemProfileSkeletonBinding: a card and a rounded profile image under a ConstraintLayout root.
 * The two bindings differ only in the layout resource. The inflate methods feed the new tree to
 * bind, which resolves both by id and fails with an exception if one is absent.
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

public final class ItemProfileSkeletonFullBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView13;

  @NonNull
  public final RoundedImageView ivProfileImage;

  /**
   * Stores the views without checks; bind is what guarantees both exist.
   */
  public ItemProfileSkeletonFullBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemProfileSkeletonFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSkeletonFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_skeleton_full, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent; the root is added
      // before bind, which works the same whether or not it is attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSkeletonFullBinding bind(@NonNull View rootView) {
    int id;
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

      return new ItemProfileSkeletonFullBinding((ConstraintLayout) rootView, cardView13,
          ivProfileImage);
    }
    // id holds whichever of the two lookups failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
