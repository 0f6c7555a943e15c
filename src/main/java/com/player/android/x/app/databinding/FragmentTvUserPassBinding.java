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

import com.player.android.x.app.R;

/**
 * View binding for the layout resource fragment_tv_user_pass (layout 0x7f0d0079). Its views keep
 * the ids that TVUserPassFragment looks up as literals; the root is the public field root.
 */
public final class FragmentTvUserPassBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView keyText2;

  @NonNull
  public final TextView keyText3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView emailInput;

  @NonNull
  public final TextView passwordInput;

  public FragmentTvUserPassBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton button,
      @NonNull CardView cardView, @NonNull TextView keyText, @NonNull TextView keyText2,
      @NonNull TextView keyText3, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout innerLayout, @NonNull TextView description,
      @NonNull TextView emailInput, @NonNull TextView passwordInput) {
    this.root = root;
    this.button = button;
    this.cardView = cardView;
    this.keyText = keyText;
    this.keyText2 = keyText2;
    this.keyText3 = keyText3;
    this.linearLayout = linearLayout;
    this.innerLayout = innerLayout;
    this.description = description;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTvUserPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvUserPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tv_user_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvUserPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnTvLogin;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardTvKeyboard;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.key_c;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.key_dash;
      TextView keyText2 = ViewBindings.findChildViewById(rootView, id);
      if (keyText2 == null) {
        break missingId;
      }

      id = R.id.key_k;
      TextView keyText3 = ViewBindings.findChildViewById(rootView, id);
      if (keyText3 == null) {
        break missingId;
      }

      id = R.id.llTvLoginForm;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llTvKeyboardRows;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.tvLoginDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.etLoginEmail;
      TextView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      TextView passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      return new FragmentTvUserPassBinding((ConstraintLayout) rootView, button, cardView, keyText,
          keyText2, keyText3, linearLayout, innerLayout, description, emailInput, passwordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
