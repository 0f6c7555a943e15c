/*
 * Wraps the fragment_details_land layout in typed fields for its title, description, cast,
 * duration, genre, rating and release-date text views and their containers. Both inflate overloads
 * pass the inflated root to bind. bind looks up ten child views in a fixed order, stops at the
 * first one it cannot find and throws with that id's resource name. Because every lookup is
 * required, every field is non-null once an instance exists.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class FragmentDetailsLandBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout12;

  /**
   * Declared as a ScrollView, so if the view under this id is any other type, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ScrollView linearLayout16;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCast;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvGenre;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views as given with no checks. bind is the path that guarantees the non-null
   * annotations actually hold.
   */
  public FragmentDetailsLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout12, @NonNull ScrollView linearLayout16,
      @NonNull ScrollView scrollView, @NonNull TextView tvCast, @NonNull TextView tvDescription,
      @NonNull TextView tvDuration, @NonNull TextView tvGenre, @NonNull TextView tvRating,
      @NonNull TextView tvReleaseDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.linearLayout12 = linearLayout12;
    this.linearLayout16 = linearLayout16;
    this.scrollView = scrollView;
    this.tvCast = tvCast;
    this.tvDescription = tvDescription;
    this.tvDuration = tvDuration;
    this.tvGenre = tvGenre;
    this.tvRating = tvRating;
    this.tvReleaseDate = tvReleaseDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that bind cast from the inflated root. Add this to a container, or
    // return it from a fragment's view creation.
    return rootView;
  }

  @NonNull
  public static FragmentDetailsLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailsLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, so bind always
    // receives the layout's own root view.
    View root = inflater.inflate(R.layout.fragment_details_land, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsLandBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after any break, it identifies the id that came back
    // null.
    int id;
    // Every null check exits this labeled block, skipping the return and reaching the throw.
    missingId: {
      // The lookup order decides which id is reported when several are missing. For example, with
      // both tvCast and tvTitle absent, tvCast is named because it is checked first.
      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      ScrollView linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCast;
      TextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView tvGenre = ViewBindings.findChildViewById(rootView, id);
      if (tvGenre == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvReleaseDate;
      TextView tvReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new FragmentDetailsLandBinding((ConstraintLayout) rootView, linearLayout12,
          linearLayout16, scrollView, tvCast, tvDescription, tvDuration, tvGenre, tvRating,
          tvReleaseDate, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, which
    // would replace the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
