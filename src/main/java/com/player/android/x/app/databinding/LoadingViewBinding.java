package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.player.android.x.app.R;

/**
 * A view binding class for the layout file `loading_view.xml`.
 * This class provides a convenient way to access and manipulate the views in the layout
 * without having to use `findViewById` calls.
 */
public final class LoadingViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Required: bind() throws rather than store a missing animation view.
     */
    @NonNull public final LottieAnimationView animationView;

    /**
     * Also required. The ImageView type is fixed by this field, so the view found under this id
     * must be one.
     */
    @NonNull public final ImageView tvLoading;

    public LoadingViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull ImageView tvLoading) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new view hierarchy from the xml layout file.
     * @param inflater the LayoutInflater to use for the inflation.
     * @return the binding for the inflated view hierarchy.
     */
    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the xml layout file, optionally attaching it to the parent.
     * @param inflater the LayoutInflater to use for the inflation.
     * @param parent the parent ViewGroup to attach the inflated views to.
     * @param attachToParent whether to attach the inflated views to the parent ViewGroup.
     * @return the binding for the inflated view hierarchy.
     */
    @NonNull
    public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is returned because the inflater is not asked to attach. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views in the given view hierarchy to the corresponding fields in this class.
     * @param rootView the root view of the view hierarchy to bind.
     * @return a new instance of this class with the bound views.
     * @throws NullPointerException if any of the required views in the layout file are missing.
     */
    @NonNull
    public static LoadingViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // animationView is checked first, so when both views are missing, its id is the one
            // reported.
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            ImageView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // Runs only after both lookups succeed. A root that is not a ConstraintLayout then
            // throws ClassCastException.
            return new LoadingViewBinding((ConstraintLayout) rootView, animationView, tvLoading);
        }
        // Needs the root's Resources to turn the int id into a readable name. An unknown id throws
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
