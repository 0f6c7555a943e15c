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

import com.player.android.x.app.R;

/**
 * A view binding class for the layout file `loading_view_with_progress.xml`.
 * This class provides a convenient way to access and manipulate the views in the layout
 * without having to use `findViewById` calls.
 */
public final class LoadingViewWithProgressBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * All three views are required. A layout missing any of them makes bind() throw rather than
     * leave a null field.
     */
    @NonNull public final ProgressBar progressBar;

    @NonNull public final TextView tvInfo;

    @NonNull public final ImageView tvLoading;

    public LoadingViewWithProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView tvInfo, @NonNull ImageView tvLoading) {
        this.rootView = rootView;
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
    public static LoadingViewWithProgressBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LoadingViewWithProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the layout's top view for bind(). The parent still supplies
        // LayoutParams, and addView needs it non-null when attaching.
        View root = inflater.inflate(R.layout.loading_view_with_progress, parent, false);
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
    public static LoadingViewWithProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so when several views are missing, progressBar's id is the one
            // reported.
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

            // The last required lookup. Only after it succeeds does the cast below run.
            id = R.id.tv_loading;
            ImageView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, even though
            // every view was found.
            return new LoadingViewWithProgressBinding((ConstraintLayout) rootView, progressBar,
                    tvInfo, tvLoading);
        }
        // Converts the failing id to its resource name and throws Resources.NotFoundException if
        // that id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
