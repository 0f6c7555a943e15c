/*
 * Binds the temp_cat_item layout: a ConstraintLayout root holding two required TextViews and a
 * required plain View. inflate hands the inflated root to bind, which checks the ids in the order
 * tvEpisodeCount, tvTitle, view8 and throws a NullPointerException naming the first one absent.
 * Otherwise the constructor stores all four references.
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

public final class TempCatItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvEpisodeCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Bound as a plain View, so its concrete type in the layout does not matter to this class.
     */
    @NonNull
    public final View view8;

    public TempCatItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEpisodeCount,
            @NonNull TextView tvTitle, @NonNull View view8) {
        this.rootView = rootView;
        this.tvEpisodeCount = tvEpisodeCount;
        this.tvTitle = tvTitle;
        this.view8 = view8;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TempCatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TempCatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching; the parent, if any, only supplies layout
        // parameters, and attachToParent true needs it non-null.
        View root = inflater.inflate(R.layout.temp_cat_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TempCatItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it holding the id of the missing view;
        // for example, a layout lacking only tvTitle exits the block with id equal to
        // R.id.tvTitle.
        missingId: {
            id = R.id.tvEpisodeCount;
            TextView tvEpisodeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisodeCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view8;
            View view8 = ViewBindings.findChildViewById(rootView, id);
            if (view8 == null) {
                break missingId;
            }

            // Casts the root only after all three lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new TempCatItemBinding((ConstraintLayout) rootView, tvEpisodeCount, tvTitle, view8);
        }
        // Reached only through a break; getResourceName turns the int id into a readable name for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
