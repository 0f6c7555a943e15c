/*
 * Shows a list of ProfileWeb avatars as tiles, each with its name and an image loaded by Glide. A
 * tap hands the tile's URL to the AvatarSelection callback, together with the editing flag,
 * profile id, name and avatar that the constructor received. The adapter passes those values on
 * without reading them. The Context used for Glide is captured in onCreateViewHolder, so it stays
 * null until the first tile has been created. A focused tile brings its list to its position,
 * turns fully opaque and grows. A tile that loses focus fades to 0.7 alpha and shrinks back.
 */
package com.player.android.x.app.ui.adapters.profiles.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Profiles.ProfileWeb;
import com.player.android.x.app.ui.interfaces.AvatarSelection;

import java.util.List;

public class ProfileItemAdapter extends RecyclerView.Adapter<ProfileItemAdapter.ViewHolder> {
    public List<ProfileWeb> items;
    public AvatarSelection avatarSelection;
    /**
     * Set from the parent view in onCreateViewHolder, not in the constructor. preloadAllAvatars
     * and onBindViewHolder both pass it to Glide.with.
     */
    public Context context;
    public boolean editing_mode;
    public String name;
    public String profile_id;
    public String profile_avatar;

    public ProfileItemAdapter(List<ProfileWeb> items, AvatarSelection avatarSelection, boolean editing_mode, String profile_id, String name, String profile_avatar) {
        this.items = items;
        this.avatarSelection = avatarSelection;
        this.editing_mode = editing_mode;
        this.profile_id = profile_id;
        this.name = name;
        this.profile_avatar = profile_avatar;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item_third, parent, false);
        context = parent.getContext();

        return new ViewHolder(view);
    }

    /**
     * Starts one Glide preload per item URL to warm the cache before tiles are shown. It needs
     * context to be set, so it must be called after onCreateViewHolder has run at least once.
     */
    public final void preloadAllAvatars() {
        for (ProfileWeb img : items) {
            Glide.with(context)
                    .load(img.getUrl())
                    .preload();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProfileWeb item = items.get(position);
        holder.itemName.setText(item.getName());
        Glide.with(context)
                .load(item.getUrl())
                .into(holder.itemImage);

        holder.itemView.setOnClickListener(v -> {
            // The lambda captures the bound item, so a recycled holder gets a fresh listener with
            // its new item on every bind.
            avatarSelection.onAvatarSelected(item.getUrl(), editing_mode, profile_id, name, profile_avatar);
        });

        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Scroll the parent RecyclerView to the focused item's position
                LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) v.getParent()).getLayoutManager();
                // The position is read when focus arrives, not captured at bind time, so it stays
                // correct if items move after binding.
                layoutManager.smoothScrollToPosition((RecyclerView) v.getParent(), null, holder.getAbsoluteAdapterPosition());

                // Apply focus scaling effect
                holder.itemView.setAlpha(1f);
                holder.itemView.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            } else {
                holder.itemView.setAlpha(0.7f);
                holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }

        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the name and image views once per inflated tile, so binds only set their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView itemName;
        public ImageView itemImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.tvProfileName);
            itemImage = itemView.findViewById(R.id.ivProfileImage);
        }
    }
}
