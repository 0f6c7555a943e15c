/*
 * Binds the bottomsheetdialogfragment layout: a ConstraintLayout root holding a CardView, a close
 * icon, a LinearLayout and a RecyclerView. inflate builds the tree and hands its root to bind,
 * which resolves the four children by ID in a fixed order and throws on the first absent one. The
 * public final fields are set only in the constructor.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class BottomsheetdialogfragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final RecyclerView recyclerView;

  public BottomsheetdialogfragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView3, @NonNull ImageView ivCloseDialog,
      @NonNull LinearLayout linearLayout5, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.ivCloseDialog = ivCloseDialog;
    this.linearLayout5 = linearLayout5;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetdialogfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetdialogfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, so bind receives that root and not the
    // parent. The parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.bottomsheetdialogfragment, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetdialogfragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cardView3, ivCloseDialog, linearLayout5, recyclerView. Because id
    // is set just before each one, a break leaves it naming the failed view. For instance, with
    // cardView3 present and ivCloseDialog absent, the loop stops there and the message reports
    // ivCloseDialog.
    missingId: {
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BottomsheetdialogfragmentBinding((ConstraintLayout) rootView, cardView3,
          ivCloseDialog, linearLayout5, recyclerView);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
