/*
 * Binds profile_bottom_nav, a layout made of a single ImageView, so no child lookup is needed and
 * the root doubles as customIcon. inflate creates the view, optionally attaches it to the parent,
 * then bind checks and casts it.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.player.android.x.app.R;

public final class ProfileBottomNavBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView customIcon;

  public ProfileBottomNavBinding(@NonNull ImageView rootView, @NonNull ImageView customIcon) {
    this.rootView = rootView;
    this.customIcon = customIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.profile_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBottomNavBinding bind(@NonNull View rootView) {
    // With no children to search, this explicit null check takes the place of the missing-view
    // error path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // customIcon and rootView point to one object; a root that is not an ImageView throws
    // ClassCastException here.
    ImageView customIcon = (ImageView) rootView;

    return new ProfileBottomNavBinding((ImageView) rootView, customIcon);
  }
}
