/*
 * Displays profiles as avatar tiles and sends a click on a tile to one of three outcomes. In edit
 * mode, a click opens TVCreateProfileActivity filled with that profile's id, avatar and name.
 * Outside edit mode, a profile whose name contains "Crear Perfil" opens the same activity in
 * create mode. Any other profile goes to the ProfileSelectedInterface callback, unless it is
 * flagged online, in which case a toast refuses it. The Context used by binding and by the
 * listeners is captured in onCreateViewHolder.
 */
package com.player.android.x.app.androidtv.adapters.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.activities.profiles.TVCreateProfileActivity;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.util.ProfileSelectedInterface;

import java.util.List;

public class TVProfileAdapter extends RecyclerView.Adapter<TVProfileAdapter.MyViewHolder> {

    public final List<Profile> Profiles;
    public final boolean isEditMode;
    /**
     * Picks the row layout: true inflates avatar_item and false inflates avatar_item_secondary.
     * The same layout is used for every row.
     */
    public final boolean fullMatchParent;
    public final ProfileSelectedInterface profileSelectedInterface;
    /**
     * Set from the parent each time onCreateViewHolder runs, and read by onBindViewHolder and the
     * click handler. It is null until the first holder has been created.
     */
    public Context context;
    public int MaxProfiles;

    public TVProfileAdapter(List<Profile> Profiles, boolean isEditMode, boolean fullMatchParent, ProfileSelectedInterface profileSelectedInterface, int maxProfiles) {
        this.Profiles = Profiles;
        this.isEditMode = isEditMode;
        this.fullMatchParent = fullMatchParent;
        this.profileSelectedInterface = profileSelectedInterface;
        this.MaxProfiles = maxProfiles;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (fullMatchParent) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.avatar_item_secondary, parent, false);
        }
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Profile profile = Profiles.get(position);
        holder.nameTextView.setText(profile.getName());

        if (isEditMode) {
            holder.ivEdit.setVisibility(View.VISIBLE);
        } else {
            holder.ivEdit.setVisibility(View.GONE);
        }

        // A name containing "Crear Perfil" marks the add-profile tile, which shows a white-tinted
        // plus icon instead of a loaded avatar.
        if (profile.getName().contains("Crear Perfil")) {
            holder.avatarImageView.setImageResource(R.drawable.baseline_add_24);
            holder.avatarImageView.setColorFilter(context.getResources().getColor(R.color.exo_white));
        } else {
            // Holders are recycled, so a holder that last showed the add tile would keep its white
            // tint over a real avatar without this call.
            holder.avatarImageView.clearColorFilter();
            Glide.with(context)
                    .load(profile.getProfileImageUrl())
                    .into(holder.avatarImageView);
        }

        holder.avatarImageView.setOnClickListener(v -> {
            if (isEditMode) {
                Intent intent = new Intent(context, TVCreateProfileActivity.class);
                intent.putExtra("editing_mode", true);
                intent.putExtra("profile_id", profile.get_id());
                intent.putExtra("profile_avatar", profile.getProfileImageUrl());
                intent.putExtra("name", profile.getName());
                // The cast on the next step requires the hosting context to be an Activity.
                // Finishing it means back navigation from the editor does not return to this list.
                context.startActivity(intent);
                ((Activity) context).finish();
            } else if (profile.getName().contains("Crear Perfil")) {
                Intent intent = new Intent(context, TVCreateProfileActivity.class);
                intent.putExtra("editing_mode", false);
                context.startActivity(intent);
                ((Activity) context).finish();
            } else {
                // A profile flagged online cannot be selected; the user gets a short toast and the
                // callback is not called.
                if (!profile.isOnline()) {
                    profileSelectedInterface.onProfileSelected(profile.get_id(), profile.getProfileImageUrl(), profile.getName(), context);
                } else {
                    Toast.makeText(context, "Este perfil ya esta siendo utilizado. Crea o utiliza otro.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Manejo del foco
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.itemView.setAlpha(1.0f);
                holder.itemView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();
            } else {
                holder.itemView.setAlpha(0.6f);
                holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        });

        // Repeats the row's focus effect for the avatar, so the tile grows to 1.2x at full opacity
        // whichever of the two views gets focus, and drops back to 1.0x at 0.6 alpha when it loses
        // focus.
        holder.avatarImageView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.itemView.setAlpha(1.0f);
                holder.itemView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();
            } else {
                holder.itemView.setAlpha(0.6f);
                holder.itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
        });

        // The online marker and a 0.5 alpha avatar flag a profile that cannot be selected. The
        // else branch resets both, so a recycled holder does not carry them over.
        if (profile.isOnline()) {
            holder.userOnline.setVisibility(View.VISIBLE);
            holder.avatarImageView.setAlpha(0.5f);
        } else {
            holder.userOnline.setVisibility(View.GONE);
            holder.avatarImageView.setAlpha(1.0f);
        }
    }

    @Override
    public int getItemCount() {
        return Profiles.size();
    }

    /**
     * Looks up the four views once per inflated row. Both item layouts must contain these ids, or
     * the fields are null and binding fails.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public ImageView avatarImageView;
        public ImageView userOnline;
        public ImageView ivEdit;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.tvProfileName);
            avatarImageView = itemView.findViewById(R.id.ivProfileImage);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            userOnline = itemView.findViewById(R.id.userOnline);
        }
    }
}
