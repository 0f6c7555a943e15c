/*
 * Holds typed references to the views of the dialog_crash layout: a card, two image views, a
 * linear layout and a progress bar, under a ConstraintLayout root. Inflation goes through inflate
 * into bind, which resolves all five children or throws, naming the first one absent.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class DialogCrashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView12;

    @NonNull
    public final ImageView gifError;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout15;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * gifError and imageView are both ImageView, so passing them in swapped order compiles without
     * complaint and mixes up the two fields.
     */
    public DialogCrashBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView12,
            @NonNull ImageView gifError, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout15, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.cardView12 = cardView12;
        this.gifError = gifError;
        this.imageView = imageView;
        this.linearLayout15 = linearLayout15;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCrashBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout params from a
        // container until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCrashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached so the returned View is the layout root; the parent, if any,
        // only contributes layout params.
        View root = inflater.inflate(R.layout.dialog_crash, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCrashBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes its id first, so any break lands below with id naming the view that
        // failed. The order cardView12, gif_error, imageView, linearLayout15, progressBar decides
        // which one is reported when several are absent.
        missingId: {
            id = R.id.cardView12;
            CardView cardView12 = ViewBindings.findChildViewById(rootView, id);
            if (cardView12 == null) {
                break missingId;
            }

            id = R.id.gif_error;
            ImageView gifError = ViewBindings.findChildViewById(rootView, id);
            if (gifError == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linearLayout15;
            LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout15 == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the view given to bind is not a
            // ConstraintLayout.
            return new DialogCrashBinding((ConstraintLayout) rootView, cardView12, gifError,
                    imageView, linearLayout15, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
