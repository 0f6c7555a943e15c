/*
 * Binds the skeleton_layout layout: its ConstraintLayout root and one required ShimmerFrameLayout.
 * The inflate overloads inflate, optionally attach, then call bind, which throws a
 * NullPointerException naming the id if the shimmer container is absent.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.player.android.x.app.R;

public final class SkeletonLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Container from the Shimmer library, found under id shimmer_view_container; nothing here
     * starts or stops its animation.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerViewContainer;

    public SkeletonLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShimmerFrameLayout shimmerViewContainer) {
        this.rootView = rootView;
        this.shimmerViewContainer = shimmerViewContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With false, the parent only provides layout parameters; addView below does the attaching
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.skeleton_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonLayoutBinding bind(@NonNull View rootView) {
        // With a single required view no labeled block is needed; the check and the throw sit
        // inline.
        int id = R.id.shimmer_view_container;
        ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(rootView, id);
        if (shimmerViewContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast means a root other than a ConstraintLayout throws ClassCastException even
        // though the shimmer view was found.
        return new SkeletonLayoutBinding((ConstraintLayout) rootView, shimmerViewContainer);
    }
}
