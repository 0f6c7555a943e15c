/*
 * Binds the fragment_episodes layout, with one required view, recyclerView2, and two optional
 * ones, recyclerviewTemps and tvCategories. inflate passes the inflated root to bind. bind throws
 * only when recyclerView2 is missing, so callers must null-check the other two fields.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;
import com.player.android.x.app.util.ThrottledRecyclerView;

public final class FragmentEpisodesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so callers needing a specific widget API must cast it.
   */
  @NonNull
  public final View recyclerView2;

  @Nullable
  public final ThrottledRecyclerView recyclerviewTemps;

  @Nullable
  public final TextView tvCategories;

  public FragmentEpisodesBinding(@NonNull ConstraintLayout rootView, @NonNull View recyclerView2,
      @Nullable ThrottledRecyclerView recyclerviewTemps, @Nullable TextView tvCategories) {
    this.rootView = rootView;
    this.recyclerView2 = recyclerView2;
    this.recyclerviewTemps = recyclerviewTemps;
    this.tvCategories = tvCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually below so bind always receives the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodesBinding bind(@NonNull View rootView) {
    // Holds the latest looked-up id, so it names recyclerView2 if that lookup fails.
    int id;
    missingId: {
      id = R.id.recyclerView2;
      View recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // No null check follows, so a missing recyclerviewTemps is stored as null.
      id = R.id.recyclerviewTemps;
      ThrottledRecyclerView recyclerviewTemps = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvCategories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentEpisodesBinding((ConstraintLayout) rootView, recyclerView2,
          recyclerviewTemps, tvCategories);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
