/*
 * Binds slider entries to the banner-and-logo row layout and opens the details screen on tap,
 * doing all its work in onBindViewHolder. Its static holder only caches the two image views. Paths
 * that already begin with http are used as they are; others get the image base and the quality
 * segment as a prefix. A logo ending in .svg is loaded through GlideToVectorYou instead of Glide.
 */
package com.player.android.x.app.ui.adapters.slider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Slider.SliderDB;
import com.player.android.x.app.ui.activities.DetailsActivity;

import java.util.List;

public class SliderViewAdapter extends RecyclerView.Adapter<SliderViewAdapter.SliderViewHolder> {

    public final Context context;
    public List<SliderDB> dataModels;
    public final String QUALITY;

    public SliderViewAdapter(Context viewPagerActivity, List<SliderDB> categoryItemList, String tmdbImageQuality) {
        this.context = viewPagerActivity;
        this.dataModels = categoryItemList;
         QUALITY = tmdbImageQuality;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_slider, viewGroup, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder viewHolder, int position) {
        String Url =dataModels.get(position).getBannerImage();
        String logo =dataModels.get(position).getLogoImage();
        if (!Url.startsWith("http"))
            Url="https://image.tmdb.org/t/p/"+QUALITY+Url;

        if (!logo.startsWith("http"))
            logo="https://image.tmdb.org/t/p/"+QUALITY+logo;
        Glide.with(context)
                .load(Url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewHolder.imageView);

        // The .svg test runs on the final URL, so it covers both prefixed and absolute logo paths.
        // The vector loader needs the context to be an Activity.
        if (logo.endsWith(".svg"))
            GlideToVectorYou
                    .justLoadImage((Activity) context, Uri.parse(logo), viewHolder.iv_logo_movie);
        else
        Glide.with(context)
                .load(logo)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(viewHolder.iv_logo_movie);




        // A new listener replaces the previous one on every bind. It looks up the entry by the
        // position captured at bind time to fill the id and type extras.
        viewHolder.itemView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, DetailsActivity.class)
                    .putExtra("id",dataModels.get(position).getIdOfContent())
                    .putExtra("type",dataModels.get(position).getType())
            );
            ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }

    @Override
    public int getItemCount() {
        return dataModels.size();
    }

    public static class SliderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView iv_logo_movie;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView4);
            iv_logo_movie = itemView.findViewById(R.id.ivLogoMovie);

        }
    }
}
