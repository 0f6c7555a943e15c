/*
 * Binds the avatar item layout, which shows a profile image, a name, an edit icon and an online
 * indicator. inflate builds the tree from R.layout.avatar_item and passes it to bind. bind
 * requires all four children and checks them in declaration order, throwing at the first one that
 * is missing. The root is cast to ConstraintLayout when the binding is built.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class AvatarItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Typed as plain View, so callers get no image-specific methods here and must cast it themselves
   * if they need them.
   */
  @NonNull
  public final View ivProfileImage;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final ImageView userOnline;

  public AvatarItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull View ivProfileImage, @NonNull TextView tvProfileName,
      @NonNull ImageView userOnline) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivProfileImage = ivProfileImage;
    this.tvProfileName = tvProfileName;
    this.userOnline = userOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached so that it can take layout params from parent; it is
    // attached only on request.
    View root = inflater.inflate(R.layout.avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      // The lookup is untyped here, which matches the View field, so any view type with this id
      // satisfies the check.
      id = R.id.ivProfileImage;
      View ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.userOnline;
      // This is the last required check; if it passes, no break remains and the binding is always
      // built.
      ImageView userOnline = ViewBindings.findChildViewById(rootView, id);
      if (userOnline == null) {
        break missingId;
      }

      return new AvatarItemBinding((ConstraintLayout) rootView, ivEdit, ivProfileImage,
          tvProfileName, userOnline);
    }
    // For example, an item layout without an ivEdit child fails at the first check, and the
    // message names ivEdit even if other children are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
