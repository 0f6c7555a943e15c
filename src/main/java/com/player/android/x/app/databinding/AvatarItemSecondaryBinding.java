/*
 * Binds the secondary avatar item layout. It has the same four required children as the primary
 * item, plus an optional linearLayout. Unlike the other bindings, the root is kept as a plain View
 * without a cast, so any root view type is accepted. bind checks ivEdit, ivProfileImage,
 * tvProfileName and userOnline and throws at the first one that is missing, while an absent
 * linearLayout is simply stored as null.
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

public final class AvatarItemSecondaryBinding implements ViewBinding {
  /**
   * Declared as View, and getRoot returns that type too, so callers that need the concrete
   * container must cast the root themselves.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final View ivProfileImage;

  /**
   * Null when the inflated layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final ImageView userOnline;

  public AvatarItemSecondaryBinding(@NonNull View rootView, @NonNull ImageView ivEdit,
      @NonNull View ivProfileImage, @Nullable LinearLayout linearLayout,
      @NonNull TextView tvProfileName, @NonNull ImageView userOnline) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivProfileImage = ivProfileImage;
    this.linearLayout = linearLayout;
    this.tvProfileName = tvProfileName;
    this.userOnline = userOnline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarItemSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated unattached, and it is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.avatar_item_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemSecondaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      View ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      // This lookup has no null check and no break, so it cannot make bind fail; only the four
      // other children are enforced.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);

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

      // The root is passed unchanged, which removes the ClassCastException risk found in the
      // ConstraintLayout-rooted bindings.
      return new AvatarItemSecondaryBinding(rootView, ivEdit, ivProfileImage, linearLayout,
          tvProfileName, userOnline);
    }
    // id here is always one of the four required ids, never R.id.linearLayout, because that lookup
    // never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
