/*
 * Binds the category_layout layout, where apart from the root every child reference may be null.
 * inflate builds the tree and passes its root to bind. bind never throws for an absent child: it
 * stores whatever each ID lookup finds, and null otherwise. Callers must therefore null-check
 * every @Nullable field before use.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;
import com.player.android.x.app.util.ThrottledRecyclerView;

public final class CategoryLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind accepts a root of any view class and never casts it.
   */
  @NonNull
  public final View rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final View categoryContainer;

  @Nullable
  public final ConstraintLayout constraintLayout;

  @Nullable
  public final ThrottledRecyclerView mainRecyclerChild;

  @Nullable
  public final RecyclerView recyclerview;

  @Nullable
  public final TextView sectionLabel;

  /**
   * This is a different ID from section_label. Each one is looked up on its own, so either, both
   * or neither may be set.
   */
  @Nullable
  public final TextView sectionlabel;

  @Nullable
  public final TextView seeAll;

  public CategoryLayoutBinding(@NonNull View rootView, @NonNull View categoryContainer,
      @Nullable ConstraintLayout constraintLayout,
      @Nullable ThrottledRecyclerView mainRecyclerChild, @Nullable RecyclerView recyclerview,
      @Nullable TextView sectionLabel, @Nullable TextView sectionlabel,
      @Nullable TextView seeAll) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.constraintLayout = constraintLayout;
    this.mainRecyclerChild = mainRecyclerChild;
    this.recyclerview = recyclerview;
    this.sectionLabel = sectionLabel;
    this.sectionlabel = sectionlabel;
    this.seeAll = seeAll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind rather than the parent.
    View root = inflater.inflate(R.layout.category_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryLayoutBinding bind(@NonNull View rootView) {
    // All child views are optional here, so missing ones stay null.
    View categoryContainer = rootView;
    // main_recycler_child is looked up as the app's ThrottledRecyclerView type, so the field is
    // typed that way.
    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView,
        R.id.constraintLayout);
    ThrottledRecyclerView mainRecyclerChild = ViewBindings.findChildViewById(rootView,
        R.id.main_recycler_child);
    RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, R.id.recyclerview);
    TextView sectionLabel = ViewBindings.findChildViewById(rootView, R.id.section_label);
    TextView sectionlabel = ViewBindings.findChildViewById(rootView, R.id.sectionlabel);
    TextView seeAll = ViewBindings.findChildViewById(rootView, R.id.see_all);

    // rootView is passed twice, filling both rootView and categoryContainer.
    return new CategoryLayoutBinding(rootView, categoryContainer, constraintLayout,
        mainRecyclerChild, recyclerview, sectionLabel, sectionlabel, seeAll);
  }
}
