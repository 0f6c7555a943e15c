/*
 * Wraps the search_suggestion_item layout, whose root is itself the suggestion TextView. bind
 * therefore needs no child lookup and exposes the same view as both rootView and tvsuggestion.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.player.android.x.app.R;

public final class SearchSuggestionItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvsuggestion;

  public SearchSuggestionItemBinding(@NonNull TextView rootView, @NonNull TextView tvsuggestion) {
    this.rootView = rootView;
    this.tvsuggestion = tvsuggestion;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the TextView itself, which bind
    // casts.
    View root = inflater.inflate(R.layout.search_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestionItemBinding bind(@NonNull View rootView) {
    // There is no id search here, so a null root is checked directly and reported as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the given root to be a TextView; any other view type throws
    // ClassCastException.
    TextView tvsuggestion = (TextView) rootView;

    return new SearchSuggestionItemBinding((TextView) rootView, tvsuggestion);
  }
}
