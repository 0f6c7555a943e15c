/*
 * Binds the channel_item layout: a LinearLayout root with a channel image and a channel title.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind
 * resolves both children by ID and throws if either is absent, so a returned binding always has
 * both set.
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

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivChannelImage;

  @NonNull
  public final TextView tvChannelTitle;

  public ChannelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChannelImage,
      @NonNull TextView tvChannelTitle) {
    this.rootView = rootView;
    this.ivChannelImage = ivChannelImage;
    this.tvChannelTitle = tvChannelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root for bind, while the parent still provides
    // layout parameters.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // ivChannelImage is checked before tvChannelTitle. If only the title is absent, id has already
    // moved on to tvChannelTitle and the message names it.
    missingId: {
      id = R.id.ivChannelImage;
      ImageView ivChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelImage == null) {
        break missingId;
      }

      id = R.id.tvChannelTitle;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChannelItemBinding((LinearLayout) rootView, ivChannelImage, tvChannelTitle);
    }
    // getResourceName gives a readable name for the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
