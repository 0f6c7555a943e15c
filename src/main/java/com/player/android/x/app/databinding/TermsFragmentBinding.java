/*
 * Wraps an inflated terms_fragment view tree in one object whose final fields point at its root
 * and seven child views, so callers reach those views without repeated lookups. Either inflate
 * overload inflates the layout and hands the root to bind. bind can also be called directly on a
 * tree inflated elsewhere. It looks up the seven child ids in a fixed order, then either builds
 * the binding or throws an exception naming the first id it could not find.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * View binding for the layout resource terms_fragment.
 */
public final class TermsFragmentBinding implements ViewBinding {
  /**
   * The very object handed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnBackTerms;

  @NonNull
  public final AppCompatButton btnNextTerms;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView imageView;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final ScrollView recyclerView;

  @NonNull
  public final WebView webView;

  /**
   * Only stores references and performs no lookup or null check, so a caller using it directly
   * must supply every view itself.
   */
  public TermsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnBackTerms, @NonNull AppCompatButton btnNextTerms,
      @NonNull CardView cardView2, @NonNull TextView imageView,
      @NonNull LinearLayout linearlayout, @NonNull ScrollView recyclerView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnBackTerms = btnBackTerms;
    this.btnNextTerms = btnNextTerms;
    this.cardView2 = cardView2;
    this.imageView = imageView;
    this.linearlayout = linearlayout;
    this.recyclerView = recyclerView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without layout params taken from a
    // parent; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so attaching
    // happens only in the branch below; a non-null parent still lets the inflater create layout
    // params for the root.
    View root = inflater.inflate(R.layout.terms_fragment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    // Lookups run in declaration order, so when several views are absent the exception names the
    // earliest one, for example btnBackTerms rather than webView.
    missingId: {
      id = R.id.btnBackTerms;
      LinearLayout btnBackTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTerms == null) {
        break missingId;
      }

      id = R.id.btnNextTerms;
      AppCompatButton btnNextTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTerms == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      TextView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, even
      // when every child was found.
      return new TermsFragmentBinding((ConstraintLayout) rootView, btnBackTerms, btnNextTerms,
          cardView2, imageView, linearlayout, recyclerView, webView);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName expands it
    // to the package:type/entry form used in the message. This String local and the block label
    // share a name without clashing, because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
