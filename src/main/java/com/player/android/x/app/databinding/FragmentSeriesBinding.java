/*
 * Binds the fragment_series layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up each child by resource ID and passes the results to the
 * constructor. Three child lookups are required: the included loading view, the progress bar and
 * rvSeries. bind throws if any of them is absent. The other six children are kept as null when
 * missing, and an instance only holds these references.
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

public final class FragmentSeriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: the layout root carries this ID, so bind takes it by casting the root
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout fragmentSeries;

  @Nullable
  public final ImageView ivBackBtn;

  /**
   * A nested binding built by LoadingViewBinding.bind from the included view, not the raw View
   * itself.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final ThrottledRecyclerView rvGenres;

  /**
   * Typed as plain View, so any widget under this ID satisfies the binding; callers cast if they
   * need a specific type.
   */
  @NonNull
  public final View rvSeries;

  @Nullable
  public final TextView textView2;

  @Nullable
  public final TextView tvCategories;

  @Nullable
  public final TextView tvTitle;

  @Nullable
  public final View view5;

  public FragmentSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSeries, @Nullable ImageView ivBackBtn,
      @NonNull LoadingViewBinding loadingView, @NonNull ProgressBar progressBar,
      @Nullable ThrottledRecyclerView rvGenres, @NonNull View rvSeries,
      @Nullable TextView textView2, @Nullable TextView tvCategories, @Nullable TextView tvTitle,
      @Nullable View view5) {
    this.rootView = rootView;
    this.fragmentSeries = fragmentSeries;
    this.ivBackBtn = ivBackBtn;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.rvGenres = rvGenres;
    this.rvSeries = rvSeries;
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
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself rather than parent, while
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_series, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this labeled block skips the constructor and leaves id holding the ID of the
    // required view that was missing.
    missingId: {
      // findChildViewById searches only descendants, so the root is taken by cast; a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout fragmentSeries = (ConstraintLayout) rootView;

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      // Checked before LoadingViewBinding.bind so the nested binder never receives null.
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvGenres;
      ThrottledRecyclerView rvGenres = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvSeries;
      View rvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSeries == null) {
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

      return new FragmentSeriesBinding((ConstraintLayout) rootView, fragmentSeries, ivBackBtn,
          binding_loadingView, progressBar, rvGenres, rvSeries, textView2, tvCategories, tvTitle,
          view5);
    }
    // getResourceName returns the package:type/entry form, so a layout without a progress bar
    // yields "Missing required view with ID: <package>:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
