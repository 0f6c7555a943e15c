/*
 * Binds a viewpager_layout tree: a ConstraintLayout root, a ViewPager2 and a nested
 * LoadingViewBinding for the child found under the loadingView id. bind first finds that child and
 * passes it to LoadingViewBinding.bind, then finds the pager. If either id lookup comes back null,
 * bind throws with that id name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.player.android.x.app.R;

/**
 * View binding for the layout resource viewpager_layout.
 */
public final class ViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a nested binding object rather than a raw view, so callers reach the loading view's
   * own children through it.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ViewPager2 viewPager;

  public ViewpagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewBinding loadingView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.loadingView;
      // Fetched as a plain View because it is only handed on to LoadingViewBinding.bind.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs before viewPager is looked up, so the loading view's children are
      // bound first.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a different root class throws ClassCastException here.
      return new ViewpagerLayoutBinding((ConstraintLayout) rootView, binding_loadingView, viewPager);
    }
    // Only loadingView or viewPager can be named here, depending on which lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
