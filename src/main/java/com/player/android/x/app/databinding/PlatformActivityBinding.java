/*
 * Binds platform_activity, where one view is mandatory and the rest are optional. bind stores null
 * for any optional view the inflated layout lacks instead of failing. Callers must null-check
 * every field except rootView and viewPager before use. inflate creates the view, optionally
 * attaches it to the parent, and delegates to bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.player.android.x.app.R;
import com.player.android.x.app.util.CustomTabLayout;
import com.player.android.x.app.util.ThrottledRecyclerView;

public final class PlatformActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final ImageView background;

  @Nullable
  public final BottomNavigationView bottomNavigationView;

  @Nullable
  public final CardView cardViewBottomBar;

  @Nullable
  public final ThrottledRecyclerView recyclerviewGenres;

  @Nullable
  public final CustomTabLayout tabLayout;

  @Nullable
  public final TextView tvPlataformTitle;

  /**
   * Declared as a plain View, so pager-specific methods need a cast by the caller; it is the one
   * child whose absence makes bind throw.
   */
  @NonNull
  public final View viewPager;

  @Nullable
  public final LinearLayout viewPagerExtras2;

  public PlatformActivityBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView background,
      @Nullable BottomNavigationView bottomNavigationView, @Nullable CardView cardViewBottomBar,
      @Nullable ThrottledRecyclerView recyclerviewGenres, @Nullable CustomTabLayout tabLayout,
      @Nullable TextView tvPlataformTitle, @NonNull View viewPager,
      @Nullable LinearLayout viewPagerExtras2) {
    this.rootView = rootView;
    this.background = background;
    this.bottomNavigationView = bottomNavigationView;
    this.cardViewBottomBar = cardViewBottomBar;
    this.recyclerviewGenres = recyclerviewGenres;
    this.tabLayout = tabLayout;
    this.tvPlataformTitle = tvPlataformTitle;
    this.viewPager = viewPager;
    this.viewPagerExtras2 = viewPagerExtras2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlatformActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.platform_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlatformActivityBinding bind(@NonNull View rootView) {
    // Only viewPager is required; the other views may be absent in some layout variants.
    int id;
    missingId: {
      // Each optional lookup reassigns id but never breaks out, so a null result simply flows into
      // the constructor.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardViewBottomBar;
      CardView cardViewBottomBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.recyclerviewGenres;
      ThrottledRecyclerView recyclerviewGenres = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvPlataformTitle;
      TextView tvPlataformTitle = ViewBindings.findChildViewById(rootView, id);

      // This is the only branch that can leave the block. At that point id names viewPager, so the
      // thrown message always reports that view.
      id = R.id.viewPager;
      View viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Searched only after viewPager is found, since a missing viewPager exits before this
      // lookup.
      id = R.id.viewPagerExtras2;
      LinearLayout viewPagerExtras2 = ViewBindings.findChildViewById(rootView, id);

      // Every variant of the layout must have a ConstraintLayout at the top, or this cast throws
      // ClassCastException.
      return new PlatformActivityBinding((ConstraintLayout) rootView, background,
          bottomNavigationView, cardViewBottomBar, recyclerviewGenres, tabLayout, tvPlataformTitle,
          viewPager, viewPagerExtras2);
    }
    // Reached only when viewPager is missing; absent optional views never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
