/*
 * Binds the category_main_layout layout: a ConstraintLayout root with one required
 * ThrottledRecyclerView. inflate builds the tree and calls bind, which finds the recycler by ID or
 * throws naming the missing ID. The field is final and set only in the constructor.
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
import com.player.android.x.app.util.ThrottledRecyclerView;

public final class CategoryMainLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ThrottledRecyclerView masterMainRecycler;

  public CategoryMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThrottledRecyclerView masterMainRecycler) {
    this.rootView = rootView;
    this.masterMainRecycler = masterMainRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root, not the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.category_main_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required lookup, so if the block breaks, id always refers to
      // master_main_recycler.
      id = R.id.master_main_recycler;
      ThrottledRecyclerView masterMainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (masterMainRecycler == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      return new CategoryMainLayoutBinding((ConstraintLayout) rootView, masterMainRecycler);
    }
    // The numeric ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
