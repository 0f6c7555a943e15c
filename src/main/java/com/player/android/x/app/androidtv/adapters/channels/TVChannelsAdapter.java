package com.player.android.x.app.androidtv.adapters.channels;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;
import com.player.android.x.app.IntentUtil;
import com.player.android.x.app.PlayerActivity;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.fragments.streamingtv.TVStreamingFragment;
import com.player.android.x.app.androidtv.interfaces.ContentItemInterface;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.databinding.FragmentStreamingtvBinding;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.shared.exo.MetadataExtras;
import com.player.android.x.app.ui.fragments.channels.WebViewFragment;
import com.player.android.x.app.util.CustomSmoothScroller;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.ChannelViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit2.Call;

/**
 * Adapter class for managing and displaying TV channels in a RecyclerView.
 * <p>
 * This adapter is responsible for handling channel data, setting up the
 * view holder, managing user interactions such as selecting and playing channels,
 * and handling favorite actions.
 */
public class TVChannelsAdapter extends RecyclerView.Adapter<TVChannelsAdapter.MyViewHolder> {

    public List<ChannelsDB> Channels = new ArrayList<>();
    public List<MediaItem> categoryItems = new ArrayList<>();
    public Context context;
    public final ContentItemInterface clickListener;
    public SimpleExoPlayer player;
    public final ChannelViewModel channelViewModel;
    public Call<ChannelsDB> callChannel;
    public final ProfileViewModel profileViewModel;
    public final SecureStorageManager securePrefsManager;
    public final FragmentStreamingtvBinding binding;
    public final WebViewFragment webViewFragment;
    public final FragmentManager childFragmentManager;

    /**
     * Constructs a TVChannelsAdapter.
     *
     * @param profileViewModel       The ViewModel for managing user profile data.
     * @param channelViewModel       The ViewModel for managing channel data.
     * @param context                The context of the activity or fragment.
     * @param tvChannelsFragment     The fragment that receives item click events.
     * @param binding                The Data binding object for the fragment layout.
     * @param webViewFragment        The fragment used to show web channels.
     * @param childFragmentManager   Child fragment manager to handle fragments.
     */
    public TVChannelsAdapter(
            ProfileViewModel profileViewModel,
            ChannelViewModel channelViewModel,
            Context context,
            TVStreamingFragment tvChannelsFragment,
            FragmentStreamingtvBinding binding,
            WebViewFragment webViewFragment,
            FragmentManager childFragmentManager
    ) {
        this.context = context;
        this.securePrefsManager = SecureStorageManager.getInstance(context);
        this.binding = binding;
        this.webViewFragment = webViewFragment;
        this.childFragmentManager = childFragmentManager;
        this.clickListener = tvChannelsFragment;
        this.profileViewModel = profileViewModel;
        this.channelViewModel = channelViewModel;
    }

    /**
     * Returns the list of channels managed by this adapter.
     *
     * @return A list of channels.
     */
    public List<ChannelsDB> getChannels() {
        return Channels;
    }

