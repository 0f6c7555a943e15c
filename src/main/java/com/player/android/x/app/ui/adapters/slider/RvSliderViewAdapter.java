/*
 * Shows a horizontal list of slider entries, each a full-width image with an optional title logo,
 * and opens the details screen when an entry is tapped. Each image URL joins a fixed image base,
 * the quality segment given at construction and the entry's path. The constructor warms Glide's
 * cache with every entry's image before any row binds. Holders are inner classes that read the
 * adapter's context, list and quality, so binding and click handling both index into the list
 * passed in.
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

public class RvSliderViewAdapter extends RecyclerView.Adapter<RvSliderViewAdapter.SliderViewHolder> {

    public final Context context;
    public final List<SliderDB> sliderList;
    public final String quality;

    public RvSliderViewAdapter(Context context, List<SliderDB> sliderList, String quality) {
        this.context = context;
        this.sliderList = sliderList;
        this.quality = quality;
        // Runs in the constructor, so requests start as soon as the adapter exists. It builds the
        // same URL string that bind uses, e.g. quality w780 and path /a.jpg give
        // .../t/p/w780/a.jpg.
        preloadImages();


    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_slider, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        SliderDB dataModel = sliderList.get(position);
        holder.bind(dataModel);
    }

    @Override
    public int getItemCount() {
        return sliderList.size();
    }

    public final void preloadImages() {
        for (SliderDB dataModel : sliderList) {
            String url = "https://image.tmdb.org/t/p/" + quality + dataModel.getImage();
            Glide.with(context).load(url).preload();
        }
    }

    public class SliderViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, ivLogoMovie;

        public SliderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView4);
            ivLogoMovie = itemView.findViewById(R.id.ivLogoMovie);
            // The listener is attached once per holder rather than on each bind, so it reads the
            // holder's current adapter position at tap time instead of a position captured during
            // binding.
            setupClickListeners(itemView);
        }

        public void bind(SliderDB dataModel) {
            String imageUrl = "https://image.tmdb.org/t/p/" + quality + dataModel.getImage();
            Glide.with(context)
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.placeholder)
                    .into(imageView);

            String logoUrl = "https://image.tmdb.org/t/p/" + quality + dataModel.getLogoImage();

            // Logos ending in .svg go through GlideToVectorYou, which here needs the context cast
            // to an Activity, so the adapter must be built with an Activity context or the cast
            // throws ClassCastException.
            if (logoUrl.endsWith(".svg")) {
                GlideToVectorYou.justLoadImage((Activity) context, Uri.parse(logoUrl), ivLogoMovie);
            } else {
                Glide.with(context)
                        .load(logoUrl)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .error(R.drawable.placeholder)
                        .into(ivLogoMovie);
            }

            // تحقق إذا كانت قيمة صورة الشعار فارغة أو غير صالحة

            if (dataModel.getLogoImage() == null || dataModel.getLogoImage().isEmpty() || dataModel.getLogoImage().equals("/")) {
                // Visibility is set on both branches because holders are recycled. A view hidden
                // for an entry without a logo must be shown again when it is bound to an entry
                // that has one.
                ivLogoMovie.setVisibility(View.GONE);
            } else {
                ivLogoMovie.setVisibility(View.VISIBLE);

            }
        }

        public final void setupClickListeners(View itemView) {
            itemView.setOnClickListener(v -> openDetailsActivity(getAdapterPosition()));
        }

        public final void openDetailsActivity(int position) {
            context.startActivity(new Intent(context, DetailsActivity.class)
                    .putExtra("id", sliderList.get(position).getIdOfContent())
                    .putExtra("type", sliderList.get(position).getType()));
            ((Activity) context).overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        }
    }
}
