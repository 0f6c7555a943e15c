/*
 * Wraps the avatar_item_third layout, a LinearLayout holding an edit icon, a profile image, a
 * profile name and an online indicator, in one object with a typed field per view. inflate builds
 * the view tree, optionally adds it to a parent, and passes the root to bind. bind looks up every
 * child by ID and throws if any is absent, so every returned binding has all four fields set.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class AvatarItemThirdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final ImageView userOnline;

  public AvatarItemThirdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivProfileImage, @NonNull TextView tvProfileName,
      @NonNull ImageView userOnline) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivProfileImage = ivProfileImage;
    this.tvProfileName = tvProfileName;
    this.userOnline = userOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarItemThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // the parent still supplies layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.avatar_item_third, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemThirdBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a check breaks out, id holds the first view not
    // found. For example, if ivProfileImage is absent, the later lookups are skipped and the
    // message names ivProfileImage.
    missingId: {
      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.userOnline;
      ImageView userOnline = ViewBindings.findChildViewById(rootView, id);
      if (userOnline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AvatarItemThirdBinding((LinearLayout) rootView, ivEdit, ivProfileImage,
          tvProfileName, userOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
