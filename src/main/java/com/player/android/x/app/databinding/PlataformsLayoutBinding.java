/*
 * Holds typed references to the plataforms_layout views: a ThrottledRecyclerView and a section
 * label TextView under a ConstraintLayout root. inflate builds the view unattached, attaches it
 * only on request, then hands it to bind. bind checks the required children in order and stops at
 * the first one missing, so a returned binding always has both fields set.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;
import com.player.android.x.app.util.ThrottledRecyclerView;

public final class PlataformsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ThrottledRecyclerView mainRecycler;

  @NonNull
  public final TextView sectionlabel;

  public PlataformsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ThrottledRecyclerView mainRecycler, @NonNull TextView sectionlabel) {
    this.rootView = rootView;
    this.mainRecycler = mainRecycler;
    this.sectionlabel = sectionlabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlataformsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlataformsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true requires a non-null parent
    // for the addView call below.
    View root = inflater.inflate(R.layout.plataforms_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlataformsLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent only main_recycler is named in the
      // error.
      id = R.id.main_recycler;
      ThrottledRecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.sectionlabel;
      TextView sectionlabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionlabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException before
      // any binding exists.
      return new PlataformsLayoutBinding((ConstraintLayout) rootView, mainRecycler, sectionlabel);
    }
    // id is whichever lookup broke out last, which turns the numeric ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
