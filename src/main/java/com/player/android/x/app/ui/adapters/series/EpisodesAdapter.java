/*
 * Lists a series' episodes, each with a title, still image, runtime, description and watch
 * progress bar. onCreateViewHolder saves the parent's context, and onBindViewHolder uses that
 * context for Glide, so binding relies on at least one holder having been created first. Each
 * still loads at a large size and shows a small blurred thumbnail from getThumbnail first. A tap
 * passes the whole list, the position and the saved progress to the EpisodeItemInterface. setItems
 * swaps the list and redraws every row.
 */
package com.player.android.x.app.ui.adapters.series;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.interfaces.EpisodeItemInterface;
import com.player.android.x.app.database.models.Series.EpisodesEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class EpisodesAdapter
        extends RecyclerView.Adapter<EpisodesAdapter.ViewHolder> {
    public List<EpisodesEntity> items;
    public EpisodeItemInterface listener;
    public Context context;
    public final String serieId;

    public static class ViewHolder
            extends RecyclerView.ViewHolder {

        public TextView itemName;

        public ImageView itemImage;

        public TextView tvRuntime;

        public TextView tvEpisodeDescription;

        public ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);

            itemName = view.findViewById(R.id.tvEpisodeName);
            itemImage = view.findViewById(R.id.ivEpisode);
            tvRuntime = view.findViewById(R.id.tvRuntime);
            tvEpisodeDescription = view.findViewById(R.id.tvEpisodeDescription);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public EpisodesAdapter(List<EpisodesEntity> items, String serieId, EpisodeItemInterface listener) {
        this.items = items;
        this.serieId = serieId;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.episode_item, parent, false);

        // Saved here because the constructor takes no context, and both onBindViewHolder and
        // getThumbnail need one for Glide.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final EpisodesEntity item = items.get(position);
        // For example, episode 3 named "Pilot" shows as "3. Pilot".
        holder.itemName.setText(item.getEpisodeNumber() + ". " + item.getName());

        String final_url;
        // A missing still path loads nothing. Relative paths get the w1280 base; full URLs have the
        // poster size segment swapped for w1280.
        if (item.getStillPath() == null) {
            final_url = null;
        } else if (!item.getStillPath().startsWith("http")) {
            final_url = "https://image.tmdb.org/t/p/w1280" + item.getStillPath();

        } else {
            final_url = item.getStillPath().replace("w600_and_h900_bestv2", "w1280");
        }
        // The request caches the transformed resource on disk, cross-fades in and rounds the
        // corners by 15 pixels. A null URL loads no image.
        Glide.with(context)
                .load(final_url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .thumbnail(getThumbnail(context, final_url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundedCorners(15))
                .into(holder.itemImage);

        holder.tvRuntime.setText(item.getRuntime() + " min");
        holder.tvEpisodeDescription.setText(item.getOverview());

        // The listener receives the full list and the index rather than a single item, along with
        // the progress stored for that episode.
        holder.itemView.setOnClickListener(v -> listener.onClickEpisode(items, position, item.getProgress()));

        // The maximum comes from the duration and the value is the stored progress cut to an int,
        // so both must use the same unit. For example, a duration of 2400 and a progress of 1200.7
        // give a bar that is half filled at 1200.
        holder.progressBar.setMax(item.getDuration());
        holder.progressBar.setProgress((int)item.getProgress());

    }

    // Small blurred preview loaded while the full-size still image arrives
    public final RequestBuilder<Drawable> getThumbnail(Context context, String final_url) {
        // The thumbnail URL is the main URL with "w1280" swapped for "w200", so ".../w1280/a.jpg"
        // becomes ".../w200/a.jpg", and a null URL stays null. The image is then reduced to 100
        // pixels, blurred with radius 1 and sampling 3, and given the same 15-pixel corners as the
        // main image.
        String th = final_url == null ? null : final_url.replace("w1280", "w200");
        return Glide.with(context)
                .load(th)
                .apply(new RequestOptions().override(100))
                .transform(new MultiTransformation<>(new BlurTransformation(1, 3), new RoundedCorners(15)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    public List<EpisodesEntity> getItems() {
        return this.items;
    }

    /**
     * Stores the given list reference instead of copying it. notifyDataSetChanged then rebinds
     * every row, because no finer change information is available.
     */
    public void setItems(List<EpisodesEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
