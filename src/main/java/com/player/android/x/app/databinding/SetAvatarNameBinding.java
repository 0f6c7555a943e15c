/*
 * Wraps the set_avatar_name layout, a ConstraintLayout screen holding a text input, images, cards,
 * buttons and a nested loading view. inflate creates the tree against an optional parent, attaches
 * it only when asked, and bind resolves each child by id. Seven children are required, and a
 * missing one makes bind throw a NullPointerException naming its resource. btnBackEmail,
 * btnGuardar, cardViewDeleteProfile and tvGuardar may be null, so callers must check them before
 * use.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.makeramen.roundedimageview.RoundedImageView;
import com.player.android.x.app.R;

public final class SetAvatarNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final ImageView btnBackEmail;

  @NonNull
  public final AppCompatButton btnDeleteProfile;

  @Nullable
  public final AppCompatButton btnGuardar;

  @NonNull
  public final CardView cardView;

  @Nullable
  public final CardView cardViewDeleteProfile;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final ImageView imageView3;

  /**
   * Holds a nested binding rather than a raw view, so its children are reached through
   * LoadingViewBinding.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RoundedImageView roundedImageView;

  @NonNull
  public final TextView textView;

  @Nullable
  public final TextView tvGuardar;

  public SetAvatarNameBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView btnBackEmail,
      @NonNull AppCompatButton btnDeleteProfile, @Nullable AppCompatButton btnGuardar,
      @NonNull CardView cardView, @Nullable CardView cardViewDeleteProfile,
      @NonNull TextInputEditText editTextName, @NonNull ImageView imageView3,
      @NonNull LoadingViewBinding loadingView, @NonNull RoundedImageView roundedImageView,
      @NonNull TextView textView, @Nullable TextView tvGuardar) {
    this.rootView = rootView;
    this.btnBackEmail = btnBackEmail;
    this.btnDeleteProfile = btnDeleteProfile;
    this.btnGuardar = btnGuardar;
    this.cardView = cardView;
    this.cardViewDeleteProfile = cardViewDeleteProfile;
    this.editTextName = editTextName;
    this.imageView3 = imageView3;
    this.loadingView = loadingView;
    this.roundedImageView = roundedImageView;
    this.textView = textView;
    this.tvGuardar = tvGuardar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAvatarNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAvatarNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's own root so bind finds its children, while
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.set_avatar_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetAvatarNameBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing required view;
    // optional views may be absent from some layout variants.
    int id;
    missingId: {
      id = R.id.btnBackEmail;
      // No null check: a missing btnBackEmail is stored as null and the search continues, unlike
      // the required views below.
      ImageView btnBackEmail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnDeleteProfile;
      AppCompatButton btnDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteProfile == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      // btnGuardar is optional like btnBackEmail, so its absence does not stop the search.
      AppCompatButton btnGuardar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewDeleteProfile;
      CardView cardViewDeleteProfile = ViewBindings.findChildViewById(rootView, id);

      id = R.id.editTextName;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Looked up as a plain View and then handed to LoadingViewBinding.bind, which runs only once
      // the view is known to exist.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.roundedImageView;
      RoundedImageView roundedImageView = ViewBindings.findChildViewById(rootView, id);
      if (roundedImageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvGuardar;
      // tvGuardar is the last lookup and is optional, so reaching here means all seven required
      // views were found.
      TextView tvGuardar = ViewBindings.findChildViewById(rootView, id);

      // The cast requires the root to be a ConstraintLayout; optional fields pass through as
      // found, possibly null.
      return new SetAvatarNameBinding((ConstraintLayout) rootView, btnBackEmail, btnDeleteProfile,
          btnGuardar, cardView, cardViewDeleteProfile, editTextName, imageView3,
          binding_loadingView, roundedImageView, textView, tvGuardar);
    }
    // id still holds the last id tried, which after a break is the missing required view, e.g.
    // editTextName when btnDeleteProfile and cardView were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
