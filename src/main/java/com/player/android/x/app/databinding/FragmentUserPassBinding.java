/*
 * Gives the fragment_user_pass layout's view tree one holder with typed, non-null references to
 * its three buttons, two cards, two text-input fields with their layouts, two images and a text
 * view. Either inflate method builds the tree and hands it to bind. bind finds each required child
 * by id and throws at the first one missing, and callers who already hold a tree can call bind
 * directly. The fields are final, so a binding stays tied to the tree it was made from.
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
import com.google.android.material.textfield.TextInputLayout;
import com.player.android.x.app.R;

public final class FragmentUserPassBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAutoDemo;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnScanQR;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView9;

  @NonNull
  public final TextInputEditText editTextTextEmailAddress;

  @NonNull
  public final TextInputEditText editTextTextPassword;

  @NonNull
  public final ImageView favContact;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout linEmail;

  @NonNull
  public final TextInputLayout linPassword;

  @NonNull
  public final TextView textView;

  /**
   * Stores the references as passed with no checks; only bind ensures they all came from one tree.
   */
  public FragmentUserPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAutoDemo, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatButton btnScanQR, @NonNull CardView cardView,
      @NonNull CardView cardView9, @NonNull TextInputEditText editTextTextEmailAddress,
      @NonNull TextInputEditText editTextTextPassword, @NonNull ImageView favContact,
      @NonNull ImageView imageView, @NonNull TextInputLayout linEmail,
      @NonNull TextInputLayout linPassword, @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnAutoDemo = btnAutoDemo;
    this.btnLogin = btnLogin;
    this.btnScanQR = btnScanQR;
    this.cardView = cardView;
    this.cardView9 = cardView9;
    this.editTextTextEmailAddress = editTextTextEmailAddress;
    this.editTextTextPassword = editTextTextPassword;
    this.favContact = favContact;
    this.imageView = imageView;
    this.linEmail = linEmail;
    this.linPassword = linPassword;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params that suit it; false
    // keeps the returned view as the layout's own root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_user_pass, parent, false);
    // When attachToParent is true, parent has to be non-null; the add happens before bind, which
    // sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPassBinding bind(@NonNull View rootView) {
    // Kept outside the block and set before each lookup, so after a break it names the view not
    // found.
    int id;
    // Lookups run in field order; a break at the first miss skips the constructor and reaches the
    // exception.
    missingId: {
      id = R.id.btnAutoDemo;
      // findChildViewById searches the views beneath rootView and yields null when none carries
      // the id.
      AppCompatButton btnAutoDemo = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoDemo == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.editTextTextPassword;
      TextInputEditText editTextTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPassword == null) {
        break missingId;
      }

      id = R.id.favContact;
      ImageView favContact = ViewBindings.findChildViewById(rootView, id);
      if (favContact == null) {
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

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is some other type.
      return new FragmentUserPassBinding((ConstraintLayout) rootView, btnAutoDemo, btnLogin,
          btnScanQR, cardView, cardView9, editTextTextEmailAddress, editTextTextPassword, favContact,
          imageView, linEmail, linPassword, textView);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // btnAutoDemo was found but btnLogin was not, id still equals R.id.btnLogin and the message
    // ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
