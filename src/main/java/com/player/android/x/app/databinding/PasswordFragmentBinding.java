/*
 * Binds the password_fragment layout: a back control, a next button, a card, a password input with
 * its TextInputLayout wrapper, and four text views. inflate builds the tree and hands its root to
 * bind. bind resolves all nine children in a fixed order, and each one is required. Because every
 * field is non-null once construction succeeds, callers can use the fields without null checks. A
 * missing view makes bind throw a NullPointerException naming the first absent resource.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class PasswordFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The back control is a LinearLayout, not a button widget. Any click handling must be set on it
   * as a plain view.
   */
  @NonNull
  public final LinearLayout btnBackPassword;

  @NonNull
  public final AppCompatButton btnNextPassword;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextInputEditText editTextTextPassword;

  /**
   * Despite its name, this field is typed TextView, matching the view bind finds under
   * R.id.imageView.
   */
  @NonNull
  public final TextView imageView;

  @NonNull
  public final TextInputLayout linPassword;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvForgotPassword;

  public PasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBackPassword, @NonNull AppCompatButton btnNextPassword,
      @NonNull CardView cardView, @NonNull TextInputEditText editTextTextPassword,
      @NonNull TextView imageView, @NonNull TextInputLayout linPassword,
      @NonNull TextView textView, @NonNull TextView textView9, @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.btnBackPassword = btnBackPassword;
    this.btnNextPassword = btnNextPassword;
    this.cardView = cardView;
    this.editTextTextPassword = editTextTextPassword;
    this.imageView = imageView;
    this.linPassword = linPassword;
    this.textView = textView;
    this.textView9 = textView9;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached so the method returns it and not the parent. addView
    // attaches it only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine checks breaks out of this block with id still holding the ID being sought.
    // For example, if editTextTextPassword and textView are both missing, the break happens at
    // editTextTextPassword, since it is checked earlier. The message then names
    // editTextTextPassword, and textView goes unreported.
    missingId: {
      id = R.id.btnBackPassword;
      LinearLayout btnBackPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPassword == null) {
        break missingId;
      }

      id = R.id.btnNextPassword;
      AppCompatButton btnNextPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnNextPassword == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.editTextTextPassword;
      TextInputEditText editTextTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPassword == null) {
        break missingId;
      }

      id = R.id.imageView;
      TextView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linPassword;
      TextInputLayout linPassword = ViewBindings.findChildViewById(rootView, id);
      if (linPassword == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // The constructor is reached only after all nine lookups succeed. The cast still throws if
      // the root is not a ConstraintLayout.
      return new PasswordFragmentBinding((ConstraintLayout) rootView, btnBackPassword,
          btnNextPassword, cardView, editTextTextPassword, imageView, linPassword, textView,
          textView9, tvForgotPassword);
    }
    // getResourceName gives the package:id/name form of the last ID tried, so the message points
    // to the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
