/*
 * Binds a list of episode records to rows in a TV list, each showing "number. name", a still
 * image, the runtime, the overview text and a watch-progress bar. The still image is loaded
 * through Glide, with a smaller blurred request from getThumbnail shown until the full image
 * arrives. Clicks and focus changes go to the EpisodeItemInterface callback. Gaining focus also
 * shows the play icon, draws a stroke background and scales the image up; losing focus undoes all
 * three. The context is captured when a row is created and reused when rows are bound.
 */
package com.player.android.x.app.androidtv.adapters.series;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.interfaces.EpisodeItemInterface;
import com.player.android.x.app.database.models.Series.EpisodesEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TVEpisodesAdapter extends RecyclerView.Adapter<TVEpisodesAdapter.ViewHolder> {
    /**
     * Read on every bind and by getItemCount; setItems swaps it for a new list.
     */
    public List<EpisodesEntity> items;
    /**
     * Null until the first row is created; onBindViewHolder and getThumbnail depend on it.
     */
    public Context context;
    public EpisodeItemInterface contentItemInterface;

    public TVEpisodesAdapter(List<EpisodesEntity> items, EpisodeItemInterface contentItemInterface) {
        this.items = items;
        this.contentItemInterface = contentItemInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.episode_item, parent, false);
        // RecyclerView always creates a holder before binding one, so the context is set by the
        // time onBindViewHolder uses it.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EpisodesEntity item = items.get(position);
        holder.itemName.setText(item.getEpisodeNumber()+ ". " + item.getName());

        // Three cases: a null path gives a null URL; a relative path such as "/abc.jpg" gets the
        // host prefix and the w1280 size, giving ".../t/p/w1280/abc.jpg"; a full URL containing
        // "w600_and_h900_bestv2" has that segment replaced by "w1280". The w1280 form is the
        // pattern getThumbnail rewrites.
        final String url;
        if (item.getStillPath() == null)
            url = null;
        else if (!item.getStillPath().startsWith("http"))
            url = "https://image.tmdb.org/t/p/w1280" + item.getStillPath();
        else
            url = item.getStillPath().replace("w600_and_h900_bestv2", "w1280");


        // RESOURCE caches the transformed result, so a rebind can reuse it without decoding the
        // source again.
        Glide.with(context)
                .load(url)
                .thumbnail(getThumbnail(context, url))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCorners(3))
                .into(holder.itemImage);

        holder.tvRuntime.setText( item.getRuntime()  + " min");
        holder.tvEpisodeDescription.setText(item.getOverview());

        // Passes the whole list, the position captured at bind time and the saved progress, so the
        // receiver can start at this episode and resume from that point.
        holder.itemView.setOnClickListener(view -> contentItemInterface.onClickEpisode(items, position, item.getProgress()));
        // Recycled holders may still carry the focus stroke from another row, so the background is
        // cleared on every bind.
        holder.llEpisode.setBackgroundResource(0);

        // Only the focused row shows the play icon and stroke. The 200 ms scale animates the
        // image, not the row.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                contentItemInterface.onItemFocusEpisode(item, position);
                holder.ivPlayImg.setVisibility(View.VISIBLE);
                holder.llEpisode.setBackgroundResource(R.drawable.stroke_imageview);
                holder.itemImage.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            } else {
                holder.ivPlayImg.setVisibility(View.INVISIBLE);
                holder.llEpisode.setBackgroundResource(0);
                holder.itemImage.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        });

        // Max and progress must share a unit for the bar to fill in proportion. Progress is
        // narrowed to int.
        holder.progressBar.setMax(item.getDuration());
        holder.progressBar.setProgress((int) item.getProgress());
    }

    /**
     * Rewrites "w1280" to "w200", so ".../t/p/w1280/abc.jpg" becomes ".../t/p/w200/abc.jpg". A URL
     * without "w1280" is loaded unchanged. The result is decoded at 100 px, blurred (radius 10,
     * sampling 3) and given the same 3 px corners as the main image.
     */
    public final RequestBuilder<Drawable> getThumbnail(Context context, String url) {
        String thumbnailUrl = url == null ? null : url.replace("w1280", "w200");

        return Glide.with(context)
                .load(thumbnailUrl)
                .apply(new RequestOptions().override(100))
                .transform(new BlurTransformation(10, 3), new RoundedCorners(3))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row, because no per-item diff is computed.
     */
    public void setItems(List<EpisodesEntity> seasonsEntity) {
        items = seasonsEntity;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName, tvRuntime, tvEpisodeDescription;
        public ImageView itemImage, ivPlayImg;
        public LinearLayout llEpisode;
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.tvEpisodeName);
            itemImage = itemView.findViewById(R.id.ivEpisode);
            tvRuntime = itemView.findViewById(R.id.tvRuntime);
            tvEpisodeDescription = itemView.findViewById(R.id.tvEpisodeDescription);
            ivPlayImg = itemView.findViewById(R.id.imageView5);
            progressBar = itemView.findViewById(R.id.progressBar);
            llEpisode = itemView.findViewById(R.id.llEpisode);
        }
    }
}
