/*
 * Exposes the fragment_email layout's email input field, its text-input wrapper, its back, next
 * and scan buttons, a card, an image and labels as typed fields. The inflate overloads hand the
 * inflated root to bind. bind checks eight required views in order and throws naming the first id
 * it cannot find. textView2 and tvRegister are looked up last and may come back null without
 * stopping the bind. Callers therefore get non-null references for every field except those two.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.player.android.x.app.R;

public final class FragmentEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout, not a button type, so the view under this id must be a
   * LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnBackEmail;

  @NonNull
  public final AppCompatButton btnNextEmail;

  @NonNull
  public final AppCompatButton btnScanQR;

  @NonNull
  public final CardView cardView;

  /**
   * A TextInputEditText, the Material edit text meant to sit inside a TextInputLayout.
   */
  @NonNull
  public final TextInputEditText editTextTextEmailAddress;

  @NonNull
  public final ImageView imageView;

  /**
   * A Material TextInputLayout, the wrapper that can show a hint and error text around its edit
   * text.
   */
  @NonNull
  public final TextInputLayout linPassword;

  @NonNull
  public final TextView textView;

  /**
   * Optional: bind does not require this view and stores null when it is absent.
   */
  @Nullable
  public final TextView textView2;

  @Nullable
  public final TextView tvRegister;

  /**
   * Performs no checks of its own. The non-null guarantees come from bind, which verifies each
   * required view before calling it.
   */
  public FragmentEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBackEmail, @NonNull AppCompatButton btnNextEmail,
      @NonNull AppCompatButton btnScanQR, @NonNull CardView cardView,
      @NonNull TextInputEditText editTextTextEmailAddress, @NonNull ImageView imageView,
      @NonNull TextInputLayout linPassword, @NonNull TextView textView,
      @Nullable TextView textView2, @Nullable TextView tvRegister) {
    this.rootView = rootView;
    this.btnBackEmail = btnBackEmail;
    this.btnNextEmail = btnNextEmail;
    this.btnScanQR = btnScanQR;
    this.cardView = cardView;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.imageView = imageView;
    this.linPassword = linPassword;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and its layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, so bind gets the layout root even when a parent is
    // supplied for layout params.
    View root = inflater.inflate(R.layout.fragment_email, parent, false);
    if (attachToParent) {
      // addView is called only when requested. It needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailBinding bind(@NonNull View rootView) {
    // Always set just before each lookup, so it names the missing view when a break reaches the
    // throw below.
    int id;
    // A break from this label is the only way to reach the exception. A normal run returns from
    // inside the block.
    missingId: {
      id = R.id.btnBackEmail;
      LinearLayout btnBackEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnBackEmail == null) {
        break missingId;
      }

      id = R.id.btnNextEmail;
      AppCompatButton btnNextEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnNextEmail == null) {
        break missingId;
      }

      id = R.id.btnScanQR;
      AppCompatButton btnScanQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQR == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.editTextTextEmailAddress;
      TextInputEditText editTextTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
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

      // This lookup and the next have no null check, so absent views here never abort the bind.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);

      // Casts the root to ConstraintLayout, so a layout with any other root type throws
      // ClassCastException here.
      return new FragmentEmailBinding((ConstraintLayout) rootView, btnBackEmail, btnNextEmail,
          btnScanQR, cardView, editTextTextEmailAddress, imageView, linPassword, textView,
          textView2, tvRegister);
    }
    // The resource name, in package:type/entry form, makes the exception say which required view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
