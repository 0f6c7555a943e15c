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
 * A view binding class for the layout file `landscape_item_vertical_normal.xml`.
 * This class provides a convenient way to access and manipulate the views in the layout
 * without having to use `findViewById` calls.
 */
public final class LandscapeItemVerticalNormalBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Never null once built by bind(), since a missing view throws instead of being stored.
     */
    @NonNull public final ImageView moviePosterSmall;

    public LandscapeItemVerticalNormalBinding(@NonNull ConstraintLayout rootView,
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
    public static LandscapeItemVerticalNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout root gets no LayoutParams from its XML until it is added to
        // a container.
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
    public static LandscapeItemVerticalNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of the inflater call so the returned view is always the layout
        // root. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.landscape_item_vertical_normal, parent, false);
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
    public static LandscapeItemVerticalNormalBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share one throw site, and id tells it which
        // view was missing.
        missingId: {
            id = R.id.movie_poster_small;
            ImageView moviePosterSmall = ViewBindings.findChildViewById(rootView, id);
            if (moviePosterSmall == null) {
                break missingId;
            }

            // Reached only when the poster view was found. The root must also be a
            // ConstraintLayout or this cast throws.
            return new LandscapeItemVerticalNormalBinding((ConstraintLayout) rootView,
                    moviePosterSmall);
        }
        // getResourceName gives the full package:type/name form and throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
