package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * A view binding class for the layout file `landscape_ultra_big_item.xml`.
 * This class provides a convenient way to access and manipulate the views in the layout
 * without having to use `findViewById` calls.
 */
public final class LandscapeUltraBigItemBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * All three views are required. bind() never builds this object with any of them null.
     */
    @NonNull public final ImageView moviePosterSmall;

    @NonNull public final TextView movieTitle;

    @NonNull public final TextView movieYear;

    public LandscapeUltraBigItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView moviePosterSmall, @NonNull TextView movieTitle,
            @NonNull TextView movieYear) {
        this.rootView = rootView;
        this.moviePosterSmall = moviePosterSmall;
        this.movieTitle = movieTitle;
        this.movieYear = movieYear;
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
    public static LandscapeUltraBigItemBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LandscapeUltraBigItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own top view, which bind()
        // expects. Attaching with a null parent throws at addView.
        View root = inflater.inflate(R.layout.landscape_ultra_big_item, parent, false);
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
    public static LandscapeUltraBigItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss, so only one id is named even
            // when several views are absent.
            id = R.id.movie_poster_small;
            ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
            if (moviePosterSmall == null) {
                break missingId;
            }

            // id is reassigned before each lookup so the message names the view just searched, not
            // an earlier one.
            id = R.id.movie_title;
            TextView movieTitle = ViewBindings.findChildViewById(rootView, id);
            if (movieTitle == null) {
                break missingId;
            }

            id = R.id.movie_year;
            TextView movieYear = ViewBindings.findChildViewById(rootView, id);
            if (movieYear == null) {
                break missingId;
            }

            // The cast happens last, so a non-ConstraintLayout root is reported only when all
            // three views exist.
            return new LandscapeUltraBigItemBinding((ConstraintLayout) rootView, moviePosterSmall,
                    movieTitle, movieYear);
        }
        // Resolving the name needs the root's Resources. An id unknown to them throws
        // Resources.NotFoundException instead of the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
