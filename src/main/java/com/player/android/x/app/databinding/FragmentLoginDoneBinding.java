/*
 * Wraps a layout whose ConstraintLayout root holds one AppCompatButton, one ImageView and one
 * TextView, exposing them as final fields. inflate creates the tree and passes its root to bind.
 * bind looks up the three ids in order and throws with the name of the first one that is absent.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class FragmentLoginDoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNextEmail;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView tvLoginDone;

  /**
   * Stores the given views without checking them; bind is the path that guarantees they are
   * present.
   */
  public FragmentLoginDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNextEmail, @NonNull ImageView imageView6,
      @NonNull TextView tvLoginDone) {
    this.rootView = rootView;
    this.btnNextEmail = btnNextEmail;
    this.imageView6 = imageView6;
    this.tvLoginDone = tvLoginDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root even when a parent is
    // given, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_login_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginDoneBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported.
    int id;
    // Lookups run button, then image, then text, so if both the image and the text are missing the
    // message names imageView6 only.
    missingId: {
      id = R.id.btnNextEmail;
      AppCompatButton btnNextEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEmail == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.tvLoginDone;
      TextView tvLoginDone = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDone == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups pass, so a root of another
      // type fails with ClassCastException instead.
      return new FragmentLoginDoneBinding((ConstraintLayout) rootView, btnNextEmail, imageView6,
          tvLoginDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
