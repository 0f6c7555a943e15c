/*
 * Wraps a movies layout with a ConstraintLayout root, pairing three required views (loadingView,
 * progressBar, rvMovies) with six that may be null. bind resolves the views in a fixed order, and
 * only the required ones can abort binding. The loading view is wrapped by
 * LoadingViewBinding.bind, so callers reach its children through a nested binding. Any code
 * reading a Nullable field must check it before use.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;
import com.player.android.x.app.util.ThrottledRecyclerView;

public final class FragmentMoviesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not a separate lookup: bind sets it to the root itself, so this field and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout fragmentMovies;

  @Nullable
  public final ImageView ivBackBtn;

  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final ThrottledRecyclerView rvGenres;

  /**
   * Typed as a plain View, so callers must cast it to reach any list-specific methods.
   */
  @NonNull
  public final View rvMovies;

  @Nullable
  public final TextView textView2;

  @Nullable
  public final TextView tvCategories;

  @Nullable
  public final TextView tvTitle;

  @Nullable
  public final View view5;

  public FragmentMoviesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentMovies, @Nullable ImageView ivBackBtn,
      @NonNull LoadingViewBinding loadingView, @NonNull ProgressBar progressBar,
      @Nullable ThrottledRecyclerView rvGenres, @NonNull View rvMovies, @Nullable TextView textView2,
      @Nullable TextView tvCategories, @Nullable TextView tvTitle, @Nullable View view5) {
    this.rootView = rootView;
    this.fragmentMovies = fragmentMovies;
    this.ivBackBtn = ivBackBtn;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.rvGenres = rvGenres;
    this.rvMovies = rvMovies;
    this.textView2 = textView2;
    this.tvCategories = tvCategories;
    this.tvTitle = tvTitle;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesBinding bind(@NonNull View rootView) {
    // Nullable views may be absent in some layout variants; only the others are required.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException ahead of every missing-view check.
      ConstraintLayout fragmentMovies = (ConstraintLayout) rootView;

      id = R.id.ivBackBtn;
      // No null check follows, so a missing ivBackBtn just leaves the field null. id is still
      // reassigned here, but only a break after a required lookup reaches the throw, so the
      // reported id is always that of a required view.
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested binding is built before the remaining required views are checked; if
      // LoadingViewBinding.bind throws, its exception propagates instead of this method's message.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvGenres;
      // The result is assigned to a ThrottledRecyclerView variable, so a view with this id of
      // another type fails with ClassCastException at this assignment.
      ThrottledRecyclerView rvGenres = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvMovies;
      View rvMovies = ViewBindings.findChildViewById(rootView, id);
      if (rvMovies == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvCategories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);

      // rootView is passed twice, once as the root and once as fragmentMovies.
      return new FragmentMoviesBinding((ConstraintLayout) rootView, fragmentMovies, ivBackBtn,
          binding_loadingView, progressBar, rvGenres, rvMovies, textView2, tvCategories, tvTitle,
          view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
