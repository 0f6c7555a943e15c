/*
 * Binds the dialog_profile_in_use layout, whose only required child is one TextView under a
 * ConstraintLayout root. With a single lookup, bind checks it inline and throws at once if it is
 * absent, with no labeled block needed.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class DialogProfileInUseBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvDialogProfileInUse;

    public DialogProfileInUseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDialogProfileInUse) {
        this.rootView = rootView;
        this.tvDialogProfileInUse = tvDialogProfileInUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProfileInUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProfileInUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout root; attaching to a non-null
        // parent happens by hand on the next line.
        View root = inflater.inflate(R.layout.dialog_profile_in_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProfileInUseBinding bind(@NonNull View rootView) {
        int id = R.id.tv_dialog_profile_in_use;
        TextView tvDialogProfileInUse = ViewBindings.findChildViewById(rootView, id);
        // findChildViewById searches below rootView, so an id placed on the root itself would not
        // be found and would end up here.
        if (tvDialogProfileInUse == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
        return new DialogProfileInUseBinding((ConstraintLayout) rootView, tvDialogProfileInUse);
    }
}
