/*
 * Shows each Plataform as a logo in a horizontal strip. Glide loads each logo with a cross-fade
 * and keeps the decoded image in its disk cache. Tapping a logo starts PlataformActivity, passing
 * the provider id and name as intent extras. All views are inflated and loaded through the Context
 * given to the constructor rather than through the parent view.
 */
package com.player.android.x.app.ui.adapters.recent;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.ui.activities.PlataformActivity;

import java.util.List;

public class PlataformAdapter extends RecyclerView.Adapter<PlataformAdapter.ItemPlataformViewHolder> {
    public final List<Plataform> items;
    public final Context context;

    public PlataformAdapter(Context context, List<Plataform> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ItemPlataformViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context instead of parent.getContext(), so layout resources
        // resolve against whatever Context the caller supplied.
        View view = LayoutInflater.from(context).inflate(R.layout.plataform_item, parent, false);
        return new ItemPlataformViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemPlataformViewHolder holder, int position) {
        final Plataform item = items.get(position);
        Glide.with(context)
                .load(item.getLogo_path())
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imageView);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PlataformActivity.class);
            // The extra keys are plain strings, and the receiving screen must use the same
            // spelling to read them.
            intent.putExtra("plataformId", item.getProvider_id());
            intent.putExtra("plataformName", item.getProvider_name());
            // NEW_TASK lets startActivity succeed even when the stored context is not an Activity.
            // Without it, a non-Activity context would throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemPlataformViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ItemPlataformViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.plataform_iv);
        }
    }
}
