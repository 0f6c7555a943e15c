/*
 * Binds the views of the edit_profile layout to typed, final fields so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or hand an already inflated root straight to bind. bind looks up each
 * required child id in a fixed order. It builds the binding only when every one is found, and
 * otherwise throws naming the first missing id. The loading view is not kept as a raw View but
 * wrapped in a LoadingViewBinding, so its own children are reached through that nested object.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * Holds no state beyond references set once in the constructor; every field is final and, apart
 * from the nested binding, points straight at a view inside the root.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnDeleteProfile;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout llChangeAvatar;

  @NonNull
  public final LinearLayout llChangePIN;

  @NonNull
  public final LinearLayout llChangeProfileName;

  /**
   * Nested binding for the loading view subtree, created in bind from the found View instead of
   * storing that View itself.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvChangeAvatar;

  @NonNull
  public final TextView tvChangeName;

  @NonNull
  public final TextView tvChangePIN;

  @NonNull
  public final TextView tvNextAdult;

  @NonNull
  public final TextView tvNextAvatar;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfileName2;

  /**
   * Only stores the references and checks nothing, so a direct caller must supply the non-null
   * views that bind would otherwise have found.
   */
  public EditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDeleteProfile, @NonNull AppCompatButton btnSave,
      @NonNull ImageView ivProfileImage, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout llChangeAvatar, @NonNull LinearLayout llChangePIN,
      @NonNull LinearLayout llChangeProfileName, @NonNull LoadingViewBinding loadingView,
      @NonNull TextView textView, @NonNull TextView tvChangeAvatar, @NonNull TextView tvChangeName,
      @NonNull TextView tvChangePIN, @NonNull TextView tvNextAdult, @NonNull TextView tvNextAvatar,
      @NonNull TextView tvProfileName, @NonNull TextView tvProfileName2) {
    this.rootView = rootView;
    this.btnDeleteProfile = btnDeleteProfile;
    this.btnSave = btnSave;
    this.ivProfileImage = ivProfileImage;
    this.linearLayout11 = linearLayout11;
    this.llChangeAvatar = llChangeAvatar;
    this.llChangePIN = llChangePIN;
    this.llChangeProfileName = llChangeProfileName;
    this.loadingView = loadingView;
    this.textView = textView;
    this.tvChangeAvatar = tvChangeAvatar;
    this.tvChangeName = tvChangeName;
    this.tvChangePIN = tvChangePIN;
    this.tvNextAdult = tvNextAdult;
    this.tvNextAvatar = tvNextAvatar;
    this.tvProfileName = tvProfileName;
    this.tvProfileName2 = tvProfileName2;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout; it is the same object that
   * bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned View is the layout
    // root rather than the parent, which bind needs; the parent still supplies layout params.
    // Attaching is then done by hand with addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that came
    // back null; the reported view is the first missing one in this lookup order, not in layout
    // order.
    missingId: {
      id = R.id.btnDeleteProfile;
      // findChildViewById searches below rootView and casts to the declared type; a view with this
      // id but another class fails here with ClassCastException, not with the missing-view error.
      AppCompatButton btnDeleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteProfile == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.llChangeAvatar;
      LinearLayout llChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llChangeAvatar == null) {
        break missingId;
      }

      id = R.id.llChangePIN;
      LinearLayout llChangePIN = ViewBindings.findChildViewById(rootView, id);
      if (llChangePIN == null) {
        break missingId;
      }

      id = R.id.llChangeProfileName;
      LinearLayout llChangeProfileName = ViewBindings.findChildViewById(rootView, id);
      if (llChangeProfileName == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested layout is bound as soon as its root is found, before the remaining lookups run.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvChangeAvatar;
      TextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAvatar == null) {
        break missingId;
      }

      id = R.id.tvChangeName;
      TextView tvChangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeName == null) {
        break missingId;
      }

      id = R.id.tvChangePIN;
      TextView tvChangePIN = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePIN == null) {
        break missingId;
      }

      id = R.id.tvNextAdult;
      TextView tvNextAdult = ViewBindings.findChildViewById(rootView, id);
      if (tvNextAdult == null) {
        break missingId;
      }

      id = R.id.tvNextAvatar;
      TextView tvNextAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvNextAvatar == null) {
        break missingId;
      }

      id = R.id.tvProfileName;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tvProfileName2;
      TextView tvProfileName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new EditProfileBinding((ConstraintLayout) rootView, btnDeleteProfile, btnSave,
          ivProfileImage, linearLayout11, llChangeAvatar, llChangePIN, llChangeProfileName,
          binding_loadingView, textView, tvChangeAvatar, tvChangeName, tvChangePIN, tvNextAdult,
          tvNextAvatar, tvProfileName, tvProfileName2);
    }
    // getResourceName gives the full package:type/entry form, so if btnSave is missing the message
    // ends with the app package followed by :id/btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
