/*
 * Binds the slider_layout layout, in which every child view is optional: bind looks up four ids
 * and stores whatever it finds, null included, and never throws for a missing view. The root is
 * kept as a plain View, so any root type is accepted. Callers must null-check each child field
 * before use.
 */
package com.player.android.x.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.player.android.x.app.R;

public final class SliderLayoutBinding implements ViewBinding {
    /**
     * Typed as View, so bind needs no cast and accepts any root.
     */
    @NonNull
    public final View rootView;

    /**
     * Null when the bound tree has no view with id indicatorContainer; the same holds for
     * sliderFrameLayout, sliderRecyclerView and view4.
     */
    @Nullable
    public final LinearLayout indicatorContainer;

    @Nullable
    public final FrameLayout sliderFrameLayout;

    @Nullable
    public final RecyclerView sliderRecyclerView;

    @Nullable
    public final View view4;

    public SliderLayoutBinding(@NonNull View rootView, @Nullable LinearLayout indicatorContainer,
            @Nullable FrameLayout sliderFrameLayout, @Nullable RecyclerView sliderRecyclerView,
            @Nullable View view4) {
        this.rootView = rootView;
        this.indicatorContainer = indicatorContainer;
        this.sliderFrameLayout = sliderFrameLayout;
        this.sliderRecyclerView = sliderRecyclerView;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching; addView below needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.slider_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SliderLayoutBinding bind(@NonNull View rootView) {
        // Each lookup is independent, so a missing id yields null without stopping the others.
        LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, R.id.indicatorContainer);
        FrameLayout sliderFrameLayout = ViewBindings.findChildViewById(rootView, R.id.sliderFrameLayout);
        RecyclerView sliderRecyclerView = ViewBindings.findChildViewById(rootView, R.id.sliderRecyclerView);
        View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);
        // Always returns a binding, even when all four lookups give null, leaving only the root
        // usable.
        return new SliderLayoutBinding(rootView, indicatorContainer, sliderFrameLayout, sliderRecyclerView, view4);
    }
}
