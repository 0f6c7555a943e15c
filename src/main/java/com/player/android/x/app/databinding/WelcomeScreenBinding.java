/*
 * Binds a welcome_screen tree with a ConstraintLayout root, where btnNext is the only view that
 * bind insists on. The seven other lookups are stored as they come back, so any of those fields
 * may be null. Both inflate overloads end in bind. Callers must null-check the optional fields
 * before touching them.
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

import com.player.android.x.app.R;

/**
 * View binding for the layout resource welcome_screen.
 */
public final class WelcomeScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The single non-null child guaranteed by bind.
   */
  @NonNull
  public final AppCompatButton btnNext;

  /**
   * This and the six nullable fields that follow may hold null whenever the tree lacks that id;
   * bind never rejects their absence.
   */
  @Nullable
  public final CardView cardView8;

  @Nullable
  public final ImageView imageView;

  @Nullable
  public final TextView textView;

  @Nullable
  public final ImageView textView3;

  @Nullable
  public final TextView textView4;

  @Nullable
  public final TextView textView8;

  @Nullable
  public final View view3;

  /**
   * Stores the references unchecked; null is allowed for every argument except the root and
   * btnNext.
   */
  public WelcomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @Nullable CardView cardView8,
      @Nullable ImageView imageView, @Nullable TextView textView, @Nullable ImageView textView3,
      @Nullable TextView textView4, @Nullable TextView textView8, @Nullable View view3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cardView8 = cardView8;
    this.imageView = imageView;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView8 = textView8;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome_screen, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // The sole required lookup, so btnNext is the only id this method can ever report in its
      // exception.
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // None of the remaining lookups has a break, so after this point the method always reaches
      // the constructor below unless the cast fails.
      id = R.id.cardView8;
      CardView cardView8 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView3;
      ImageView textView3 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new WelcomeScreenBinding((ConstraintLayout) rootView, btnNext, cardView8, imageView,
          textView, textView3, textView4, textView8, view3);
    }
    // Reached only when btnNext was missing, because id still holds its constant at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
