package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.player.android.x.app.R;

/**
 * A view binding class for the layout file `loading_view_with_animation.xml`.
 * This class provides a convenient way to access and manipulate the views in the layout
 * without having to use `findViewById` calls.
 */
public final class LoadingViewWithAnimationBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Both animation views are required. If either is absent, bind() throws and no binding is
     * created.
     */
    @NonNull public final LottieAnimationView animationViewDone;

    @NonNull public final LottieAnimationView animationViewLoading;

    @NonNull public final ProgressBar progressBar;

    @NonNull public final TextView tvInfo;

    @NonNull public final ImageView tvLoading;

    /**
     * Takes the five views already found and checks none of them. bind() supplies the non-null
     * guarantee.
     */
    public LoadingViewWithAnimationBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationViewDone,
            @NonNull LottieAnimationView animationViewLoading, @NonNull ProgressBar progressBar,
            @NonNull TextView tvInfo, @NonNull ImageView tvLoading) {
        this.rootView = rootView;
        this.animationViewDone = animationViewDone;
        this.animationViewLoading = animationViewLoading;
        this.progressBar = progressBar;
        this.tvInfo = tvInfo;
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
    public static LoadingViewWithAnimationBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LoadingViewWithAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached during inflation so root is the layout's own top view rather than the
        // parent. Attaching a null parent throws at addView.
        View root = inflater.inflate(R.layout.loading_view_with_animation, parent, false);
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
    public static LoadingViewWithAnimationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow field order and stop at the first miss. Reordering them changes which
            // id a broken layout reports.
            id = R.id.animation_view_done;
            LottieAnimationView animationViewDone = ViewBindings.findChildViewById(rootView, id);
            if (animationViewDone == null) {
                break missingId;
            }

            // Both animation lookups use the same view type, so their ids must stay distinct or
            // one view would fill both fields.
            id = R.id.animation_view_loading;
            LottieAnimationView animationViewLoading = ViewBindings.findChildViewById(rootView, id);
            if (animationViewLoading == null) {
                break missingId;
            }

            // Each step resets id before searching, so the exception always names the view that
            // just failed.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            ImageView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // Reached only when all five views exist. The root must still be a ConstraintLayout
            // for the cast to pass.
            return new LoadingViewWithAnimationBinding((ConstraintLayout) rootView,
                    animationViewDone, animationViewLoading, progressBar, tvInfo, tvLoading);
        }
        // Turns the last tried id into its resource name. An id unknown to the root's Resources
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
