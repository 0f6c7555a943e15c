/*
 * Binds the fragment_tv_plataform_content layout. inflate builds the view tree and bind resolves
 * three children, all required: the included loading view, a progress bar and a
 * ThrottledRecyclerView list. bind throws on the first of them that is absent. The root is also
 * exposed as fragmentSeries, since it carries that ID and cannot be found among its own
 * descendants.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;
import com.player.android.x.app.util.ThrottledRecyclerView;

public final class FragmentTvPlataformContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout fragmentSeries;

  /**
   * Nested binding over the included loading layout, built only after the included view is
   * confirmed non-null.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ThrottledRecyclerView rvContent;

  public FragmentTvPlataformContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSeries, @NonNull LoadingViewBinding loadingView,
      @NonNull ProgressBar progressBar, @NonNull ThrottledRecyclerView rvContent) {
    this.rootView = rootView;
    this.fragmentSeries = fragmentSeries;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvPlataformContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvPlataformContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, which only
    // provides layout params.
    View root = inflater.inflate(R.layout.fragment_tv_plataform_content, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvPlataformContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed required lookup breaks here with id still naming that view, which the message
    // below turns into its resource name.
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-view error.
      ConstraintLayout fragmentSeries = (ConstraintLayout) rootView;

      id = R.id.loadingView;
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

      id = R.id.rvContent;
      ThrottledRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      return new FragmentTvPlataformContentBinding((ConstraintLayout) rootView, fragmentSeries,
          binding_loadingView, progressBar, rvContent);
    }
    // Example: a layout without rvContent yields "Missing required view with ID:
    // <package>:id/rvContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
