/*
 * Shows one horizontal row of poster cards. Each list entry is a ContentEntity, a ContinueWatching
 * record, or a null that becomes an invisible, unfocusable spacer. Posters load through Glide,
 * with a blurred low-resolution copy shown first. Each item forwards every key it sees to
 * childRecyclerInterface, passing its parent row, and handles D-pad left and right itself: it
 * scrolls the neighbouring item to the row start, then focuses it on a posted callback.
 * Long-pressing a continue-watching card removes it from the shared list and from the row.
 */
package com.player.android.x.app.androidtv.adapters.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.util.Log;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.details.TVDetailsActivity;
import com.player.android.x.app.database.models.ContinueWatching.ContinueWatching;
import com.player.android.x.app.database.models.Recent.ContentEntity;
import com.player.android.x.app.interfaces.ChildRecyclerInterface;
import com.player.android.x.app.ui.interfaces.FeedAdapterInterface;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TVFeedItemAdapter extends RecyclerView.Adapter<TVFeedItemAdapter.ItemView1Holder> {
    /**
     * Holds whichever list the constructor received. Long-press removal changes this same list
     * object.
     */
    public List<?> categoryItemList;
    public final Context context;
    public final int sizeOfPosters;
    /**
     * Passed to the details screen for ContentEntity items and to the focus callback.
     * ContinueWatching clicks send each record's own content type instead.
     */
    public final String type;

    public final FeedAdapterInterface listener;
    public final ChildRecyclerInterface childRecyclerInterface;

    public TVFeedItemAdapter(Context context, List<?> feedItemList, String type, int sizeOfPosters,List<ContinueWatching> watchLater, FeedAdapterInterface listener, RecyclerView mainRecycler, ChildRecyclerInterface childRecyclerInterface) {
        this.context = context;
        // The content list wins whenever it is non-null, even if it is empty; the watch-later list
        // is used only when the content list is null.
        this.categoryItemList = feedItemList != null ? feedItemList : watchLater;
        this.type = type;
        this.sizeOfPosters = sizeOfPosters;
        this.listener = listener;
        this.childRecyclerInterface = childRecyclerInterface;
    }

    public final void glideWith(Context context, String backdropPath, ImageView itemImage, String sizeOfPoster) {
        if (backdropPath == null) {
            Log.d("ViewMoreAdapter", "No backdrop path");
            return;
        }
        if (!backdropPath.startsWith("http")) {
            backdropPath = "https://image.tmdb.org/t/p/" + sizeOfPoster + backdropPath;
        }
        // The blurred thumbnail shows until the full image arrives, then cross-fades into it.
        Glide.with(context).load(backdropPath)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(getThumbnail(context, backdropPath,sizeOfPoster))
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundedCorners(3))
                .into(itemImage);
        itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public final RequestBuilder<Drawable> getThumbnail(Context context, String finalBackdropPath, String sizeOfPoster) {
        // String.replace swaps every occurrence of the size segment, so ".../w1280/abc.jpg"
        // becomes ".../w200/abc.jpg". A full URL without that segment loads unchanged as its own
        // thumbnail.
        finalBackdropPath = finalBackdropPath.replace(sizeOfPoster, "w200");
        return Glide.with(context).load(finalBackdropPath)
                .transition(new DrawableTransitionOptions().crossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(new RequestOptions().transform(new BlurTransformation(5,3), new CenterCrop(),new RoundedCorners(3)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * Casts context to Activity for the transition, so the adapter must be built with an Activity
     * context or a click throws ClassCastException.
     */
    public final void setOnClickListener(ContentEntity categoryItem) {
        context.startActivity(new Intent(context, TVDetailsActivity.class).putExtra("id", categoryItem.getId()).putExtra("type", type));
        ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }

    @NonNull
    @Override
    public ItemView1Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view type is sizeOfPosters, so every holder in one adapter uses the same layout. The
        // value 22 selects the watch-later card; any other value selects the vertical poster.
        View view = inflater.inflate(viewType == 22 ? R.layout.watch_later_item : R.layout.feed_item_vertical, parent, false);
        Log.d("TVFeedItemAdapter", "onCreateViewHolder: " + viewType);

        return new ItemView1Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemView1Holder holder, final int position) {

        Object currentItem = categoryItemList.get(position);

        // Null entries stay in the list as spacers that take up a slot but can't be focused or
        // seen.
        if (currentItem == null) {
            holder.itemView.setFocusableInTouchMode(false);
            holder.itemView.setFocusable(false);
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setBackground(null);
            return;
        }else{
            // Holders are reused, so visibility, focusability and all four listeners are reset
            // before anything is bound. Without this, a card could keep a previous item's click or
            // long-press.
            holder.itemView.setFocusableInTouchMode(true);
            holder.itemView.setFocusable(true);
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnKeyListener(null);
            holder.itemView.setOnFocusChangeListener(null);
        }

        if (currentItem instanceof ContentEntity) {
            // A missing poster or backdrop returns before any listener is set, leaving a visible,
            // focusable card that ignores clicks and keys.
            if (((ContentEntity) currentItem).getPosterPath()==null) return;
            System.out.println("onBindViewHolder: "+position+" "+((ContentEntity) currentItem).getTitle());
            onBindContentEntity(holder, (ContentEntity) currentItem);
        } else if (currentItem instanceof ContinueWatching) {
            if (((ContinueWatching) currentItem).getBackdrop_path()==null) return;
            onBindContinueWatchingDB(holder, position, (ContinueWatching) currentItem);
        }

        // The key listener fires for both ACTION_DOWN and ACTION_UP, and every event is forwarded
        // first, so the parent adapter sees up and down presses. Left and right are consumed only
        // on ACTION_DOWN; all other keys return false and keep default focus search.
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            childRecyclerInterface.currentChildRecyclerViewSelected((RecyclerView) holder.itemView.getParent(), keyCode);
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition == RecyclerView.NO_POSITION) return false;
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                // The current adapter position is read at key time.
                calculateRightScroll(holder, currentPosition);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                calculateLeftScroll(holder, currentPosition);
                return true;
            }
            return false;
        });

        // For ContinueWatching items this replaces the focus listener set during binding with an
        // identical callback on the same object.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> listener.onItemFeedFocused(hasFocus, currentItem, type));
    }

    /**
     * Trailing nulls are skipped, e.g. [A,B,C,null,null] gives last valid index 2. Position 1 then
     * scrolls 2 to the row start and focuses it, and position 2 stays put.
     */
    public final void calculateRightScroll(ItemView1Holder holder, int position) {
        RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Starts from the end and steps back past trailing null spacers.
                int lastValidItemPosition = categoryItemList.size() - 1;

                while (categoryItemList.get(lastValidItemPosition) == null) {
                    lastValidItemPosition--;
                }
                if (position < lastValidItemPosition) {
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                    // As on the left: focus moves on after the scroll, also when nothing scrolled.
                    recyclerView.post(() -> {
                        View nextItemView = layoutManager.findViewByPosition(position + 1);
                        if (nextItemView != null) {
                            nextItemView.requestFocus();
                        }
                    });
                } else {
                    // At the last real item the row only re-scrolls to the current card; returning
                    // true keeps focus from moving onto a spacer.
                    layoutManager.scrollToPosition(position);
                }
            }
        }
    }

    /**
     * Mirrors calculateRightScroll: position 3 scrolls item 2 to the row start, then focuses it
     * after layout.
     */
    public final void calculateLeftScroll(ItemView1Holder holder, int position) {
        RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // At position 0 the item refocuses itself, so left never leaves the row.
                if (position > 0) {
                    layoutManager.scrollToPositionWithOffset(position - 1, 0);
                    // The neighbour's view may not exist until the scroll has been laid out, so
                    // the lookup waits for the next frame. If it is still null, focus stays where
                    // it was.
                    recyclerView.post(() -> {
                        View previousItemView = layoutManager.findViewByPosition(position - 1);
                        if (previousItemView != null) {
                            previousItemView.requestFocus();
                        }
                    });
                } else holder.itemView.requestFocus();
            }
        }
    }

    /**
     * The click opens details with the entity id and this adapter's type.
     */
    public final void onBindContentEntity(ItemView1Holder holder, ContentEntity categoryItem) {
        glideWith(context, categoryItem.getPosterPath(), holder.itemImage, "w1280");
        holder.itemView.setOnClickListener(v -> setOnClickListener(categoryItem));
    }

    /**
     * Fills the title, backdrop and progress bar, then wires long-press delete and a click that
     * resumes playback.
     */
    public final void onBindContinueWatchingDB(ItemView1Holder holder, int position, ContinueWatching continueWatching) {
        String tvTitleHeaderTxt = continueWatching.getTitle() != null ? continueWatching.getTitle() : "No title";

        holder.tvTitleHeader.setText(tvTitleHeaderTxt);

        glideWith(context, continueWatching.getBackdrop_path(), holder.itemImage, "w1280");

        // Both longs are cast to int, so values beyond int range wrap. The bar shows progress out
        // of duration, e.g. 1200 of 3600 fills a third.
        int convertLongToProgess = (int) continueWatching.getProgress();
        int convertLongToDuration = (int) continueWatching.getDuration();

        holder.progressBar.setMax(convertLongToDuration);
        holder.progressBar.setProgress(convertLongToProgess);

        // Tells the listener first, then removes the card locally. Returning true stops the
        // long-press from also counting as a click.
        holder.itemView.setOnLongClickListener(v -> {
            listener.onDeleteContinueWatching(continueWatching);
            // The bound position goes stale once earlier items are removed
            int currentPosition = holder.getAdapterPosition();
            if (currentPosition != RecyclerView.NO_POSITION) {
                categoryItemList.remove(currentPosition);
                notifyItemRemoved(currentPosition);
            }
            return true; });

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> listener.onItemFeedFocused(hasFocus, continueWatching, type));

        // Sends episode, tempNumber, progress and duration along with the id, so the details
        // screen gets the saved playback point as well as the title.
        holder.itemView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, TVDetailsActivity.class)
                    .putExtra("id", continueWatching.getItemId())
                    .putExtra("episodeNumber", continueWatching.getEpisodeNumber())
                    .putExtra("tempNumber", continueWatching.getTempNumber())
                    .putExtra("progress", continueWatching.getProgress())
                    .putExtra("duration", continueWatching.getDuration())
                    .putExtra("type", continueWatching.getContentType()));
            ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }

    /**
     * One view type per adapter, decided by the row's poster size value rather than by the item.
     */
    @Override
    public int getItemViewType(int position) { return sizeOfPosters; }

    @Override
    public int getItemCount() {
        return categoryItemList.size();
    }

    /**
     * progressBar and tvTitleHeader are used only when binding continue-watching cards.
     */
    public static class ItemView1Holder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public TextView tvTitleHeader;
        public ProgressBar progressBar;

        public ItemView1Holder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.movie_poster_small);
            try {
                progressBar = itemView.findViewById(R.id.progressBar);
            tvTitleHeader = itemView.findViewById(R.id.movie_title_small);

            } catch (Exception e) { e.printStackTrace(); }

        }
    }

    /**
     * Clearing the Glide target cancels a pending load, so a late image can't land in a card that
     * now shows another item.
     */
    @Override
    public void onViewRecycled(@NonNull ItemView1Holder holder) {
        super.onViewRecycled(holder);
        Glide.with(context).clear(holder.itemImage);
        holder.itemImage.setImageDrawable(null);
    }
}
