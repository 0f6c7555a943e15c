/*
 * Runs a self-advancing banner carousel inside a FrameLayout, using one inflated layout with a
 * banner image, a logo image or title text, and a row of dot indicators. showImage fills the
 * layout for a position and posts the next change to a Handler after SLIDE_DELAY_CHANGE. Slides
 * therefore loop until stopSliding or cancelPendingTasks clears the handler. The "more details"
 * button steps slides with D-pad left and right, and clicking it or the view opens the details
 * screen for the current item. Image URLs join a fixed host prefix, the quality string and the
 * item's path.
 */
package com.player.android.x.app.androidtv.adapters.slider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.database.models.Slider.SliderDB;

import java.util.List;

public class TVSliderViewAdapter {

    /**
     * An empty list skips setup in the constructor. showImage catches the out-of-range error if
     * startSliding is later called on an empty list.
     */
    public List<SliderDB> dataModels;
    public Context context;
    public ImageView imageView;
    public RecyclerView mainRecycler;
    public TextView tvMoreDetails, tvLogoMovie;
    public ImageView ivLogoMovie;
    public FrameLayout frameLayout;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the timed slide
     * changes run on that thread.
     */
    public Handler handler = new Handler();
    public int currentPosition = 0;
    /**
     * Milliseconds, so the slide changes every 10 seconds.
     */
    public final int SLIDE_DELAY_CHANGE = 10000;
    /**
     * Inserted between the host prefix and the path, e.g. "w1280" plus "/abc.jpg" gives
     * ".../t/p/w1280/abc.jpg".
     */
    public String QUALITY;
    public LinearLayout indicatorContainer;
    /**
     * Lets tvMoreDetails take focus only the first time indicators are configured.
     */
    public boolean isShownForFirstTime = true;
    /**
     * The single slider layout. It is created on the first showImage and reused for every later
     * slide.
     */
    public View view;

    public TVSliderViewAdapter(Context context, FrameLayout frameLayout, List<SliderDB> dataModels, String quality, RecyclerView mainRecycler) {
        this.context = context;
        this.frameLayout = frameLayout;
        this.dataModels = dataModels;
        this.QUALITY = quality;
        this.mainRecycler = mainRecycler;
        // With no items, nothing is inflated and no timer is posted.
        if (!dataModels.isEmpty()) {
            preloadImages();
            showImage(currentPosition);
        }
    }

