/*
 * Renders user profiles as avatar tiles and turns taps into profile selection, editing or
 * creation. A tile whose name contains "Crear Perfil" is the add-profile entry: it shows a plus
 * icon, is skipped by avatar preloading and opens the creation screen. onCreateViewHolder sets the
 * shared context and secure storage fields that every bind and click helper reads, so those
 * helpers depend on a holder existing first. Profiles flagged online are dimmed and show an online
 * marker, and tapping one only produces a toast.
 */
package com.player.android.x.app.ui.adapters.profiles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Profiles.Profile;
import com.player.android.x.app.ui.activities.profiles.CreateProfileActivity;
import com.player.android.x.app.util.ProfileSelectedInterface;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;

import java.util.List;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.MyViewHolder> {

    public final List<Profile> profiles;
    public final boolean isEditMode;
    public final boolean fullMatchParent;
    public final ProfileSelectedInterface profileSelectedInterface;
    public Context context;
    public SecureStorageManager securePrefsManager;
    /**
     * Set once from the list size in the constructor; later edits to the list do not update it.
     */
    public int usedProfiles;
    public int maxProfiles;

    public ProfileAdapter(List<Profile> profiles, boolean isEditMode, boolean fullMatchParent, ProfileSelectedInterface profileSelectedInterface, int maxProfiles) {
        this.profiles = profiles;
        this.isEditMode = isEditMode;
        this.fullMatchParent = fullMatchParent;
        this.profileSelectedInterface = profileSelectedInterface;
        this.maxProfiles = maxProfiles;
        usedProfiles = profiles.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Assigns context and the storage instance on each holder creation, so both are in place
        // before the first bind reads them.
        securePrefsManager = SecureStorageManager.getInstance(context = parent.getContext());
        // fullMatchParent only picks between two item layouts, and both must contain the ids that
        // MyViewHolder looks up.
        int layoutResId = fullMatchParent ? R.layout.avatar_item : R.layout.avatar_item_secondary;
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);

        // Runs for every new holder, so each creation asks Glide to preload the avatars of all
        // non-add profiles in the list again.
        if (!profiles.isEmpty()) {
            preloadAllAvatars();
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Profile profile = profiles.get(position);
        setupViewHolder(holder, profile);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupViewHolder(MyViewHolder holder, Profile profile) {
        // Configurar nombre
        holder.nameTextView.setText(profile.getName());

        // Configurar visibilidad de edición
        holder.ivEdit.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        // Configurar borde para perfil actual
        setupActualProfileIndicator(holder, profile);

        // Cargar avatar
        setupAvatar(holder, profile);

        // Configurar interacciones
        holder.itemView.setOnClickListener(v -> handleItemClick(profile, v));
        // The focused tile is shown at full alpha and 1.2 scale, while unfocused tiles drop to 0.7
        // alpha at normal size.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> handleItemFocusChange(holder, hasFocus));
        holder.itemView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN -> v.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start();
                case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
            // Returning false leaves the event unconsumed, so the click listener still fires after
            // the press animation.
            return false;
        });

        // Both branches set values because holders are recycled; the else branch restores what the
        // inflated layout had, as captured in MyViewHolder.
        if (profile.isOnline()) {
            holder.userOnline.setVisibility(View.VISIBLE);
            holder.avatarImageView.setAlpha(0.5f);
        } else {
            holder.userOnline.setVisibility(holder.defaultOnlineVisibility);
            holder.avatarImageView.setAlpha(holder.defaultAvatarAlpha);
        }
    }

    public final void preloadAllAvatars() {
        for (Profile profile : profiles) {
            // The add-profile entry has no remote image, so it is left out of preloading.
            if (!profile.getName().contains("Crear Perfil")) {
                Glide.with(context).load(profile.getProfileImageUrl()).preload();
            }
        }
    }

    public final void setupActualProfileIndicator(MyViewHolder holder, Profile profile) {
        // Compares the stored current profile id with this profile's id; a match gets a white
        // border, and any other profile gets the layout's original border color back.
        String userProfileId = securePrefsManager.getString("profile_id");
        if (userProfileId.equals(profile.get_id())) {
            ((RoundedImageView) holder.avatarImageView).setBorderColor(ContextCompat.getColor(context, R.color.exo_white));
        } else {
            ((RoundedImageView) holder.avatarImageView).setBorderColor(holder.defaultBorderColor);
        }
    }

    public final void setupAvatar(MyViewHolder holder, Profile profile) {
        // The add entry uses a local plus icon tinted white, while other profiles load their
        // remote avatar with the decoded image cached on disk.
        if (profile.getName().contains("Crear Perfil")) {
            holder.avatarImageView.setImageResource(R.drawable.baseline_add_24);
            holder.avatarImageView.setColorFilter(ContextCompat.getColor(context, R.color.exo_white));
        } else {
            Glide.with(context)
                    .load(profile.getProfileImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.avatarImageView);
        }
    }

    public final void handleItemClick(Profile profile, View v) {
        // The tile grows to 1.2 before any branch runs; only the online path scales it back, and
        // the other paths leave it enlarged while another screen or the callback takes over.
        v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start();

        if (profile.isOnline()) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            showProfileInUseToast();
            return;
        }

        // In edit mode every tile, the add entry included, opens CreateProfileActivity with
        // editing set and that profile's id, avatar and name as extras.
        if (isEditMode) {
            startCreateProfileActivity(profile, true);
        } else {
            handleNormalModeClick(profile);
        }
    }

    public final void showProfileInUseToast() {
        Toast.makeText(context, "Este perfil ya está siendo utilizado. Crea o utiliza otro.", Toast.LENGTH_SHORT).show();
    }

    public final void startCreateProfileActivity(Profile profile, boolean isEditing) {
        Intent intent = new Intent(context, CreateProfileActivity.class);
        intent.putExtra("editing_mode", isEditing);

        if (isEditing) {
            intent.putExtra("profile_id", profile.get_id());
            intent.putExtra("profile_avatar", profile.getProfileImageUrl());
            intent.putExtra("name", profile.getName());
        }

        // Finishes the hosting screen right after starting the editor, which is why context has to
        // be an Activity here.
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public final void handleNormalModeClick(Profile profile) {
        // Outside edit mode the add entry opens the creator without profile extras, and a profile
        // that is not online goes to the callback with its id, avatar URL, name and context.
        if (profile.getName().contains("Crear Perfil")) {
            startCreateProfileActivity(profile, false);
        } else if (!profile.isOnline()) {
            profileSelectedInterface.onProfileSelected(profile.get_id(), profile.getProfileImageUrl(), profile.getName(), context);
        } else {
            showProfileInUseToast();
        }
    }

    public final void handleItemFocusChange(MyViewHolder holder, boolean hasFocus) {
        float alpha = hasFocus ? 1.0f : 0.7f;
        float scale = hasFocus ? 1.2f : 1.0f;

        holder.itemView.setAlpha(alpha);
        holder.itemView.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(200)
                .start();
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameTextView;
        public final ImageView avatarImageView;
        public final ImageView ivEdit;
        public final ImageView userOnline;
        /**
         * These three defaults are read once from the freshly inflated layout, so a recycled tile
         * can get back its original marker visibility, alpha and border. The cast means the
         * layout's avatar view must be a RoundedImageView.
         */
        private final int defaultOnlineVisibility;
        private final float defaultAvatarAlpha;
        private final int defaultBorderColor;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.tvProfileName);
            avatarImageView = itemView.findViewById(R.id.ivProfileImage);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            userOnline = itemView.findViewById(R.id.userOnline);
            defaultOnlineVisibility = userOnline.getVisibility();
            defaultAvatarAlpha = avatarImageView.getAlpha();
            defaultBorderColor = ((RoundedImageView) avatarImageView).getBorderColor();
        }
    }
}
