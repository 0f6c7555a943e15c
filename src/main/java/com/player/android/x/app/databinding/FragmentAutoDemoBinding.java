/*
 * Binds the fragment_auto_demo layout: a ConstraintLayout root and 20 required child views. These
 * are two AppCompatButtons, five CardViews, five TextInputEditTexts, five TextInputLayouts, an
 * ImageView, a ProgressBar and a TextView. Either inflate overload produces the root and passes it
 * to bind. bind checks every id in a fixed order and builds the holder only if all 20 are present,
 * otherwise throwing with the name of the first one missing.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.player.android.x.app.R;

/**
 * Holds no state beyond the view references, and a binding made by bind has none of them null.
 */
public final class FragmentAutoDemoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView10;

  @NonNull
  public final CardView cardView101;

  @NonNull
  public final CardView cardView11;

  @NonNull
  public final CardView cardView9;

  @NonNull
  public final TextInputEditText editTextTextEmailAddress;

  @NonNull
  public final TextInputEditText editTextTextNombreAddress;

  @NonNull
  public final TextInputEditText editTextTextNumberAddress;

  @NonNull
  public final TextInputEditText editTextTextPassword;

  @NonNull
  public final TextInputEditText editTextTextReferido;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout linEmail;

  @NonNull
  public final TextInputLayout linNombre;

  @NonNull
  public final TextInputLayout linNumero;

  @NonNull
  public final TextInputLayout linPassword;

  @NonNull
  public final TextInputLayout linSellerCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  /**
   * Assigns the 21 arguments one to one to fields without lookups or checks. Order must match the
   * field list, since the cards, edit texts and input layouts share types and would still compile
   * if swapped.
   */
  public FragmentAutoDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull CardView cardView, @NonNull CardView cardView10, @NonNull CardView cardView101,
      @NonNull CardView cardView11, @NonNull CardView cardView9,
      @NonNull TextInputEditText editTextTextEmailAddress,
      @NonNull TextInputEditText editTextTextNombreAddress,
      @NonNull TextInputEditText editTextTextNumberAddress,
      @NonNull TextInputEditText editTextTextPassword,
      @NonNull TextInputEditText editTextTextReferido, @NonNull ImageView imageView,
      @NonNull TextInputLayout linEmail, @NonNull TextInputLayout linNombre,
      @NonNull TextInputLayout linNumero, @NonNull TextInputLayout linPassword,
      @NonNull TextInputLayout linSellerCode, @NonNull ProgressBar progressBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cardView = cardView;
    this.cardView10 = cardView10;
    this.cardView101 = cardView101;
    this.cardView11 = cardView11;
    this.cardView9 = cardView9;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextNombreAddress = editTextTextNombreAddress;
    this.editTextTextNumberAddress = editTextTextNumberAddress;
    this.editTextTextPassword = editTextTextPassword;
    this.editTextTextReferido = editTextTextReferido;
    this.imageView = imageView;
    this.linEmail = linEmail;
    this.linNombre = linNombre;
    this.linNumero = linNumero;
    this.linPassword = linPassword;
    this.linSellerCode = linSellerCode;
    this.progressBar = progressBar;
    this.textView = textView;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, which is why bind casts its root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent; the caller must add getRoot() to a container to show
   * it.
   */
  @NonNull
  public static FragmentAutoDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or addView throws.
   */
  @NonNull
  public static FragmentAutoDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. A given parent only lets the root's layout attributes
    // become layout parameters, and the returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_auto_demo, parent, false);
    // Attaching after inflation appends the root as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout whose descendants include all 20 ids. Searches
   * start at rootView's children, so rootView's own id is never matched.
   */
  @NonNull
  public static FragmentAutoDemoBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path can name the lookup that broke out.
    int id;
    missingId: {
      // Example: if btnCancel, btnConfirm and all five cards are found but
      // editTextTextEmailAddress is not, id is R.id.editTextTextEmailAddress at the break. The
      // remaining 12 lookups are skipped, and the message names that id.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView10;
      CardView cardView10 = ViewBindings.findChildViewById(rootView, id);
      if (cardView10 == null) {
        break missingId;
      }

      id = R.id.cardView101;
      CardView cardView101 = ViewBindings.findChildViewById(rootView, id);
      if (cardView101 == null) {
        break missingId;
      }

      id = R.id.cardView11;
      CardView cardView11 = ViewBindings.findChildViewById(rootView, id);
      if (cardView11 == null) {
        break missingId;
      }

      id = R.id.cardView9;
      CardView cardView9 = ViewBindings.findChildViewById(rootView, id);
      if (cardView9 == null) {
        break missingId;
      }

      id = R.id.editTextTextEmailAddress;
      TextInputEditText editTextTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.editTextTextNombreAddress;
      TextInputEditText editTextTextNombreAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextNombreAddress == null) {
        break missingId;
      }

      id = R.id.editTextTextNumberAddress;
      TextInputEditText editTextTextNumberAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextNumberAddress == null) {
        break missingId;
      }

      id = R.id.editTextTextPassword;
      TextInputEditText editTextTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPassword == null) {
        break missingId;
      }

      id = R.id.editTextTextReferido;
      TextInputEditText editTextTextReferido = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextReferido == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linEmail;
      TextInputLayout linEmail = ViewBindings.findChildViewById(rootView, id);
      if (linEmail == null) {
        break missingId;
      }

      id = R.id.linNombre;
      TextInputLayout linNombre = ViewBindings.findChildViewById(rootView, id);
      if (linNombre == null) {
        break missingId;
      }

      id = R.id.linNumero;
      TextInputLayout linNumero = ViewBindings.findChildViewById(rootView, id);
      if (linNumero == null) {
        break missingId;
      }

      id = R.id.linPassword;
      TextInputLayout linPassword = ViewBindings.findChildViewById(rootView, id);
      if (linPassword == null) {
        break missingId;
      }

      id = R.id.linSellerCode;
      TextInputLayout linSellerCode = ViewBindings.findChildViewById(rootView, id);
      if (linSellerCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new FragmentAutoDemoBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          cardView, cardView10, cardView101, cardView11, cardView9, editTextTextEmailAddress,
          editTextTextNombreAddress, editTextTextNumberAddress, editTextTextPassword,
          editTextTextReferido, imageView, linEmail, linNombre, linNumero, linPassword,
          linSellerCode, progressBar, textView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no catch. A layout that drops or renames any of the 20 ids fails
    // here at runtime on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
