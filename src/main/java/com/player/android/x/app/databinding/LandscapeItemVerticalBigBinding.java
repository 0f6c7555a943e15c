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
 * A view binding class for the layout file `landscape_item_vertical_big.xml`.
 * This class provides a convenient way to access and manipulate the views in the layout
 * without having to use `findViewById` calls.
 */
public final class LandscapeItemVerticalBigBinding implements ViewBinding {
    /**
     * The root is typed as ConstraintLayout, so bind() accepts only a hierarchy whose top view is
     * one. Any other root type fails the cast with ClassCastException.
     */
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final ImageView moviePosterSmall;

    /**
     * Stores the views as given, with no lookup or null check. bind() is the path that guarantees
     * both are present.
     */
    public LandscapeItemVerticalBigBinding(@NonNull ConstraintLayout rootView,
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
    public static LandscapeItemVerticalBigBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LandscapeItemVerticalBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so its layout params apply, and attaching happens below
        // instead. With attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.landscape_item_vertical_big, parent, false);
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
    public static LandscapeItemVerticalBigBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so breaking out reports exactly the view that was missing.
        missingId: {
            id = R.id.movie_poster_small;
            ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
            if (moviePosterSmall == null) {
                break missingId;
            }

            return new LandscapeItemVerticalBigBinding((ConstraintLayout) rootView,
                    moviePosterSmall);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
