/*
 * Binds the view-more screen layout to typed fields: a back button, a title, a progress bar, a
 * content list and an included loading view. bind checks each child in declaration order and stops
 * at the first one that is absent. The root is cast to ConstraintLayout and stored twice, as
 * rootView and as fragmentSeries. The included loading view is wrapped in LoadingViewBinding, so
 * it must also match that class's expectations.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class ActivityViewMoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the root itself under another name, not a separate child.
   */
  @NonNull
  public final ConstraintLayout fragmentSeries;

  @NonNull
  public final ImageView ivBackBtn;

  /**
   * Wraps the included loading layout; its children are reached through this nested binding
   * instead of through fields here.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvContentTitle;

  public ActivityViewMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentSeries, @NonNull ImageView ivBackBtn,
      @NonNull LoadingViewBinding loadingView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvContent, @NonNull TextView tvContentTitle) {
    this.rootView = rootView;
    this.fragmentSeries = fragmentSeries;
    this.ivBackBtn = ivBackBtn;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.rvContent = rvContent;
    this.tvContentTitle = tvContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // The root is taken directly without a lookup, so this step cannot break the block; a root
      // of another type throws ClassCastException here, before any lookup.
      ConstraintLayout fragmentSeries = (ConstraintLayout) rootView;

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // This nested bind runs only after the null check passes. It can throw on its own if the
      // included layout lacks a view it requires.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      // Every remaining child is required, and each check breaks with id set to the view that is
      // missing.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvContentTitle;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      return new ActivityViewMoreBinding((ConstraintLayout) rootView, fragmentSeries, ivBackBtn,
          binding_loadingView, progressBar, rvContent, tvContentTitle);
    }
    // For example, if ivBackBtn and loadingView are found but progressBar is not, id is
    // R.id.progressBar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