    public final void showImage(int position) {
        try {
            // Inflating only once keeps frameLayout at one slider child across all slides.
            if (view == null) {
                view = inflateView();
                frameLayout.addView(view);
            }
            updateViewContent(view, position);

            // Each call posts one more delayed change. The key listener clears pending callbacks
            // before calling this, so a manual step leaves one timer.
            scheduleNextImageChange();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void updateViewContent(View view, int position) {
        configureImageView(position);
        configureLogoView(position);
        setupClickListeners(view, position);
        updateIndicators(position);
    }

    public final void configureImageView(int position) {
        String url = "https://image.tmdb.org/t/p/" + QUALITY + dataModels.get(position).getBannerImage();
        try {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warms Glide's cache with every banner and then every logo, so later slides display without a
     * network wait.
     */
    public void preloadImages() {
        for (SliderDB item : dataModels) {
            String imageUrl = "https://image.tmdb.org/t/p/" + QUALITY + item.getBannerImage();
            Glide.with(context).load(imageUrl).preload();
        }

        for (SliderDB item : dataModels) {
            String logo = "https://image.tmdb.org/t/p/" + QUALITY + item.getLogoImage();
            Glide.with(context).load(logo).preload();
        }
    }

    public final void configureLogoView(int position) {
        String logo = "https://image.tmdb.org/t/p/" + QUALITY + dataModels.get(position).getLogoImage();
        // Check if the image is an SVG
        if (logo.endsWith(".svg")) {
            // The vector loader needs an Activity, so this path requires the context to be one.
            GlideToVectorYou.justLoadImage((Activity) context, Uri.parse(logo), ivLogoMovie);
        } else {
            // Load regular image format
            Glide.with(context)
                    .load(logo)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivLogoMovie);
        }

        // The logo image is shown only for a non-null, non-empty path other than "/"; otherwise
        // the title text is shown. The load above is issued either way.
        if (dataModels.get(position).getLogoImage() != null && !dataModels.get(position).getLogoImage().isEmpty() && !dataModels.get(position).getLogoImage().equals("/")) {
            ivLogoMovie.setVisibility(View.VISIBLE);
            tvLogoMovie.setVisibility(View.GONE);
        } else {
            ivLogoMovie.setVisibility(View.GONE);
            tvLogoMovie.setVisibility(View.VISIBLE);
            tvLogoMovie.setText(dataModels.get(position).getTitle());
        }
    }


    public final View inflateView() {
        // Inflated with no parent, so it is not attached here; showImage adds it to frameLayout.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.main_slider, null);

        imageView = view.findViewById(R.id.imageView4);
        ivLogoMovie = view.findViewById(R.id.ivLogoMovie);
        tvLogoMovie = view.findViewById(R.id.tvLogoMovie);
        tvMoreDetails = view.findViewById(R.id.tvMoreDetails);
        indicatorContainer = view.findViewById(R.id.indicatorContainer);

        return view;
    }

    public final void setupClickListeners(View view, int position) {
        view.setOnClickListener(v -> openDetailsActivity(position));
    }

    public final void scheduleNextImageChange() {
        handler.postDelayed(() -> {
            // Wraps to the start: with 3 items, position 2 advances to 0.
            currentPosition = (currentPosition + 1) % dataModels.size();
            showImage(currentPosition);
        }, SLIDE_DELAY_CHANGE);
    }

    public final void updateIndicators(int position) {
        // Indicators are rebuilt from scratch on every slide, one per item, with only the current
        // one selected.
        indicatorContainer.removeAllViews();
        for (int i = 0; i < dataModels.size(); i++) {
            View indicator = createIndicator(i, position);
            configureIndicatorFocusability(indicator, i);
            indicatorContainer.addView(indicator);
        }
    }

    public final View createIndicator(int index, int currentPosition) {
        View indicator = new View(context);
        indicator.setBackgroundResource(R.drawable.indicator_selector);
        indicator.setSelected(currentPosition == index);

        int size = (int) context.getResources().getDimension(R.dimen.indicator_size);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        // Every dot except the first gets a 5 px gap on its left, in raw pixels.
        if (index != 0) {
            params.leftMargin = 5;
        }
        indicator.setLayoutParams(params);
        return indicator;
    }

    public final void configureIndicatorFocusability(View indicator, int index) {
        indicator.setFocusable(false);
        indicator.setClickable(false);
        indicator.setFocusableInTouchMode(false);

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        indicator.setForeground(ResourcesCompat.getDrawable(context.getResources(), outValue.resourceId, context.getTheme()));

        indicator.setOnFocusChangeListener((v, hasFocus) -> {
            cancelPendingTasks();
            v.setSelected(hasFocus);
        });

        // These tvMoreDetails listeners are reassigned for each indicator on every slide; the last
        // assignment is the one in effect.
        tvMoreDetails.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Returns the main list to its first row when focus comes back to the banner
                // button.
                checkIfRecyclerViewIsAtTop();
                tvMoreDetails.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                tvMoreDetails.setTextColor(context.getResources().getColor(R.color.white));
            }
        });

        // Only the first pass requests focus, so later slide changes do not pull focus away from
        // where the user is.
        if (isShownForFirstTime) {
            tvMoreDetails.requestFocus();
        }
        isShownForFirstTime = false;

        tvMoreDetails.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                cancelPendingTasks();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Java's % keeps the sign, so from 0 with 4 items (0-1)%4 is -1, which the
                        // next line turns into 3.
                        selectIndicatorAtPosition(currentPosition - 1);
                        currentPosition = (currentPosition - 1) % dataModels.size();
                        if (currentPosition < 0) currentPosition = dataModels.size() - 1;
                        showImage(currentPosition);
                        return true;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        selectIndicatorAtPosition(currentPosition + 1);
                        currentPosition = (currentPosition + 1) % dataModels.size();
                        showImage(currentPosition);
                        return true;
                }
            }
            // Key-up events and other keys return false, so normal focus navigation still handles
            // them.
            return false;
        });

        tvMoreDetails.setOnClickListener(view -> {
            openDetailsActivity(currentPosition);
        });
    }

    /**
     * canScrollVertically(-1) is true only when the list is scrolled away from its top.
     */
    public final void checkIfRecyclerViewIsAtTop() {
        if (mainRecycler != null) {
            if (mainRecycler.canScrollVertically(-1)) {
                mainRecycler.scrollToPosition(0);
            }
        }
    }

    /**
     * The index can be -1 or the item count at the wrapping ends. getChildAt returns null for
     * those, so nothing is focused.
     */
    public final void selectIndicatorAtPosition(int index) {
        int count = indicatorContainer.getChildCount();
        if (count > 0) {
            View indicator = indicatorContainer.getChildAt(index);
            if (indicator != null) {
                indicator.requestFocus();
            }
        }
    }

    /**
     * Sends the content id and type as extras, then casts the context to Activity to set the fade
     * transition.
     */
    public final void openDetailsActivity(int position) {
        context.startActivity(new Intent(context, TVDetailsActivity.class)
                .putExtra("id", dataModels.get(position).getIdOfContent())
                .putExtra("type", dataModels.get(position).getType()));

        ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }

    /**
     * This and cancelPendingTasks both remove every callback on the handler. startSliding reshows
     * the current slide, which posts a fresh timer.
     */
    public void stopSliding() {
        handler.removeCallbacksAndMessages(null);
    }

    public void cancelPendingTasks() {
        handler.removeCallbacksAndMessages(null);
    }

    public void startSliding() {
        showImage(currentPosition);
    }
}
