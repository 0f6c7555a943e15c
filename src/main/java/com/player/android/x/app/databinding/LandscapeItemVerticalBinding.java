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

import com.player.android.x.app.R;

/**
 * A view binding class for the layout file `landscape_item_vertical.xml`.
 * This class provides a convenient way to access and manipulate the views in the layout
 * without having to use `findViewById` calls.
 */
public final class LandscapeItemVerticalBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView moviePosterSmall;

    public LandscapeItemVerticalBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView moviePosterSmall) {
        this.rootView = rootView;
        this.moviePosterSmall = moviePosterSmall;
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
    public static LandscapeItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root produce no LayoutParams
        // until some container supplies them.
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
    public static LandscapeItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot true, inflate would return the parent rather than the layout root, and
        // bind() would then search the wrong view. Adding it explicitly keeps root equal to the
        // layout root.
        View root = inflater.inflate(R.layout.landscape_item_vertical, parent, false);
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
    public static LandscapeItemVerticalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.movie_poster_small;
            // A null result leaves the block early, and the code after it turns id into a resource
            // name for the exception message.
            ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
            if (moviePosterSmall == null) {
                break missingId;
            }

            // The cast runs only after the lookup succeeds, so a wrong root type shows up as
            // ClassCastException, not as the missing-view error.
            return new LandscapeItemVerticalBinding((ConstraintLayout) rootView, moviePosterSmall);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
