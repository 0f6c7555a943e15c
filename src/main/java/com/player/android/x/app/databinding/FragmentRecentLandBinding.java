package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * View binding for the layout resource fragment_recent_land (the TV feed: a preview header above the
 * rows).
 */
public final class FragmentRecentLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ImageView ivCurrentSelectedItemPoster;

  @NonNull
  public final ImageView ivLogoPoster;

  @NonNull
  public final RecyclerView mainRecycler;

  @NonNull
  public final View skeletonLayout;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvMoreDetails;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvRuntime;

  @NonNull
  public final TextView tvVoteAverage;

  @NonNull
  public final TextView tvYear;

  public FragmentRecentLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout indicatorContainer, @NonNull ImageView ivCurrentSelectedItemPoster,
      @NonNull ImageView ivLogoPoster, @NonNull RecyclerView mainRecycler,
      @NonNull View skeletonLayout, @NonNull TextView tvGenre, @NonNull TextView tvMoreDetails,
      @NonNull TextView tvOverview, @NonNull TextView tvRuntime, @NonNull TextView tvVoteAverage,
      @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.ivCurrentSelectedItemPoster = ivCurrentSelectedItemPoster;
    this.ivLogoPoster = ivLogoPoster;
    this.mainRecycler = mainRecycler;
    this.skeletonLayout = skeletonLayout;
    this.tvGenre = tvGenre;
    this.tvMoreDetails = tvMoreDetails;
    this.tvOverview = tvOverview;
    this.tvRuntime = tvRuntime;
    this.tvVoteAverage = tvVoteAverage;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.ivCurrentSelectedItemPoster;
      ImageView ivCurrentSelectedItemPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentSelectedItemPoster == null) {
        break missingId;
      }

      id = R.id.ivLogoPoster;
      ImageView ivLogoPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoPoster == null) {
        break missingId;
      }

      id = R.id.mainRecycler;
      RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.skeletonLayout;
      View skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvMoreDetails;
      TextView tvMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreDetails == null) {
        break missingId;
      }

      id = R.id.tvOverview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tvRuntime;
      TextView tvRuntime = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntime == null) {
        break missingId;
      }

      id = R.id.tvVoteAverage;
      TextView tvVoteAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteAverage == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      return new FragmentRecentLandBinding((ConstraintLayout) rootView, indicatorContainer,
          ivCurrentSelectedItemPoster, ivLogoPoster, mainRecycler, skeletonLayout, tvGenre,
          tvMoreDetails, tvOverview, tvRuntime, tvVoteAverage, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
