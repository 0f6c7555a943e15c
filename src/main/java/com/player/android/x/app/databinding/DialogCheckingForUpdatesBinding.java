/*
 * Holds typed references to the views of the dialog_checking_for_updates layout: a button, two
 * progress bars and a title text. Both inflate overloads end in bind, which finds each required
 * child by id and either builds the holder or throws, naming the first id it could not find.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class DialogCheckingForUpdatesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnTryAgain;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final ProgressBar roundProgressbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * progressBar2 and roundProgressbar share a type, so swapping them at a call site still
     * compiles and binds each field to the other view.
     */
    public DialogCheckingForUpdatesBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnTryAgain, @NonNull ProgressBar progressBar2,
            @NonNull ProgressBar roundProgressbar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnTryAgain = btnTryAgain;
        this.progressBar2 = progressBar2;
        this.roundProgressbar = roundProgressbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckingForUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckingForUpdatesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout root itself; a non-null
        // parent only supplies layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_checking_for_updates, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckingForUpdatesBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break out of this labeled block leaves it holding the
        // first missing view's id. The checks run in the order btnTryAgain, progressBar2,
        // roundProgressbar, tvTitle.
        missingId: {
            id = R.id.btnTryAgain;
            AppCompatButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.roundProgressbar;
            ProgressBar roundProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogCheckingForUpdatesBinding((ConstraintLayout) rootView, btnTryAgain,
                    progressBar2, roundProgressbar, tvTitle);
        }
        // getResourceName gives the full name, for example com.player.android.x.app:id/tvTitle,
        // which ends up in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
