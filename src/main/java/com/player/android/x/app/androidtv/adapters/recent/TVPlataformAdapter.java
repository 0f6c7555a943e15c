/*
 * Shows platform logos in a RecyclerView. Focusing a logo reports its parent list to the
 * FeedAdapterInterface, enlarges the logo and scrolls the outer feed back to its top. Clicking a
 * logo opens TVPlataformActivity with that platform's id and name.
 */
package com.player.android.x.app.androidtv.adapters.recent;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.plataform.TVPlataformActivity;
import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.ui.interfaces.FeedAdapterInterface;

import java.util.List;

public class TVPlataformAdapter extends RecyclerView.Adapter<TVPlataformAdapter.ItemPlataformViewHolder> {

    public final Context context;
    public final List<Plataform> items;
    public final RecyclerView mainRecycler;
    public final FeedAdapterInterface listener;

    public TVPlataformAdapter(Context context, List<Plataform> items, RecyclerView mainRecycler, FeedAdapterInterface listener) {
        this.context = context;
        this.items = items;
        this.mainRecycler = mainRecycler;
        this.listener = listener;
    }

    @Override
    public ItemPlataformViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.plataform_item, parent, false);
        return new ItemPlataformViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemPlataformViewHolder holder, int position) {
        Plataform item = items.get(position);

        // RESOURCE disk caching stores the decoded logo, so later binds of the same URL can load
        // it from disk.
        Glide.with(context)
                .load(item.getLogo_path())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imageView);

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            // The callback runs on both focus gain and focus loss and receives the RecyclerView
            // that contains this item. The cast assumes the item view is a direct child of a
            // RecyclerView.
            listener.platformOnFocus((RecyclerView) holder.itemView.getParent());
            if (hasFocus) {
                holder.itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start();
                checkIfRecyclerViewIsAtTop();
            } else {
                holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        });

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, TVPlataformActivity.class);
            intent.putExtra("plataformId", item.getProvider_id());
            intent.putExtra("plataformName", item.getProvider_name());
            // NEW_TASK lets the start succeed even when the stored context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    /**
     * canScrollVertically(-1) is true only when the outer feed is scrolled down from its top, so
     * the jump to position 0 happens only then. A null mainRecycler makes this a no-op.
     */
    public final void checkIfRecyclerViewIsAtTop() {
        if (mainRecycler != null && mainRecycler.canScrollVertically(-1)) {
            mainRecycler.scrollToPosition(0);
        }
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
