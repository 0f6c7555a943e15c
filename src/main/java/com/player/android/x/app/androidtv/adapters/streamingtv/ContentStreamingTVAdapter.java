/*
 * Fills a list of channel tiles with a title, an image and a favorite heart, and forwards clicks,
 * focus and favorite actions to a ContentItemInterface. The owning screen replaces the list
 * through setStreamingContentList and flips a channel's favorite flag with
 * updateFavoriteItemStatus, which rebinds that tile so its heart icon changes. It marks a tile as
 * loading through setChannelLoading, which looks the tile up in the binding's channel
 * RecyclerView. A focused tile goes to full opacity, is marked selected and is scrolled to with
 * CustomSmoothScroller; a tile that loses focus is dimmed to half opacity. Long-click favoriting
 * is set up only when isTvMode is true.
 */
package com.player.android.x.app.androidtv.adapters.streamingtv;

import android.content.Context;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.interfaces.ContentItemInterface;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.databinding.FragmentStreamingtvBinding;
import com.player.android.x.app.util.CustomSmoothScroller;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.ChannelViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.ArrayList;
import java.util.List;

public class ContentStreamingTVAdapter extends RecyclerView.Adapter<ContentStreamingTVAdapter.MyViewHolder> {

    public List<ChannelsDB> streamingContentList = new ArrayList<>();
    public final ChannelViewModel channelViewModel;
    public final ProfileViewModel profileViewModel;
    public Context context;
    public final ContentItemInterface clickListener;
    public final FragmentStreamingtvBinding binding;
    public final SecureStorageManager securePrefsManager;

    /**
     * Fixed at construction; when false, tiles get no long-click listener and favoriting is
     * reached only through the heart icon.
     */
    public boolean isTvMode = false;

    public ContentStreamingTVAdapter(ChannelViewModel channelViewModel, ProfileViewModel profileViewModel, ContentItemInterface clickListener, FragmentStreamingtvBinding binding, boolean isTvMode) {
        this.channelViewModel = channelViewModel;
        this.profileViewModel = profileViewModel;
        this.clickListener = clickListener;
        this.binding = binding;

        securePrefsManager = SecureStorageManager.getInstance(context);
        this.isTvMode = isTvMode;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_channel_landscape, parent, false);
        // Set when the first holder is created and null until then.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    public void setStreamingContentList(List<ChannelsDB> streamingContentList) {
        this.streamingContentList = streamingContentList;
        notifyDataSetChanged();
    }

    /**
     * Toggles the flag on the stored ChannelsDB object in place. Example: a channel with
     * isFavorite true becomes false, and the rebind shows the outline heart. The index must lie
     * inside the current list, or get throws.
     */
    public void updateFavoriteItemStatus(int currentItemIndex) {
        streamingContentList.get(currentItemIndex).setFavorite(!streamingContentList.get(currentItemIndex).isFavorite());
        notifyItemChanged(currentItemIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads the holder's current adapter position instead of the position argument; bind
        // receives the same value and captures it in its click listeners.
        ChannelsDB channel = streamingContentList.get(holder.getAbsoluteAdapterPosition());
        holder.bind(channel, clickListener, holder.getAbsoluteAdapterPosition());

        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                performSmoothScroll(view, holder);
                holder.viewItemChannel.setSelected(true); // Set as selected when focused
                view.setAlpha(1.0f);
                // Focus is reported to the listener only when it is gained, together with the
                // tile's current position.
                clickListener.onItemFocus(channel, holder.getAbsoluteAdapterPosition());
            } else {
                holder.viewItemChannel.setSelected(false); // Reset when focus is lost
                view.setAlpha(0.5f); // Reduce transparency when focus is lost
            }
        });

        // Without TV mode, binding stops here and the tile gets no long-click listener.
        if (!isTvMode) {
            return;
        }

        // Set a long click listener
        holder.itemView.setOnLongClickListener(v -> {
            clickListener.onFavoriteClick(channel, holder.getAbsoluteAdapterPosition());
            return true; // Return true if the callback consumed the long click
        });
    }

    @Override
    public int getItemCount() {
        return streamingContentList.size();
    }

    /**
     * Makes the tile's position the target of a CustomSmoothScroller on the RecyclerView that
     * directly holds it. It returns silently when the parent or its layout manager is missing, and
     * any exception, such as a failed cast, is swallowed so focus handling goes on.
     */
    public final void performSmoothScroll(View v, @NonNull MyViewHolder holder) {
        try {
            RecyclerView recyclerView = (RecyclerView) v.getParent();
            if (recyclerView == null) return;
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            if (layoutManager == null) return;
            CustomSmoothScroller smoothScroller = new CustomSmoothScroller(recyclerView.getContext());
            smoothScroller.setTargetPosition(holder.getAbsoluteAdapterPosition());
            layoutManager.startSmoothScroll(smoothScroller);
        }catch (Exception ignored){

        }
    }

    public void setChannelLoading(int lastPlayedChannel, boolean isFavorite) {
        // Returns null when that position has no laid-out holder, for example when the tile is
        // scrolled off screen, and setLoadingItem then does nothing. The second argument decides
        // whether the loading state is shown or cleared.
        MyViewHolder currentViewHolder = (MyViewHolder) binding.recyclerViewChannels.findViewHolderForAdapterPosition(lastPlayedChannel);
        setLoadingItem(isFavorite, currentViewHolder);
    }

    public void setLoadingItem(boolean isVisible, MyViewHolder holder) {
        if (holder == null) return;
        // The loading state dims the title and image to 0.2 alpha and shows the progress bar;
        // clearing it restores full alpha and removes the bar from layout.
        if (isVisible) {
            holder.nameTextView.setAlpha(0.2f);
            holder.avatarImageView.setAlpha(0.2f);
            holder.loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            holder.nameTextView.setAlpha(1f);
            holder.avatarImageView.setAlpha(1f);
            holder.loadingProgressBar.setVisibility(View.GONE);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public ImageView avatarImageView, ivEdit, ivChannelFavourite;
        public View viewItemChannel;
        public ProgressBar loadingProgressBar;

        public MyViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.tvChannelTitle);
            avatarImageView = view.findViewById(R.id.ivChannelImage);
            ivEdit = view.findViewById(R.id.ivEdit);
            viewItemChannel = view.findViewById(R.id.viewItemChannel);
            ivChannelFavourite = view.findViewById(R.id.ivChannelFavourite);
            loadingProgressBar = view.findViewById(R.id.loadingProgressBar);
        }

        public void bind(ChannelsDB channel, ContentItemInterface clickListener, int position) {
            nameTextView.setText(channel.getTitle());
            // Images fade in with a cross-fade, and Glide keeps the decoded resource in its disk
            // cache.
            Glide.with(avatarImageView.getContext())
                    .load(channel.getImage())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(avatarImageView);

            // The listeners capture the position passed at bind time, so after items shift a click
            // reports the old index until the tile is rebound.
            itemView.setOnClickListener(v -> clickListener.onClick(channel, position));

            // Shows the filled heart for a favorite and the outline otherwise, so the rebind
            // triggered by updateFavoriteItemStatus swaps the icon.
            ivChannelFavourite.setImageResource(channel.isFavorite() ? R.drawable.baseline_favorite_24 : R.drawable.baseline_favorite_border_24);
            ivChannelFavourite.setOnClickListener(v -> clickListener.onFavoriteClick(channel, position));
        }
    }
}
