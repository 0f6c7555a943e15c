/*
 * Holds direct references to the views of the main_slider layout so callers can reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each child by ID once and stores it in a final field. Only imageView4 and ivLogoMovie are
 * required. The other six lookups are stored even when they return null, so those fields need a
 * null check before use.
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

import com.player.android.x.app.R;

public final class MainSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final CardView cardView;

  @Nullable
  public final ConstraintLayout clLogoMovie;

  @NonNull
  public final ImageView imageView4;

  @Nullable
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ImageView ivLogoMovie;

  @Nullable
  public final TextView tvLogoMovie;

  @Nullable
  public final TextView tvMoreDetails;

  @Nullable
  public final View view2;

  public MainSliderBinding(@NonNull ConstraintLayout rootView, @Nullable CardView cardView,
      @Nullable ConstraintLayout clLogoMovie, @NonNull ImageView imageView4,
      @Nullable LinearLayout indicatorContainer, @NonNull ImageView ivLogoMovie,
      @Nullable TextView tvLogoMovie, @Nullable TextView tvMoreDetails, @Nullable View view2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clLogoMovie = clLogoMovie;
    this.imageView4 = imageView4;
    this.indicatorContainer = indicatorContainer;
    this.ivLogoMovie = ivLogoMovie;
    this.tvLogoMovie = tvLogoMovie;
    this.tvMoreDetails = tvMoreDetails;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout
    // root and not the parent. Attaching is done separately by addView, which means attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.main_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSliderBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup that fails jumps out of this labeled block to the throw, with id still
    // set to the ID it was seeking. For example, if imageView4 is found but ivLogoMovie is not,
    // the message names ivLogoMovie.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clLogoMovie;
      ConstraintLayout clLogoMovie = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivLogoMovie;
      ImageView ivLogoMovie = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoMovie == null) {
        break missingId;
      }

      id = R.id.tvLogoMovie;
      TextView tvLogoMovie = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvMoreDetails;
      TextView tvMoreDetails = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new MainSliderBinding((ConstraintLayout) rootView, cardView, clLogoMovie, imageView4,
          indicatorContainer, ivLogoMovie, tvLogoMovie, tvMoreDetails, view2);
    }
    // getResourceName returns the full package:id/name form, so the message shows exactly which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
