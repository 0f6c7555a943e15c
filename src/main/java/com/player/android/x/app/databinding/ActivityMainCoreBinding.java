/*
 * Binds the main core layout to typed fields. bind looks up each child by id in a fixed order,
 * keeps the @Nullable ones as null when they are absent, and fails only when frameLayout or
 * loadingView cannot be found. Three included layouts (drawerLayout, loadingView,
 * loadingViewWithAnimation) are wrapped in their own binding classes by calling their bind on the
 * child that was found. The root serves as both rootView and mainActivityLayout, so it must be a
 * ConstraintLayout.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.player.android.x.app.R;

public final class ActivityMainCoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final BottomNavigationView bottomNavigationView;

  @Nullable
  public final CardView cardViewBottomBar;

  @Nullable
  public final ConstraintLayout constraintLayout;

  /**
   * Holds the binding of the included drawer layout, and is built only when that include's root
   * view is found.
   */
  @Nullable
  public final DrawerLayoutBinding drawerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A required include: bind throws before construction if it is absent, so this field is never
   * null on a built instance.
   */
  @NonNull
  public final LoadingViewWithProgressBinding loadingView;

  @Nullable
  public final LoadingViewWithAnimationBinding loadingViewWithAnimation;

  /**
   * Holds the same object as rootView under a second name, taken from the root without any lookup.
   */
  @NonNull
  public final ConstraintLayout mainActivityLayout;

  @Nullable
  public final ViewPager2 viewPager2;

  public ActivityMainCoreBinding(@NonNull ConstraintLayout rootView,
      @Nullable BottomNavigationView bottomNavigationView, @Nullable CardView cardViewBottomBar,
      @Nullable ConstraintLayout constraintLayout, @Nullable DrawerLayoutBinding drawerLayout,
      @NonNull FrameLayout frameLayout, @NonNull LoadingViewWithProgressBinding loadingView,
      @Nullable LoadingViewWithAnimationBinding loadingViewWithAnimation,
      @NonNull ConstraintLayout mainActivityLayout, @Nullable ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.cardViewBottomBar = cardViewBottomBar;
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.loadingView = loadingView;
    this.loadingViewWithAnimation = loadingViewWithAnimation;
    this.mainActivityLayout = mainActivityLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that it gets layout params from parent, and it is added
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_core, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainCoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Optional lookups store a null result as is and never break, so a missing
      // bottomNavigationView, cardViewBottomBar or constraintLayout does not fail the bind.
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardViewBottomBar;
      CardView cardViewBottomBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.drawerLayout;
      // The include is first found as a plain View and wrapped only when present, so
      // DrawerLayoutBinding.bind never receives null.
      View drawerLayout = ViewBindings.findChildViewById(rootView, id);
      DrawerLayoutBinding binding_drawerLayout;
      if (drawerLayout != null) {
        binding_drawerLayout = DrawerLayoutBinding.bind(drawerLayout);
      } else {
        binding_drawerLayout = null;
      }

      // This is the first required view; from here on, a null result breaks out of the block with
      // id still set to the missing view.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The include is wrapped only after the null check. Its own bind may still throw if a child
      // inside the included layout is missing.
      LoadingViewWithProgressBinding binding_loadingView = LoadingViewWithProgressBinding.bind(loadingView);

      id = R.id.loadingViewWithAnimation;
      View loadingViewWithAnimation = ViewBindings.findChildViewById(rootView, id);
      LoadingViewWithAnimationBinding binding_loadingViewWithAnimation;
      if (loadingViewWithAnimation != null) {
        binding_loadingViewWithAnimation = LoadingViewWithAnimationBinding.bind(loadingViewWithAnimation);
      } else {
        binding_loadingViewWithAnimation = null;
      }

      // This step reuses the root and does no lookup, so it cannot break the block, but the cast
      // throws ClassCastException if the root is another type.
      ConstraintLayout mainActivityLayout = (ConstraintLayout) rootView;

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);

      return new ActivityMainCoreBinding((ConstraintLayout) rootView, bottomNavigationView,
          cardViewBottomBar, constraintLayout, binding_drawerLayout, frameLayout,
          binding_loadingView, binding_loadingViewWithAnimation, mainActivityLayout, viewPager2);
    }
    // id keeps the last value assigned before the break. For example, it is R.id.loadingView when
    // frameLayout was found but loadingView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
