/*
 * Binds the fragment_suggest layout, whose ConstraintLayout root holds one required child,
 * rvSuggest; inflate builds the tree and bind checks that child before constructing the instance.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class FragmentSuggestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View rvSuggest;

  public FragmentSuggestBinding(@NonNull ConstraintLayout rootView, @NonNull View rvSuggest) {
    this.rootView = rootView;
    this.rvSuggest = rvSuggest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_suggest, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuggestBinding bind(@NonNull View rootView) {
    // With a single lookup no labeled block is needed: a miss throws at once with a message ending
    // in ":id/rvSuggest".
    int id = R.id.rvSuggest;
    View rvSuggest = ViewBindings.findChildViewById(rootView, id);
    if (rvSuggest == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentSuggestBinding((ConstraintLayout) rootView, rvSuggest);
  }
}
