/*
 * Binds the category_item_channel layout, whose root is itself a TextView with no children. As a
 * result, bind does no child lookups: it checks the root for null and exposes it both as the root
 * and as the title field.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.player.android.x.app.R;

public final class CategoryItemChannelBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  public CategoryItemChannelBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemChannelBinding bind(@NonNull View rootView) {
    // An explicit null check makes a null root fail with the message "rootView" instead of failing
    // later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the title, so tvTitle and rootView end up as the same object. A root that
    // is not a TextView throws ClassCastException here.
    TextView tvTitle = (TextView) rootView;

    return new CategoryItemChannelBinding((TextView) rootView, tvTitle);
  }
}
