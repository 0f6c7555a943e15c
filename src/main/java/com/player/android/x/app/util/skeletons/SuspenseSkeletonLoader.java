/*
 * Marks views as loading placeholders in two ways and undoes each. In place, a view is recorded,
 * optionally tinted after its original text color, drawable or background is saved in its plain
 * tag, and pulsed by an animator kept under a keyed tag; removal reads those tags back, stops the
 * pulse and fades the view in. By duplication, a plain colored View is inserted at the original's
 * index while the original turns invisible, and backupViews links the two so
 * removeSkeletonAndRestore can undo it.
 */
package com.player.android.x.app.util.skeletons;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuspenseSkeletonLoader {

    /**
     * Views currently showing a skeleton, both in-place views and inserted placeholders.
     */
    public final List<View> skeletonViews;
    public final Map<View, View> backupViews;
    /**
     * Subset of skeletonViews that were tinted, so removal knows the plain tag holds a saved value
     * to restore.
     */
    private final List<View> coloredViews = new ArrayList<>();
    public final int skeletonColor = Color.parseColor("#15151B");
    public final long pulseDuration = 1200;
    public final long fadeDuration = 500;

    public SuspenseSkeletonLoader() {
        skeletonViews = new ArrayList<>();
        backupViews = new HashMap<>();
    }


    public void applySkeleton(boolean colored, View... views) {
        for (View view : views) {
            applySkeletonToView(view, colored);
        }
    }

    /**
     * Only leaf views get a skeleton; nested groups are descended into but their own backgrounds
     * stay untouched.
     */
    public void applySkeletonRecursively(ViewGroup rootView, boolean colored) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (child instanceof ViewGroup) {
                applySkeletonRecursively((ViewGroup) child, colored);
            } else {
                applySkeletonToView(child, colored);
            }
        }
    }

    public void removeSkeleton(View... views) {
        for (View view : views) {
            removeSkeletonFromView(view);
        }
    }

    public void removeSkeletonRecursively(ViewGroup rootView) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (child instanceof ViewGroup) {
                removeSkeletonRecursively((ViewGroup) child);
            } else {
                removeSkeletonFromView(child);
            }
        }
    }

    public final void applySkeletonToView(View view, boolean colored) {
        // Skipping views already recorded keeps a second call from starting another pulse or
        // saving the tint over the original value.
        if (skeletonViews.contains(view)) {
            return;
        }
        skeletonViews.add(view);

        if (colored) {
            coloredViews.add(view);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // The plain tag is the only store for the original value, so it must not change
                // while the skeleton is on; removal casts it back to Integer for text and Drawable
                // otherwise.
                textView.setTag(textView.getCurrentTextColor());
                textView.setTextColor(skeletonColor);
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.setTag(imageView.getDrawable());
                imageView.setColorFilter(skeletonColor);
            } else {
                view.setTag(view.getBackground());
                view.setBackgroundColor(skeletonColor);
            }
        }

        startPulseAnimation(view);
    }

    public final void removeSkeletonFromView(View view) {
        skeletonViews.remove(view);
        // List.remove returns true only if the view was tinted, so untinted or unknown views skip
        // restoration but still have their pulse stopped and get a fade-in.
        boolean colored = coloredViews.remove(view);
        if (colored && view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor((Integer) textView.getTag());
        } else if (colored && view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.clearColorFilter();
            // The saved drawable goes back only when the view has none now, so an image set while
            // loading is kept.
            if (imageView.getDrawable() == null) {
                imageView.setImageDrawable((Drawable) imageView.getTag());
            }
        } else if (colored) {
            view.setBackground((Drawable) view.getTag());
        }

        stopPulseAnimation(view);
        applyFadeInAnimation(view);
    }

    public void startPulseAnimation(final View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.7f, 1.0f);
        animator.setDuration(pulseDuration);
        // With infinite repeats in REVERSE mode, alpha keeps swinging between 1.0 and 0.7 every
        // 1200 ms until stopPulseAnimation cancels it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            view.setAlpha(alpha);
        });
        animator.start();

        // A keyed tag, separate from the plain tag holding saved colors, lets stopPulseAnimation
        // find this animator.
        view.setTag(R.id.skeleton_animator, animator);
    }

    public void stopPulseAnimation(View view) {
        ValueAnimator animator = (ValueAnimator) view.getTag(R.id.skeleton_animator);
        if (animator != null) {
            animator.cancel();
        }
        // Cancelling leaves alpha at its last animated value, somewhere from 0.7 to 1.0, so it is
        // reset to fully opaque.
        view.setAlpha(1.0f);
    }

    public final void applyFadeInAnimation(final View view) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(fadeDuration);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // AlphaAnimation changes only how the view is drawn, not its alpha property, so
                // alpha is set again to keep it opaque afterwards.
                view.setAlpha(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeIn);
    }

    public void applySkeletonWithDuplication(View view) {
        // Without a parent there is no slot to insert the placeholder into, so null or detached
        // views are ignored.
        if (view == null || view.getParent() == null) {
            return;
        }

        View skeletonView = createSkeletonView(view);
        replaceViewWithSkeleton(view, skeletonView);
        startPulseAnimation(skeletonView);
    }

    public final View createSkeletonView(View originalView) {
        View skeletonView = new View(originalView.getContext());
        ViewGroup.LayoutParams params = originalView.getLayoutParams();
        // Only width and height are copied; the parent converts these plain params to its own type
        // on addView, so margins and weights are not carried over.
        skeletonView.setLayoutParams(new ViewGroup.LayoutParams(params.width, params.height));
        skeletonView.setBackgroundColor(skeletonColor);

        backupViews.put(originalView, skeletonView);

        return skeletonView;
    }

    public final void replaceViewWithSkeleton(View originalView, View skeletonView) {
        ViewGroup parent = (ViewGroup) originalView.getParent();
        int index = parent.indexOfChild(originalView);

        // INVISIBLE, unlike GONE, keeps the original's space; inserting at its index places the
        // placeholder just before it and shifts the original one position on.
        originalView.setVisibility(View.INVISIBLE);
        parent.addView(skeletonView, index);
        skeletonViews.add(skeletonView);
    }

    public void removeSkeletonAndRestore(View view) {
        View skeletonView = backupViews.get(view);
        if (skeletonView == null) {
            return;
        }

        stopPulseAnimation(skeletonView);
        applyFadeInAnimation(view);
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        parent.removeView(skeletonView);
        view.setVisibility(View.VISIBLE);
        backupViews.remove(view);
        skeletonViews.remove(skeletonView);
    }

    public RecyclerView.Adapter getCustomSkeletonAdapter(Context context, int amountOfItems, Integer item) {
        List<Integer> skeletonItems = new ArrayList<>();

        // The list holds amountOfItems copies of the layout id, so 6 gives six placeholder rows
        // and 0 gives none.
        for (int i = 0; i < amountOfItems; i++) {
            skeletonItems.add(item);
        }

        return new SkeletonAdapter(context, skeletonItems, item);
    }
}
