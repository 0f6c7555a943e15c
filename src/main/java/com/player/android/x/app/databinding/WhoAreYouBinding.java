/*
 * Binds a who_are_you tree with a ConstraintLayout root. bind requires a child under the
 * loadingView id, which it wraps in a nested LoadingViewBinding, and a RecyclerView. Four text or
 * button views are optional and stored possibly null. Lookups run in field order, and the
 * exception names the first required id that is absent.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * View binding for the layout resource who_are_you.
 */
public final class WhoAreYouBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nullable, as are editProfiles, textView and tvTitle: bind keeps the null a failed lookup
   * returns.
   */
  @Nullable
  public final AppCompatButton btnNext;

  @Nullable
  public final TextView editProfiles;

  /**
   * Nested binding built from the child view found under the loadingView id, not the raw child
   * view.
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final TextView textView;

  @Nullable
  public final TextView tvTitle;

  /**
   * Assigns all seven references without checks; the nullable arguments may be null.
   */
  public WhoAreYouBinding(@NonNull ConstraintLayout rootView, @Nullable AppCompatButton btnNext,
      @Nullable TextView editProfiles, @NonNull LoadingViewBinding loadingView,
      @NonNull RecyclerView recyclerView, @Nullable TextView textView, @Nullable TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editProfiles = editProfiles;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhoAreYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhoAreYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.who_are_you, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhoAreYouBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Optional lookup; its id is overwritten before any break, so it is never reported.
      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);

      id = R.id.editProfiles;
      TextView editProfiles = ViewBindings.findChildViewById(rootView, id);

      // First required lookup, looked up as a plain View because it is only passed on to
      // LoadingViewBinding.bind.
      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind happens before recyclerView is looked up, so the loading view's children
      // are bound first.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.recyclerView;
      // Second and last required view; a null here sends recyclerView's id to the exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The last two lookups are optional, so once recyclerView is found only the cast below can
      // still fail.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);

      // ClassCastException if the root is not a ConstraintLayout.
      return new WhoAreYouBinding((ConstraintLayout) rootView, btnNext, editProfiles,
          binding_loadingView, recyclerView, textView, tvTitle);
    }
    // Only the loadingView or recyclerView id can reach here, since those are the only lookups
    // followed by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
