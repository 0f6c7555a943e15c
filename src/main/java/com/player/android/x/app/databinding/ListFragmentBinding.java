package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

/**
 * A view binding class for the layout file `list_fragment.xml`.
 * This class provides a convenient way to access and manipulate the views in the layout
 * without having to use `findViewById` calls.
 */
public final class ListFragmentBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    /**
     * Nullable because bind() never checks this lookup. The field is null whenever the layout
     * lacks the view, so test it before use.
     */
    @Nullable public final LinearLayout btnBackEmail;

    @NonNull public final AppCompatButton btnLocalMedia;

    @NonNull public final AppCompatButton btnM3uRemoteList;

    @NonNull public final AppCompatButton btnXtreamCodes;

    @NonNull public final ImageView imageView;

    /**
     * Also unchecked in bind(), so this field may be null like btnBackEmail.
     */
    @Nullable public final LinearLayout linearLayout3;

    @NonNull public final TextView textView;

    @NonNull public final TextView tvCerrarSesion;

    /**
     * Only btnBackEmail and linearLayout3 may be null here. The other views are stored as given
     * and are expected to be present.
     */
    public ListFragmentBinding(@NonNull ConstraintLayout rootView,
            @Nullable LinearLayout btnBackEmail, @NonNull AppCompatButton btnLocalMedia,
            @NonNull AppCompatButton btnM3uRemoteList, @NonNull AppCompatButton btnXtreamCodes,
            @NonNull ImageView imageView, @Nullable LinearLayout linearLayout3,
            @NonNull TextView textView, @NonNull TextView tvCerrarSesion) {
        this.rootView = rootView;
        this.btnBackEmail = btnBackEmail;
        this.btnLocalMedia = btnLocalMedia;
        this.btnM3uRemoteList = btnM3uRemoteList;
        this.btnXtreamCodes = btnXtreamCodes;
        this.imageView = imageView;
        this.linearLayout3 = linearLayout3;
        this.textView = textView;
        this.tvCerrarSesion = tvCerrarSesion;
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
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself, the view bind() must
        // receive. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.list_fragment, parent, false);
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
    public static ListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Seven views are required and two are optional. Only a required miss breaks out to the
        // exception.
        missingId: {
            // Optional view, may be absent in some layout variants
            id = R.id.btnBackEmail;
            LinearLayout btnBackEmail = ViewBindings.findChildViewById(rootView, id);

            // id is overwritten here, so an absent btnBackEmail is never the view named in the
            // exception.
            id = R.id.btnLocalMedia;
            AppCompatButton btnLocalMedia = ViewBindings.findChildViewById(rootView, id);
            if (btnLocalMedia == null) {
                break missingId;
            }

            id = R.id.btnM3uRemoteList;
            AppCompatButton btnM3uRemoteList = ViewBindings.findChildViewById(rootView, id);
            if (btnM3uRemoteList == null) {
                break missingId;
            }

            id = R.id.btnXtreamCodes;
            AppCompatButton btnXtreamCodes = ViewBindings.findChildViewById(rootView, id);
            if (btnXtreamCodes == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            // No null check: a missing view is stored as null, and the next line replaces id
            // before any failure could report it.
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvCerrarSesion;
            TextView tvCerrarSesion = ViewBindings.findChildViewById(rootView, id);
            if (tvCerrarSesion == null) {
                break missingId;
            }

            // The cast comes after every required lookup, so a wrong root type appears as
            // ClassCastException only once all required views are found.
            return new ListFragmentBinding((ConstraintLayout) rootView, btnBackEmail,
                    btnLocalMedia, btnM3uRemoteList, btnXtreamCodes, imageView, linearLayout3,
                    textView, tvCerrarSesion);
        }
        // Built from whichever required id failed first in the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
