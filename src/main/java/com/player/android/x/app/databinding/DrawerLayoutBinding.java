/*
 * Gives the drawer_layout view tree a typed holder with one final field per required child:
 * thirty-three views under a ConstraintLayout root. For each of seven suffixes (Add, Channels,
 * Home, Movies, Search, Series, Settings) there is an ImageView, a LinearLayout, a TextView and a
 * plain View. On top of these come the profile image, two profile texts, tvExpDate and
 * linearLayoutDrawer. inflate produces the tree and hands it to bind, which looks up every child
 * in a fixed order and either builds the holder or throws, naming the first missing id.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.player.android.x.app.R;

/**
 * All fields are final and fixed by the constructor; to point a holder at a different view tree,
 * call bind again and use the new instance.
 */
public final class DrawerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * If the view at one of these ImageView ids is some other class, the assignment in bind throws
     * ClassCastException rather than the missing-view NullPointerException.
     */
    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivChannels;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final ImageView ivMovies;

    /**
     * This is the only field typed as RoundedImageView from the roundedimageview library; the
     * other image fields are plain ImageView.
     */
    @NonNull
    public final RoundedImageView ivProfile;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final ImageView ivSeries;

    @NonNull
    public final ImageView ivSettings;

    /**
     * linearLayoutDrawer has no matching icon, text or View field, unlike llAdd through
     * llSettings.
     */
    @NonNull
    public final LinearLayout linearLayoutDrawer;

    /**
     * llAdd through llSettings each pair with an iv, tv and view field of the same suffix, and
     * bind fails if any one of the four is missing.
     */
    @NonNull
    public final LinearLayout llAdd;

    @NonNull
    public final LinearLayout llChannels;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final LinearLayout llMovies;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llSeries;

    @NonNull
    public final LinearLayout llSettings;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvChannels;

    /**
     * tvExpDate, tvProfile and tvProfileName have no companion LinearLayout or View field, so they
     * sit outside the seven suffix groups.
     */
    @NonNull
    public final TextView tvExpDate;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvMovies;

    @NonNull
    public final TextView tvProfile;

    @NonNull
    public final TextView tvProfileName;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvSeries;

    @NonNull
    public final TextView tvSettings;

    /**
     * viewAdd to viewSettings are bound as plain View, so any widget class at those ids passes the
     * type check; only absence makes bind fail.
     */
    @NonNull
    public final View viewAdd;

    @NonNull
    public final View viewChannels;

    @NonNull
    public final View viewHome;

    @NonNull
    public final View viewMovies;

    @NonNull
    public final View viewSearch;

    @NonNull
    public final View viewSeries;

    @NonNull
    public final View viewSettings;

    /**
     * Takes thirty-four arguments by position: the root, then eight image views (one of them a
     * RoundedImageView), eight LinearLayout, ten TextView and seven View. Neighbours within a
     * group share a type, so a swapped pair such as llHome and llMovies compiles and binds each
     * field to the other view. Call sites must follow this order exactly.
     */
    public DrawerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
            @NonNull ImageView ivChannels, @NonNull ImageView ivHome, @NonNull ImageView ivMovies,
            @NonNull RoundedImageView ivProfile, @NonNull ImageView ivSearch,
            @NonNull ImageView ivSeries, @NonNull ImageView ivSettings,
            @NonNull LinearLayout linearLayoutDrawer, @NonNull LinearLayout llAdd,
            @NonNull LinearLayout llChannels, @NonNull LinearLayout llHome,
            @NonNull LinearLayout llMovies, @NonNull LinearLayout llSearch,
            @NonNull LinearLayout llSeries, @NonNull LinearLayout llSettings, @NonNull TextView tvAdd,
            @NonNull TextView tvChannels, @NonNull TextView tvExpDate, @NonNull TextView tvHome,
            @NonNull TextView tvMovies, @NonNull TextView tvProfile,
            @NonNull TextView tvProfileName, @NonNull TextView tvSearch,
            @NonNull TextView tvSeries, @NonNull TextView tvSettings, @NonNull View viewAdd,
            @NonNull View viewChannels, @NonNull View viewHome, @NonNull View viewMovies,
            @NonNull View viewSearch, @NonNull View viewSeries, @NonNull View viewSettings) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivChannels = ivChannels;
        this.ivHome = ivHome;
        this.ivMovies = ivMovies;
        this.ivProfile = ivProfile;
        this.ivSearch = ivSearch;
        this.ivSeries = ivSeries;
        this.ivSettings = ivSettings;
        this.linearLayoutDrawer = linearLayoutDrawer;
        this.llAdd = llAdd;
        this.llChannels = llChannels;
        this.llHome = llHome;
        this.llMovies = llMovies;
        this.llSearch = llSearch;
        this.llSeries = llSeries;
        this.llSettings = llSettings;
        this.tvAdd = tvAdd;
        this.tvChannels = tvChannels;
        this.tvExpDate = tvExpDate;
        this.tvHome = tvHome;
        this.tvMovies = tvMovies;
        this.tvProfile = tvProfile;
        this.tvProfileName = tvProfileName;
        this.tvSearch = tvSearch;
        this.tvSeries = tvSeries;
        this.tvSettings = tvSettings;
        this.viewAdd = viewAdd;
        this.viewChannels = viewChannels;
        this.viewHome = viewHome;
        this.viewMovies = viewMovies;
        this.viewSearch = viewSearch;
        this.viewSeries = viewSeries;
        this.viewSettings = viewSettings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed to the constructor, which is the view handed to
        // bind.
        return rootView;
    }

    @NonNull
    public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes null and false, so the root is inflated without a container's layout params and
        // stays detached; the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not the parent; a non-null
        // parent still sets the root's layout params to fit that container.
        View root = inflater.inflate(R.layout.drawer_layout, parent, false);
        // addView on a null parent throws NullPointerException, so attachToParent true requires a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any View, not just one from inflate, as long as it is a ConstraintLayout whose
     * descendants carry all thirty-three ids.
     */
    @NonNull
    public static DrawerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each block assigns id before its lookup, so when a lookup returns null the break skips
        // the constructor call with id still naming that view. Lookups run in field declaration
        // order, so if ivHome and tvSettings were both absent, only ivHome would be reported. A
        // new required view needs its own id assignment, lookup and null check here, plus a
        // constructor argument.
        missingId: {
            id = R.id.ivAdd;
            // findChildViewById looks only among rootView's descendants, so these ids must sit
            // below the root, not on it.
            ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.ivChannels;
            ImageView ivChannels = ViewBindings.findChildViewById(rootView, id);
            if (ivChannels == null) {
                break missingId;
            }

            id = R.id.ivHome;
            ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
            if (ivHome == null) {
                break missingId;
            }

            id = R.id.ivMovies;
            ImageView ivMovies = ViewBindings.findChildViewById(rootView, id);
            if (ivMovies == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            // The generic result is cast on assignment, so a view at ivProfile that is not a
            // RoundedImageView throws ClassCastException here.
            RoundedImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivSeries;
            ImageView ivSeries = ViewBindings.findChildViewById(rootView, id);
            if (ivSeries == null) {
                break missingId;
            }

            id = R.id.ivSettings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.linearLayoutDrawer;
            LinearLayout linearLayoutDrawer = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDrawer == null) {
                break missingId;
            }

            id = R.id.llAdd;
            LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
            if (llAdd == null) {
                break missingId;
            }

            id = R.id.llChannels;
            LinearLayout llChannels = ViewBindings.findChildViewById(rootView, id);
            if (llChannels == null) {
                break missingId;
            }

            id = R.id.llHome;
            LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
            if (llHome == null) {
                break missingId;
            }

            id = R.id.llMovies;
            LinearLayout llMovies = ViewBindings.findChildViewById(rootView, id);
            if (llMovies == null) {
                break missingId;
            }

            id = R.id.llSearch;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.llSeries;
            LinearLayout llSeries = ViewBindings.findChildViewById(rootView, id);
            if (llSeries == null) {
                break missingId;
            }

            id = R.id.llSettings;
            LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
            if (llSettings == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            id = R.id.tvChannels;
            TextView tvChannels = ViewBindings.findChildViewById(rootView, id);
            if (tvChannels == null) {
                break missingId;
            }

            id = R.id.tvExpDate;
            TextView tvExpDate = ViewBindings.findChildViewById(rootView, id);
            if (tvExpDate == null) {
                break missingId;
            }

            id = R.id.tvHome;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }

            id = R.id.tvMovies;
            TextView tvMovies = ViewBindings.findChildViewById(rootView, id);
            if (tvMovies == null) {
                break missingId;
            }

            id = R.id.tvProfile;
            TextView tvProfile = ViewBindings.findChildViewById(rootView, id);
            if (tvProfile == null) {
                break missingId;
            }

            id = R.id.tvProfileName;
            TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileName == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            id = R.id.tvSeries;
            TextView tvSeries = ViewBindings.findChildViewById(rootView, id);
            if (tvSeries == null) {
                break missingId;
            }

            id = R.id.tvSettings;
            TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
            if (tvSettings == null) {
                break missingId;
            }

            id = R.id.viewAdd;
            // Lookups for the View-typed fields can only fail when the id is absent, since every
            // view class is a View.
            View viewAdd = ViewBindings.findChildViewById(rootView, id);
            if (viewAdd == null) {
                break missingId;
            }

            id = R.id.viewChannels;
            View viewChannels = ViewBindings.findChildViewById(rootView, id);
            if (viewChannels == null) {
                break missingId;
            }

            id = R.id.viewHome;
            View viewHome = ViewBindings.findChildViewById(rootView, id);
            if (viewHome == null) {
                break missingId;
            }

            id = R.id.viewMovies;
            View viewMovies = ViewBindings.findChildViewById(rootView, id);
            if (viewMovies == null) {
                break missingId;
            }

            id = R.id.viewSearch;
            View viewSearch = ViewBindings.findChildViewById(rootView, id);
            if (viewSearch == null) {
                break missingId;
            }

            id = R.id.viewSeries;
            View viewSeries = ViewBindings.findChildViewById(rootView, id);
            if (viewSeries == null) {
                break missingId;
            }

            id = R.id.viewSettings;
            View viewSettings = ViewBindings.findChildViewById(rootView, id);
            if (viewSettings == null) {
                break missingId;
            }

            // Arguments follow the constructor's order. The cast throws ClassCastException if the
            // view given to bind is not a ConstraintLayout, for example when bind is called on a
            // child view instead of the layout root.
            return new DrawerLayoutBinding((ConstraintLayout) rootView, ivAdd, ivChannels, ivHome,
                    ivMovies, ivProfile, ivSearch, ivSeries, ivSettings, linearLayoutDrawer, llAdd,
                    llChannels, llHome, llMovies, llSearch, llSeries, llSettings, tvAdd, tvChannels,
                    tvExpDate, tvHome, tvMovies, tvProfile, tvProfileName, tvSearch, tvSeries,
                    tvSettings, viewAdd, viewChannels, viewHome, viewMovies, viewSearch, viewSeries,
                    viewSettings);
        }
        // getResourceName turns the saved id into a name such as
        // com.player.android.x.app:id/tvExpDate, giving the message Missing required view with ID:
        // com.player.android.x.app:id/tvExpDate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