    /**
     * Sets the list of channels for the adapter and updates the media items in the player.
     *
     * @param channels The list of channels to be set.
     */
    public void setChannels(List<ChannelsDB> channels) {
        Channels = channels;
        categoryItems = createItems(channels);
        // Items reach the player here only when the first channel's master key is non-null and
        // empty; with a null or non-empty key on that channel, the player keeps its previous list
        // until validatePin pushes categoryItems. This branch needs setPlayer to have been called
        // first.
        if (!channels.isEmpty() && channels.get(0).getMaster_key() != null &&
                channels.get(0).getMaster_key().isEmpty()) {
            player.setMediaItems(categoryItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the media player instance for the adapter.
     *
     * @param player The SimpleExoPlayer instance.
     */
    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    /**
     * Creates a new ViewHolder for the RecyclerView.
     *
     * @param parent   The parent ViewGroup.
     * @param viewType The view type of the new View.
     * @return A new MyViewHolder instance.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_channel_landscape, parent, false);
        // The context is replaced with the RecyclerView's context. The observe calls below cast it
        // to LifecycleOwner, so it must be an Activity or other LifecycleOwner.
        context = parent.getContext();
        return new MyViewHolder(view);
    }

    /**
     * Binds data to the view holder at the specified position.
     *
     * @param holder   The MyViewHolder instance to bind data to.
     * @param position The position of the item in the dataset.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The channel is looked up by the holder's current adapter position, while the focus
        // handler below uses the position passed to this bind.
        ChannelsDB channel = Channels.get(holder.getAbsoluteAdapterPosition());
        holder.bind(channel, clickListener, holder.getAbsoluteAdapterPosition());

        // Focus gain scrolls the row into view and then starts either the PIN dialog or playback.
        // Focus loss dims the row and cancels any pending channel request.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                performSmoothScroll(v, holder);
                holder.viewItemChannel.setSelected(true);
                v.setAlpha(1.0f);
                evaluateItemFocus(channel, holder, position);
            } else {
                holder.viewItemChannel.setSelected(false);
                v.setAlpha(0.5f);
                cancelRequest();
            }
        });

        holder.itemView.setOnLongClickListener(view -> {
            handleFavorite(holder, channel);
            // Returning true consumes the long press, so it toggles the favorite without also
            // firing the item's click listener.
            return true;
        });
    }

    /**
     * Performs a smooth scroll to ensure the focused item is visible in the RecyclerView.
     *
     * @param view   The view that gained focus.
     * @param holder The ViewHolder for the focused item.
     */
    public final void performSmoothScroll(View view, MyViewHolder holder) {
        try {
            // Any failure here leaves the scroll position unchanged, including a parent that is
            // not a RecyclerView or a layout manager that is not linear.
            RecyclerView recyclerView = (RecyclerView) view.getParent();
            if (recyclerView == null) return;

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                CustomSmoothScroller smoothScroller = new CustomSmoothScroller(recyclerView.getContext());
                smoothScroller.setTargetPosition(holder.getAbsoluteAdapterPosition());
                layoutManager.startSmoothScroll(smoothScroller);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the focus change for the item view.
     *
     * @param v                The view that gained or lost focus.
     * @param itemViewHasFocus True if the view has focus, false otherwise.
     * @param holder           The ViewHolder for the item.
     * @param channel          The channel data for the item.
     * @param itemPosition     The position of the item in the dataset.
     */
    public final void itemViewFocusHandler(View v, boolean itemViewHasFocus, MyViewHolder holder, ChannelsDB channel, int itemPosition) {
        if (itemViewHasFocus) {
            // A focused row is fully opaque and scaled to 110%. An unfocused row goes back to 50%
            // opacity at normal size.
            animateItemView(1.0f, 1.1f, 1.1f, holder.itemView);
            holder.viewItemChannel.setSelected(true);
            evaluateItemFocus(channel, holder, itemPosition);
        } else {
            animateItemView(0.5f, 1.0f, 1.0f, holder.itemView);
            holder.viewItemChannel.setSelected(false);
            cancelRequest();
        }
    }

    /**
     * Evaluates the focus on an item and handles requests accordingly.
     *
     * @param channel      The channel data.
     * @param holder       The ViewHolder for the item.
     * @param itemPosition The position of the item in the dataset.
     */
    public final void evaluateItemFocus(ChannelsDB channel, MyViewHolder holder, int itemPosition) {
        if (hasPin(channel)) {
            requestPinAndValidate(channel, holder);
        } else {
            handleChannelUpdate(channel, holder, itemPosition);
        }
    }

    /**
     * Checks if the channel has a master key (PIN).
     *
     * @param channel The channel data.
     * @return True if the channel has a PIN, false otherwise.
     */
    public final boolean hasPin(ChannelsDB channel) {
        // A null or empty master key means the channel has no PIN.
        return channel.getMaster_key() != null && !channel.getMaster_key().isEmpty();
    }

    /**
     * Requests and validates a PIN for a channel.
     *
     * @param channel The channel data.
     * @param holder  The ViewHolder for the item.
     */
    public final void requestPinAndValidate(ChannelsDB channel, MyViewHolder holder) {
        showPinDialog(channel.getMaster_key(), channel, holder.getAbsoluteAdapterPosition());
    }

    /**
     * Handles the update of channel information.
     *
     * @param channel      The channel data.
     * @param holder       The ViewHolder for the item.
     * @param itemPosition The position of the item in the dataset.
     */
    public final void handleChannelUpdate(ChannelsDB channel, MyViewHolder holder, int itemPosition) {
        // Channels flagged with getUpdateAtPlay are refetched before playing. All others play from
        // the data already in the list.
        if (channel.getUpdateAtPlay()) {
            fetchChannelInfo(channel, itemPosition, holder);
        } else {
            prepareChannelForDisplay(channel, itemPosition, holder);
        }
    }

    /**
     * Prepares the channel for display.
     *
     * @param channel      The channel data.
     * @param itemPosition The position of the item in the dataset.
     * @param holder       The ViewHolder for the item.
     */
    public final void prepareChannelForDisplay(ChannelsDB channel, int itemPosition, MyViewHolder holder) {
        evaluateKindOfChannel(channel, itemPosition);
    }

    /**
     * Cancels any ongoing request for channel data.
     */
    public final void cancelRequest() {
        // The call is nulled after cancel, so a second focus loss does nothing.
        if (callChannel != null) {
            callChannel.cancel();
            callChannel = null;
        }
    }

    /**
     * Animates the item view for focus change.
     *
     * @param alpha The alpha value to set.
     * @param scaleX The X scale value for animation.
     * @param scaleY The Y scale value for animation.
     * @param view   The view to animate.
     */
    public final void animateItemView(float alpha, float scaleX, float scaleY, View view) {
        view.setAlpha(alpha);
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(200).start();
    }

    /**
     * Fetches information for the specified channel.
     *
     * @param channel      The channel data.
     * @param itemPosition The position of the item in the dataset.
     * @param holder       The ViewHolder for the item.
     */
    public final void fetchChannelInfo(ChannelsDB channel, int itemPosition, MyViewHolder holder) {
        setLoadingItem(true, holder);
        // A fresh copy of the channel is fetched and shown before playback, only if the row still
        // has focus. A null result shows an error toast instead, and the loading state is cleared
        // in both cases. The observer is removed after its first emission.
        final LiveData<ChannelsDB> channelData = channelViewModel.getChannel(channel.getId());
        channelData.observe((LifecycleOwner) context, new Observer<ChannelsDB>() {
            @Override
            public void onChanged(ChannelsDB channelsDB) {
                channelData.removeObserver(this);
                if (channelsDB != null) {
                    if (holder.itemView.hasFocus()) {
                        evaluateKindOfChannel(channelsDB, itemPosition);
                    }
                } else {
                    Toast.makeText(context, "Error al obtener información del canal", Toast.LENGTH_SHORT).show();
                }
                setLoadingItem(false, holder);
            }
        });
    }

    /**
     * Evaluates the type of channel and handles it accordingly.
     *
     * @param channel      The channel data.
     * @param itemPosition The position of the item in the dataset.
     */
    public final void evaluateKindOfChannel(ChannelsDB channel, int itemPosition) {
        // Channels flagged as web URLs are shown in the WebView. All others, including a null
        // channel, go through the player path.
        if (channel != null && channel.isWebUrl()) {
            togglePlayerView(false, channel);
        } else {
            togglePlayerView(true, null);
            updateChannel(channel, itemPosition);
        }
    }

    /**
     * Toggles between the player view and the web view.
     *
     * @param isVideo Whether the content is played in the player.
     * @param channel The channel data.
     */
    public final void togglePlayerView(boolean isVideo, ChannelsDB channel) {
        if (isVideo) {
            binding.playerView.setVisibility(View.VISIBLE);
            binding.FLWebView.setVisibility(View.GONE);
            // Leaving web mode pauses the web fragment and removes it, so its content stops before
            // the player resumes.
            if (webViewFragment.isAdded()) {
                webViewFragment.pause();
                childFragmentManager.beginTransaction().remove(webViewFragment).commit();
            }
            player.setPlayWhenReady(true);
        } else {
            // The player is paused and kept from resuming before the web view is shown, so audio
            // does not continue behind the web page.
            player.pause();
            player.setPlayWhenReady(false);
            binding.playerView.setVisibility(View.GONE);
            binding.FLWebView.setVisibility(View.VISIBLE);
            // The web fragment is added only once and reused for later web channels. Each web
            // channel is then loaded into the same instance.
            if (!webViewFragment.isAdded()) {
                childFragmentManager.beginTransaction()
                        .add(R.id.FLWebView, webViewFragment, "WebViewFragment")
                        .commit();
            }
            webViewFragment.loadChannel(channel);
        }
    }

    /**
     * Updates the channel in the media items list.
     *
     * @param channel      The channel data.
     * @param itemPosition The position of the item in the dataset.
     */
    public final void updateChannel(ChannelsDB channel, int itemPosition) {
        List<ChannelsDB> channelList = new ArrayList<>();
        channelList.add(channel);
        MediaItem mediaItem = createItems(channelList).get(0);

        // Only the first item whose title equals the channel title is replaced. If no title
        // matches, the list is unchanged but playback still seeks to itemPosition.
        for (int i = 0; i < categoryItems.size(); i++) {
            if (categoryItems.get(i).mediaMetadata.title != null &&
                    categoryItems.get(i).mediaMetadata.title.equals(channel.getTitle())) {
                categoryItems.set(i, mediaItem);
                break;
            }
        }

        if (player != null) {
            player.setMediaItems(categoryItems);
        }

        // itemPosition is used as the player's media item index, so the adapter order and
        // categoryItems must stay aligned.
        playChannelAtPosition(itemPosition);
    }

    /**
     * Adds a channel to the user's favorites.
     *
     * @param channel The channel to add.
     * @param holder  The ViewHolder for the item.
     */
    public final void createFavoriteInDB(ChannelsDB channel, MyViewHolder holder) {
        FavoriteProfileModel favorite = new FavoriteProfileModel(channel.getId(), "channel", channel.getTitle(), channel.getImage());
        // The favorite icon and the channel flag change only when the server returns a non-null
        // response. A failure leaves both as they were and shows a toast.
        profileViewModel.addFavorite(channel.getId(), favorite).observe((LifecycleOwner) context, json -> {
            if (json != null) {
                holder.ivChannelFavourite.setImageResource(R.drawable.baseline_favorite_24);
                channel.setFavorite(true);
            } else {
                Toast.makeText(context, "Error al agregar a favoritos", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Removes a channel from the user's favorites.
     *
     * @param channel The channel to remove.
     * @param holder  The ViewHolder for the item.
     */
    public final void deleteFavoriteInDB(ChannelsDB channel, MyViewHolder holder) {
        profileViewModel.removeFavorite(channel.getId()).observe((LifecycleOwner) context, json -> {
            if (json != null) {
                holder.ivChannelFavourite.setImageResource(R.drawable.baseline_favorite_border_24);
                channel.setFavorite(false);
            } else {
                Toast.makeText(context, "Error al eliminar de favoritos", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Handles the favorite action for a channel.
     *
     * @param holder  The ViewHolder for the item.
     * @param channel The channel data.
     */
    public final void handleFavorite(MyViewHolder holder, ChannelsDB channel) {
        // The action follows the channel's current flag, so a long press on a favorite removes it
        // and a long press on any other channel adds it.
        if (channel.isFavorite()) {
            deleteFavoriteInDB(channel, holder);
        } else {
            createFavoriteInDB(channel, holder);
        }
    }

    /**
     * This method plays the channel at the given position in the player's media items.
     *
     * @param position The position of the channel to play.
     */
    public final void playChannelAtPosition(int position) {
        player.prepare();
        // TIME_UNSET starts the item at its default position rather than at a saved offset.
        player.seekTo(position, C.TIME_UNSET);
        player.play();
    }

    /**
     * This method opens the player screen on the channel at the given position in the list of media categoryItems.
     *
     * @param position The position of the channel to play.
     */
    public void playContents(int position) {
        // Lists of 100 or more items are cut to a window of 100 that contains the chosen position
        // before they go into the intent, and the start index is shifted to match.
        List<MediaItem> items = categoryItems;
        int startIndex = position;
        if (categoryItems.size() >= 100) {
            int from = Math.max(0, Math.min(position, categoryItems.size() - 100));
            items = categoryItems.subList(from, from + 100);
            startIndex = position - from;
        }

        Intent intent = new Intent(context, PlayerActivity.class);
        // The player screen starts at this index with no resume position (TIME_UNSET) and plays
        // automatically.
        intent.putExtra("item_index", startIndex);
        intent.putExtra("type", "channel");
        intent.putExtra("position", C.TIME_UNSET);
        intent.putExtra("auto_play", true);

        IntentUtil.addToIntent(items, intent);
        context.startActivity(intent);
    }

    /**
     * This method is used to display the dialog.
     */
    public void showPinDialog(String pinCorrecto, ChannelsDB channel, int positionChannel) {
        // Crear un EditText para la entrada del PIN
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(4);
        input.setFilters(filterArray);

        // Crear un AlertDialog
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Ingrese el PIN")
                .setMessage("Por favor, introduzca el PIN de 4 dígitos")
                .setView(input)
                .setPositiveButton("Aceptar", (dialog1, which) -> {
                    String pinIngresado = input.getText().toString();
                    validatePin(pinIngresado, pinCorrecto, channel, positionChannel);
                })
                .setNegativeButton("Cancelar", (dialog12, which) -> dialog12.cancel())
                .create();

        // Mostrar el AlertDialog
        dialog.show();

        // Obtener el botón positivo y deshabilitarlo inicialmente
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);

        // Habilitar el botón positivo si el PIN tiene 4 dígitos
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Together with the four-character LengthFilter, this lets the dialog be confirmed
                // only with exactly four digits, for example "0420" but not "042".
                positiveButton.setEnabled(s.length() == 4);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * This method is used to validate the PIN.
     */
    public final void validatePin(String pinIngresado, String pinCorrecto, ChannelsDB channel, int positionChannel) {
        if (pinIngresado.equals(pinCorrecto)) {
            // The player's list is replaced before seeking, so positionChannel must index into
            // categoryItems, which lines up with the adapter order built by createItems.
            player.setMediaItems(categoryItems);
            // Clearing the key to an empty string makes hasPin false from now on, so later focus
            // on this channel skips the dialog and plays directly.
            channel.setMaster_key("");
            playChannelAtPosition(positionChannel);
        } else {
            Toast.makeText(context, "PIN incorrecto", Toast.LENGTH_SHORT).show();
            // A wrong PIN reopens the dialog with the same expected PIN. This repeats until the
            // user enters the right PIN or cancels.
            showPinDialog(pinCorrecto, channel, positionChannel);
        }
    }

    @Override
    public int getItemCount() {
        return Channels.size();
    }

    /**
     * This method is used to create the media items.
     */
    public final List<MediaItem> createItems(List<ChannelsDB> channels) {
        List<MediaItem> mediaItems = new ArrayList<>();
        for (ChannelsDB channel : channels) {
            MediaItem.Builder mediaItem = new MediaItem.Builder();
            UUID drmUUID = null;
            String drmLicense = "";

            if (channel.getDrmScheme() != null) {
                if (channel.getdrmData() != null) {
                    try {
                        // DRM is configured only when both the scheme and the DRM data are
                        // present. An unknown scheme gives the common PSSH UUID instead.
                        drmUUID = Util.getDrmUuid(channel.getDrmScheme());
                        if (drmUUID == null) {
                            drmUUID = C.COMMON_PSSH_UUID;
                        }
                    } catch (Exception ignored) {
                        drmUUID = C.COMMON_PSSH_UUID;
                    }
                    drmLicense = AESUtil.decrypt(channel.getdrmData()).trim();
                }
            }

            // The builder is left at its defaults, so the item is not clipped.
            MediaItem.ClippingConfiguration.Builder clippingConfiguration = new MediaItem.ClippingConfiguration.Builder();

            // The content type is inferred from the decrypted URI, for example from an .m3u8 or
            // .mpd path. For progressive or unrecognized URIs, ExoPlayer returns a null MIME type
            // and the player then detects the format itself.
            String mimeType = Util.getAdaptiveMimeTypeForContentType(
                    Util.inferContentType(
                            Uri.parse(AESUtil.decrypt(channel.getUrl()).trim()),
                            null)
            );
            Map<String, String> headers = new HashMap<>();
            if (channel.getHeaders() != null) {
                for (int i = 0; i < channel.getHeaders().size(); i++) {
                    // Headers are stored as the item's tag. If a key is repeated, the later value
                    // overwrites the earlier one.
                    headers.put(channel.getHeaders().get(i).getKey(), channel.getHeaders().get(i).getValue());
                }
            }
            mediaItem
                    .setUri(AESUtil.decrypt(channel.getUrl()).trim())
                    .setMediaMetadata(new MediaMetadata.Builder()
                            .setArtworkUri(Uri.parse(channel.getImage()))
                            .setTitle(channel.getTitle())
                            .setExtras(MetadataExtras.of(channel.getId()))
                            .build())
                    .setTag(headers)
                    .setMimeType(mimeType)
                    .setClippingConfiguration(clippingConfiguration.build());

            if (drmUUID != null) {
                MediaItem.DrmConfiguration.Builder drmConfiguration = new MediaItem.DrmConfiguration.Builder(drmUUID);
                if (!drmLicense.isEmpty()) {
                    drmConfiguration.setLicenseUri(drmLicense);
                }
                mediaItem.setDrmConfiguration(drmConfiguration.build());
            }

            mediaItems.add(mediaItem.build());
        }
        return mediaItems;
    }

    /**
     * Static nested class for ViewHolder pattern used in the adapter.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public ImageView avatarImageView, ivEdit;
        public ProgressBar loadingProgressBar;
        public ImageView ivChannelFavourite;
        public View viewItemChannel;

        /**
         * Constructs a MyViewHolder.
         *
         * @param itemView The view for the item.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.tvChannelTitle);
            avatarImageView = itemView.findViewById(R.id.ivChannelImage);
            ivEdit = itemView.findViewById(R.id.ivEdit);
            viewItemChannel = itemView.findViewById(R.id.viewItemChannel);
            ivChannelFavourite = itemView.findViewById(R.id.ivChannelFavourite);
            loadingProgressBar = itemView.findViewById(R.id.loadingProgressBar);
        }

        /**
         * Binds data to the views.
         *
         * @param channel      The channel data.
         * @param clickListener Listener for item click events.
         * @param itemPosition The position of the item in the dataset.
         */
        public void bind(ChannelsDB channel,ContentItemInterface clickListener,int itemPosition) {
            nameTextView.setText(channel.getTitle());
            Glide.with(avatarImageView.getContext())
                    .load(channel.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(avatarImageView);
            // The click reports the position captured at bind time, not the holder's current
            // position.
            itemView.setOnClickListener(v -> clickListener.onClick(channel,itemPosition));
            // The icon is reset on every bind because recycled holders keep the previous channel's
            // icon.
            ivChannelFavourite.setImageResource(channel.isFavorite() ? R.drawable.baseline_favorite_24 : R.drawable.baseline_favorite_border_24);
        }
    }

    /**
     * Sets the loading state for an item.
     *
     * @param show   If true, shows the loading progress bar; otherwise, hides it.
     * @param holder The ViewHolder for the item.
     */
    public void setLoadingItem(boolean show, MyViewHolder holder) {
        if (show) {
            // dim the title and image while loading
            holder.nameTextView.setAlpha(0.2f);
            holder.avatarImageView.setAlpha(0.2f);
            holder.loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            holder.nameTextView.setAlpha(1.0f);
            holder.avatarImageView.setAlpha(1.0f);
            holder.loadingProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the category items for the adapter and updates the media player.
     *
     * @param mediaItems The list of media categoryItems.
     */
    public void setCategoryItems(List<MediaItem> mediaItems) {
        categoryItems = mediaItems;
        // This replaces the player's whole list, so setPlayer must have been called before this.
        player.setMediaItems(categoryItems);
    }
}
