/*
 * Gives typed access to recent_search_text_view: two ImageViews, Icon and ivAgo, and a TextView
 * text1 inside a ConstraintLayout root. Both inflate overloads end in bind. bind resolves the
 * three children in declaration order and throws on the first one missing, naming its resource.
 * The binding keeps no state beyond these final view references.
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

public final class RecentSearchTextViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView Icon;

  @NonNull
  public final ImageView ivAgo;

  @NonNull
  public final TextView text1;

  public RecentSearchTextViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView Icon,
      @NonNull ImageView ivAgo, @NonNull TextView text1) {
    this.rootView = rootView;
    this.Icon = Icon;
    this.ivAgo = ivAgo;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentSearchTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.recent_search_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchTextViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Order is Icon, ivAgo, text1, so if Icon and text1 are both absent the error names Icon.
      id = R.id.Icon;
      ImageView Icon = ViewBindings.findChildViewById(rootView, id);
      if (Icon == null) {
        break missingId;
      }

      id = R.id.ivAgo;
      ImageView ivAgo = ViewBindings.findChildViewById(rootView, id);
      if (ivAgo == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException instead of
      // the missing-view error.
      return new RecentSearchTextViewBinding((ConstraintLayout) rootView, Icon, ivAgo, text1);
    }
    // id still holds the ID of the lookup that returned null, giving a readable name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
