/*
 * Holds direct references to the views of the movie details layout, so callers skip repeated
 * lookups. inflate builds R.layout.details_movie_activity and hands its root to bind, which
 * resolves each id under that root and passes the results to the constructor. A caller may also
 * call bind alone on a view inflated elsewhere. The loading area is stored as its own
 * LoadingViewBinding rather than a plain view. bind returns a binding only after every lookup has
 * succeeded; otherwise it throws.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.player.android.x.app.R;
import com.player.android.x.app.util.DynamicHeightViewPager;

public final class DetailsMovieActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout btnLoading;

  @NonNull
  public final AppCompatButton btnPlay;

  @NonNull
  public final ImageView ivAddFavorite;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RoundedImageView ivPosterPrincipal;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final LinearLayout llGenres;

  /**
   * Nested binding for the included loading view; its children are resolved by
   * LoadingViewBinding.bind, not by this class.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDateAndRuntime;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvQuality;

  @NonNull
  public final TextView tvSipnosis;

  @NonNull
  public final TextView tvVoteAverage;

  @NonNull
  public final View view;

  @NonNull
  public final DynamicHeightViewPager viewPager;

  public DetailsMovieActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnBack,
      @NonNull ConstraintLayout btnLoading, @NonNull AppCompatButton btnPlay,
      @NonNull ImageView ivAddFavorite, @NonNull ImageView ivLogo,
      @NonNull RoundedImageView ivPosterPrincipal, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull LinearLayout llGenres, @NonNull LoadingViewBinding loadingView,
      @NonNull ProgressBar progressBar, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvDateAndRuntime,
      @NonNull TextView tvGenre, @NonNull TextView tvQuality, @NonNull TextView tvSipnosis,
      @NonNull TextView tvVoteAverage, @NonNull View view,
      @NonNull DynamicHeightViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnBack = btnBack;
    this.btnLoading = btnLoading;
    this.btnPlay = btnPlay;
    this.ivAddFavorite = ivAddFavorite;
    this.ivLogo = ivLogo;
    this.ivPosterPrincipal = ivPosterPrincipal;
    this.linearLayout6 = linearLayout6;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.llGenres = llGenres;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tvDateAndRuntime = tvDateAndRuntime;
    this.tvGenre = tvGenre;
    this.tvQuality = tvQuality;
    this.tvSipnosis = tvSipnosis;
    this.tvVoteAverage = tvVoteAverage;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same view that bind received, so this is the view to attach to a window or
    // parent.
    return rootView;
  }

  @NonNull
  public static DetailsMovieActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsMovieActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, while still
    // using parent to build the root's layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.details_movie_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Because bind checks every view, a layout lacking any expected id fails right after inflation
    // rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static DetailsMovieActivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    // On success the return inside the block leaves the method, so the code after the block runs
    // only after a break.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView for the id and yields null when
      // nothing matches, which triggers the break.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLoading;
      ConstraintLayout btnLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnLoading == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      AppCompatButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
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
      RoundedImageView ivPosterPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterPrincipal == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.llGenres;
      LinearLayout llGenres = ViewBindings.findChildViewById(rootView, id);
      if (llGenres == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Looked up as a plain View first, so a missing include reports loadingView's id; any
      // failure inside the include comes from LoadingViewBinding.bind instead.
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

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvDateAndRuntime;
      TextView tvDateAndRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndRuntime == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewPager;
      DynamicHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All lookups passed; the cast assumes the layout's root is a CoordinatorLayout.
      return new DetailsMovieActivityBinding((CoordinatorLayout) rootView, appBarLayout, btnBack,
          btnLoading, btnPlay, ivAddFavorite, ivLogo, ivPosterPrincipal, linearLayout6,
          linearLayout8, linearLayout9, llGenres, binding_loadingView, progressBar, scrollView,
          tabLayout, tvDateAndRuntime, tvGenre, tvQuality, tvSipnosis, tvVoteAverage, view,
          viewPager);
    }
    // Example: if appBarLayout is found but btnBack is not, id still holds R.id.btnBack and the
    // message carries its full resource name ending in id/btnBack. When several views are missing,
    // only the first in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
