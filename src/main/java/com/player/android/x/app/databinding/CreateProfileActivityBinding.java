/*
 * Binds the create_profile_activity layout: a ConstraintLayout root with an optional FrameLayout
 * and ViewPager2, plus an included loading view. Instead of a plain View, the loading view is
 * exposed as its own LoadingViewBinding. inflate builds the tree and hands the root to bind. bind
 * fails only when the loading view's ID is absent; the other two fields are left null when their
 * views are missing.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.player.android.x.app.R;

public final class CreateProfileActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final FrameLayout frameLayout;

  /**
   * Holds a nested binding rather than a view, so the loading view's children are reached through
   * this field.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @Nullable
  public final ViewPager2 viewPager;

  public CreateProfileActivityBinding(@NonNull ConstraintLayout rootView,
      @Nullable FrameLayout frameLayout, @NonNull LoadingViewBinding loadingView,
      @Nullable ViewPager2 viewPager) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.loadingView = loadingView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than the parent, which bind needs to cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.create_profile_activity, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateProfileActivityBinding bind(@NonNull View rootView) {
    // Only the loading view is required; frameLayout and viewPager may be absent.
    int id;
    missingId: {
      id = R.id.frameLayout;
      // No null check follows this lookup, so an absent frameLayout just leaves the field null.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      // This is the only check that breaks out of the block, so the exception message always names
      // loadingView.
      if (loadingView == null) {
        break missingId;
      }
      // The found view is wrapped by LoadingViewBinding.bind, which does its own lookups inside
      // the included layout.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.viewPager;
      // Like frameLayout, this lookup is not checked, so viewPager stays null when it is absent.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CreateProfileActivityBinding((ConstraintLayout) rootView, frameLayout,
          binding_loadingView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
