/*
 * Holds direct references to the views of the TV movie details layout, so callers skip repeated
 * lookups. inflate builds R.layout.details_movie_activity_tv and passes its root to bind, which
 * finds each id below that root and hands the results to the constructor. The loading area is
 * wrapped in its own LoadingViewBinding. bind either returns a complete binding or throws naming
 * the first id it could not find.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.player.android.x.app.R;
import com.player.android.x.app.util.CustomTabLayout;

public final class DetailsMovieActivityTvBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnPlay;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout fullDetailScreen1;

  @NonNull
  public final ImageView ivAddFavorite;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPosterPrincipal;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llGenres;

  @NonNull
  public final FlexboxLayout llGenresItems;

  @NonNull
  public final LinearLayout llSipnosis;

  /**
   * Nested binding for the included loading view; its inner views are resolved by
   * LoadingViewBinding.bind.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView tvDateAndRuntime;

  @NonNull
  public final TextView tvSipnosis;

  @NonNull
  public final TextView tvVoteAverage;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout viewPagerExtras2;

  /**
   * Assigns each reference unchecked; only bind verifies that the views exist before calling this.
   */
  public DetailsMovieActivityTvBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnPlay, @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout fullDetailScreen1, @NonNull ImageView ivAddFavorite,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPosterPrincipal,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout llExit,
      @NonNull LinearLayout llGenres, @NonNull FlexboxLayout llGenresItems,
      @NonNull LinearLayout llSipnosis, @NonNull LoadingViewBinding loadingView,
      @NonNull ProgressBar progressBar, @NonNull CustomTabLayout tabLayout,
      @NonNull TextView tvDateAndRuntime, @NonNull TextView tvSipnosis,
      @NonNull TextView tvVoteAverage, @NonNull View view6, @NonNull View view7,
      @NonNull ViewPager viewPager, @NonNull LinearLayout viewPagerExtras2) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.clContent = clContent;
    this.fullDetailScreen1 = fullDetailScreen1;
    this.ivAddFavorite = ivAddFavorite;
    this.ivLogo = ivLogo;
    this.ivPosterPrincipal = ivPosterPrincipal;
    this.linearLayout6 = linearLayout6;
    this.llExit = llExit;
    this.llGenres = llGenres;
    this.llGenresItems = llGenresItems;
    this.llSipnosis = llSipnosis;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.tvDateAndRuntime = tvDateAndRuntime;
    this.tvSipnosis = tvSipnosis;
    this.tvVoteAverage = tvVoteAverage;
    this.view6 = view6;
    this.view7 = view7;
    this.viewPager = viewPager;
    this.viewPagerExtras2 = viewPagerExtras2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same view bind received, and the one to hand to a window or parent container.
    return rootView;
  }

  @NonNull
  public static DetailsMovieActivityTvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsMovieActivityTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of the parent; parent
    // still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.details_movie_activity_tv, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    // Validation happens right after inflation, so a layout missing any expected id fails at once.
    return bind(root);
  }

  @NonNull
  public static DetailsMovieActivityTvBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // Leaving through the return means success; only a break from a failed lookup reaches the
    // throw after the block.
    missingId: {
      id = R.id.btnPlay;
      // findChildViewById searches below rootView for the id and yields null when nothing matches.
      MaterialButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fullDetailScreen1;
      LinearLayout fullDetailScreen1 = ViewBindings.findChildViewById(rootView, id);
      if (fullDetailScreen1 == null) {
        break missingId;
      }

      id = R.id.ivAddFavorite;
      ImageView ivAddFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFavorite == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPosterPrincipal;
      ImageView ivPosterPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterPrincipal == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.llExit;
      LinearLayout llExit = ViewBindings.findChildViewById(rootView, id);
      if (llExit == null) {
        break missingId;
      }

      id = R.id.llGenres;
      LinearLayout llGenres = ViewBindings.findChildViewById(rootView, id);
      if (llGenres == null) {
        break missingId;
      }

      id = R.id.llGenresItems;
      FlexboxLayout llGenresItems = ViewBindings.findChildViewById(rootView, id);
      if (llGenresItems == null) {
        break missingId;
      }

      id = R.id.llSipnosis;
      LinearLayout llSipnosis = ViewBindings.findChildViewById(rootView, id);
      if (llSipnosis == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Checked as a plain View before wrapping, so a missing include reports loadingView's id,
      // while a fault inside it is raised by LoadingViewBinding.bind.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDateAndRuntime;
      TextView tvDateAndRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndRuntime == null) {
        break missingId;
      }

      id = R.id.tvSipnosis;
      TextView tvSipnosis = ViewBindings.findChildViewById(rootView, id);
      if (tvSipnosis == null) {
        break missingId;
      }

      id = R.id.tvVoteAverage;
      TextView tvVoteAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteAverage == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerExtras2;
      LinearLayout viewPagerExtras2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerExtras2 == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout's root to be a FrameLayout.
      return new DetailsMovieActivityTvBinding((FrameLayout) rootView, btnPlay, clContent,
          fullDetailScreen1, ivAddFavorite, ivLogo, ivPosterPrincipal, linearLayout6, llExit,
          llGenres, llGenresItems, llSipnosis, binding_loadingView, progressBar, tabLayout,
          tvDateAndRuntime, tvSipnosis, tvVoteAverage, view6, view7, viewPager, viewPagerExtras2);
    }
    // Example: if btnPlay and clContent are found but fullDetailScreen1 is not, id holds
    // R.id.fullDetailScreen1 and the message carries its full resource name ending in
    // id/fullDetailScreen1. When several views are missing, only the first in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
