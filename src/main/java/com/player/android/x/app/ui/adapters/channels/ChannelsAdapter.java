/*
 * Lists channels and plays the tapped one in a shared ExoPlayer or, for web channels, in a
 * WebViewFragment placed in the same screen. setChannels puts favorites first and builds a
 * matching playlist, categoryItems, one MediaItem per channel in the same order. A list position
 * is therefore also the player's item index. A tap may first ask for a PIN or refresh the channel
 * from ChannelViewModel before evaluateKindOfChannel picks the view. The favorite icon calls
 * ProfileViewModel and shows a sync icon until the result comes back.
 */
package com.player.android.x.app.ui.adapters.channels;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Util;
import com.player.android.x.app.R;
import com.player.android.x.app.database.HeadersEntity;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.databinding.FragmentChannelsBinding;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.shared.exo.MetadataExtras;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.ui.fragments.channels.WebViewFragment;
import com.player.android.x.app.util.encrypt.AESUtil;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.ChannelViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ChannelsAdapter extends RecyclerView.Adapter<ChannelsAdapter.MyViewHolder> {

  public final SimpleExoPlayer player;
  public final FragmentChannelsBinding binding;
  public final SecureStorageManager securePrefsManager;
  public Context context;
  public final WebViewFragment webViewFragment;
  public final FragmentManager childFragmentManager;
  public final ChannelViewModel channelViewModel;
  public final ProfileViewModel profileViewModel;
  public final MediaPlaybackManager mediaPlaybackManager;
  /**
   * Display order. setChannels replaces it with favorites first, so positions match categoryItems.
   */
  public List<ChannelsDB> Channels;
  /**
   * Kept in step with Channels so that playContent(position) seeks to the item for the tapped row.
   */
  public List<MediaItem> categoryItems = new ArrayList<>();

  public ChannelsAdapter(
      ProfileViewModel profileViewModel,
      ChannelViewModel channelViewModel,
      Context context,
      ArrayList<ChannelsDB> Channels,
      SimpleExoPlayer player,
      FragmentChannelsBinding binding,
      WebViewFragment webViewFragment,
      FragmentManager childFragmentManager
  ) {
    this.context = context;
    this.Channels = Channels;
    this.player = player;
    this.binding = binding;
    this.securePrefsManager = SecureStorageManager.getInstance(context);
    this.webViewFragment = webViewFragment;
    this.childFragmentManager = childFragmentManager;
    this.channelViewModel = channelViewModel;
    this.profileViewModel = profileViewModel;
    // The context must be an object that is a ViewModelStoreOwner and also a LifecycleOwner,
    // because the observers below cast it too.
    this.mediaPlaybackManager = MediaPlaybackManager.getInstance(context, (ViewModelStoreOwner) context);
  }

  public static class MyViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatarImageView, ivChannelFavourite;
    public TextView nameTextView;
    public ProgressBar loadingProgressBar;

    public MyViewHolder(View itemView) {
      super(itemView);
      avatarImageView = itemView.findViewById(R.id.ivChannelImage);
      nameTextView = itemView.findViewById(R.id.tvChannelTitle);
      ivChannelFavourite = itemView.findViewById(R.id.ivChannelFavourite);
      loadingProgressBar = itemView.findViewById(R.id.loadingProgressBar);
    }
  }

  @NonNull
  @Override
  public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_landscape, parent, false);
    // The parent's context replaces the constructor one and is then used for Glide, toasts,
    // dialogs and LiveData observers.
    context = parent.getContext();
    return new MyViewHolder(item);
  }

  @Override
  public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
    ChannelsDB channel = Channels.get(position);
    holder.nameTextView.setText(channel.getTitle());
    Glide.with(context).load(channel.getImage()).into(holder.avatarImageView);

    // Order of checks: a non-null, non-empty master key asks for a PIN. Otherwise getUpdateAtPlay
    // refreshes the channel first. Otherwise the channel plays directly.
    holder.itemView.setOnClickListener(v -> {
      if (channel.getMaster_key() != null && !channel.getMaster_key().equals("")) {
        showPinDialog(channel.getMaster_key(), channel, position);
      } else if (channel.getUpdateAtPlay()) {
        fetchChannelInfo(channel, position, holder);
      } else {
        evaluateKindOfChannel(channel, position);
      }
    });

    holder.ivChannelFavourite.setOnClickListener(v -> {
      handleFavorite(holder, channel);
    });

    // Set on every bind because holders are reused for other channels.
    if (channel.isFavorite()) {
      holder.ivChannelFavourite.setImageResource(R.drawable.baseline_favorite_24);
    } else {
      holder.ivChannelFavourite.setImageResource(R.drawable.baseline_favorite_border_24);
    }
  }


  public final void handleFavorite(MyViewHolder holder, ChannelsDB channel) {
    if (channel.isFavorite()) {
      deleteFavoriteInDB(channel, holder);
    } else {
      createFavoriteInDB(channel, holder);
    }
  }

  /**
   * The row is dimmed while the refreshed channel loads. Each emission either plays the fresh copy
   * or shows an error, and then restores the row.
   */
  public final void fetchChannelInfo(ChannelsDB channel, int position, MyViewHolder holder) {
    setLoadingItem(true, holder);
    channelViewModel.getChannel(channel.getId()).observe((LifecycleOwner) context, channelsDB -> {
      if (channelsDB != null) {
        evaluateKindOfChannel(channelsDB, position);
      } else {
        Toast.makeText(context, "Error al obtener información del canal", Toast.LENGTH_SHORT).show();
      }
      setLoadingItem(false, holder);
    });
  }

  /**
   * Only web channels go to the WebView. Every other case, including a null channel, goes to the
   * player branch.
   */
  public final void evaluateKindOfChannel(ChannelsDB channel, int position) {
    if (channel != null && channel.isWebUrl()) {
      togglePlayerView(false, channel);
    } else {
      togglePlayerView(true, null);
      updateChannel(channel, position);
    }
  }

  /**
   * Showing the player pauses and removes the web fragment if it is attached, then resumes
   * playback. Showing the web view stops the player, attaches the fragment once under its tag, and
   * then loads the channel.
   */
  public final void togglePlayerView(boolean showPlayer, ChannelsDB channel) {
    if (showPlayer) {
      binding.playerView.setVisibility(View.VISIBLE);
      binding.FLWebView.setVisibility(View.GONE);
      if (webViewFragment.isAdded()) {
        webViewFragment.pause();
        childFragmentManager.beginTransaction()
            .remove(webViewFragment)
            .commit();
      }

      player.setPlayWhenReady(true);

    } else {
      player.pause();
      player.setPlayWhenReady(false);
      binding.playerView.setVisibility(View.GONE);
      binding.FLWebView.setVisibility(View.VISIBLE);

      if (!webViewFragment.isAdded()) {
        childFragmentManager.beginTransaction()
            .add(R.id.FLWebView, webViewFragment, "WebViewFragment")
            .commit();
      }
      webViewFragment.loadChannel(channel);
    }
  }

  public void setLoadingItem(boolean loading, MyViewHolder holder) {
    if (loading) {
      holder.nameTextView.setAlpha(0.2f);
      holder.avatarImageView.setAlpha(0.2f);
      holder.loadingProgressBar.setVisibility(View.VISIBLE);
    } else {
      holder.nameTextView.setAlpha(1f);
      holder.avatarImageView.setAlpha(1f);
      holder.loadingProgressBar.setVisibility(View.GONE);
    }
  }

  /**
   * The item is rebuilt so refreshed URL, DRM and headers apply. It replaces the first playlist
   * entry whose title matches, and the whole playlist is then reset. Example: playlist A, B, C
   * with B tapped at position 1 puts the new B at index 1, and playback seeks to 1. If no title
   * matches, the playlist is left unchanged.
   */
  public final void updateChannel(ChannelsDB channel, int position) {
    List<ChannelsDB> ChannelsList = new ArrayList<>();
    ChannelsList.add(channel);
    MediaItem mediaItem = createItems(ChannelsList).get(0);

    for (int i = 0; i < categoryItems.size(); i++) {
      if (categoryItems.get(i).mediaMetadata.title != null) {
        if (categoryItems.get(i).mediaMetadata.title.equals(channel.getTitle())) {
          categoryItems.set(i, mediaItem);
          break;
        }
      }
    }

    if (player != null) {
      player.setMediaItems(categoryItems);
    }

    playContent(position);
  }

  /**
   * The sync icon shows until the result. A non-null response marks the channel favorite. A null
   * response restores the empty heart. The list is not reordered until setChannels runs again.
   */
  public final void createFavoriteInDB(ChannelsDB channel, MyViewHolder holder) {
    FavoriteProfileModel favoriteProfileModel = new FavoriteProfileModel(channel.getId(), "channel", channel.getTitle(), channel.getImage());
    holder.ivChannelFavourite.setImageResource(R.drawable.round_sync_24);
    profileViewModel.addFavorite(channel.getId(), favoriteProfileModel).observe((LifecycleOwner) context, jsonObject -> {
      if (jsonObject != null) {
        holder.ivChannelFavourite.setImageResource(R.drawable.baseline_favorite_24);
        channel.setFavorite(true);
      } else {
        Toast.makeText(context, "Error al agregar a favoritos", Toast.LENGTH_SHORT).show();
        holder.ivChannelFavourite.setImageResource(R.drawable.baseline_favorite_border_24);
      }
    });
  }

  /**
   * Mirrors createFavoriteInDB. A null response puts the filled heart back and leaves the channel
   * marked favorite.
   */
  public final void deleteFavoriteInDB(ChannelsDB channel, MyViewHolder holder) {
    holder.ivChannelFavourite.setImageResource(R.drawable.round_sync_24);
    profileViewModel.removeFavorite(channel.getId()).observe((LifecycleOwner) context, jsonObject -> {
      if (jsonObject != null) {
        holder.ivChannelFavourite.setImageResource(R.drawable.baseline_favorite_border_24);
        channel.setFavorite(false);
      } else {
        Toast.makeText(context, "Error al eliminar de favoritos", Toast.LENGTH_SHORT).show();
        holder.ivChannelFavourite.setImageResource(R.drawable.baseline_favorite_24);
      }
    });
  }

  public final void playContent(int position) {
    // C.TIME_UNSET starts the item at index position at its default position. The index must exist
    // in the playlist the player currently holds.
    player.seekTo(position, C.TIME_UNSET);
    player.prepare();
    player.play();
  }

  public final void showPinDialog(String correctPin, ChannelsDB channel, int position) {
    // The filter caps the input at 4 characters.
    EditText pinEditText = new EditText(context);
    // The numeric input class brings up a number keypad.
    pinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    InputFilter[] filters = new InputFilter[1];
    filters[0] = new InputFilter.LengthFilter(4);
    pinEditText.setFilters(filters);

    AlertDialog dialog = new AlertDialog.Builder(context)
        .setTitle("Ingrese el PIN")
        .setMessage("Por favor, introduzca el PIN de 4 dígitos")
        .setView(pinEditText)
        .setPositiveButton("Aceptar", (dialog1, which) -> {
          String pin = pinEditText.getText().toString();
          validatePin(pin, correctPin, channel, position);
        })
        .setNegativeButton("Cancelar", (dialog12, which) -> dialog12.cancel())
        .create();

    dialog.show();

    // Buttons exist only after show, so Accept is disabled here. The watcher enables it only at
    // exactly 4 digits.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

    pinEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(s.length() == 4);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }

  /**
   * A plain string comparison. A wrong PIN shows a toast and opens a new dialog, repeating until
   * it matches or the user cancels.
   */
  public final void validatePin(String pin, String correctPin, ChannelsDB channel, int position) {
    if (pin.equals(correctPin)) {
      evaluateKindOfChannel(channel, position);
    } else {
      Toast.makeText(context, "PIN incorrecto", Toast.LENGTH_SHORT).show();
      showPinDialog(correctPin, channel, position);
    }
  }

  @Override
  public int getItemCount() {
    return Channels.size();
  }

  /**
   * A stable split: favorites first, then the rest, each group in input order. For example, A, B*,
   * C, D* becomes B*, D*, A, C.
   */
  public void setChannels(List<ChannelsDB> Channels) {
    List<ChannelsDB> newChannels = new ArrayList<>();

    //find all favorites and add on top
    for (ChannelsDB channel : Channels) {
      if (channel.isFavorite()) {
        newChannels.add(channel);
      }
    }

    //find all non favorites and add below
    for (ChannelsDB channel : Channels) {
      if (!channel.isFavorite()) {
        newChannels.add(channel);
      }
    }

    this.Channels = newChannels;
    categoryItems = createItems(newChannels);

    // The new playlist reaches the player here only when the first channel has a non-null, empty
    // master key. Otherwise it is stored and first sent to the player by updateChannel.
    if (newChannels.size() > 0) {
      if (newChannels.get(0).getMaster_key() != null && newChannels.get(0).getMaster_key().isEmpty()) {
        if (player != null) {
          player.setMediaItems(categoryItems);
        }
      }
    }
  }

  /**
   * Builds one MediaItem per channel in input order. The stream URL is decrypted with AESUtil and
   * trimmed. The title and id in the metadata are what updateChannel matches on and what the
   * extras carry.
   */
  public final List<MediaItem> createItems(List<ChannelsDB> channels) {
    List<MediaItem> mediaItems = new ArrayList<>();

    for (ChannelsDB channel : channels) {
      MediaItem.Builder mediaItem = new MediaItem.Builder();
      UUID drmSchemeUuid = null;
      String licenseServerUri = "";

      // DRM is set up only when both the scheme and the data are present. An unknown scheme, or
      // one that throws, falls back to the common PSSH UUID. The license URI is the decrypted DRM
      // data.
      if (channel.getDrmScheme() != null && channel.getdrmData() != null) {
        try {
          drmSchemeUuid = Util.getDrmUuid(channel.getDrmScheme());
          if (drmSchemeUuid == null) {
            drmSchemeUuid = C.COMMON_PSSH_UUID;
          }
        } catch (Exception ex) {
          drmSchemeUuid = C.COMMON_PSSH_UUID;
        }
        licenseServerUri = AESUtil.decrypt(channel.getdrmData()).trim();
      }

      // A default clipping configuration, which plays the whole item.
      MediaItem.ClippingConfiguration.Builder clipConfiguration =
          new MediaItem.ClippingConfiguration.Builder();

      // The content type is inferred from the decrypted URI. For types other than DASH, HLS or
      // SmoothStreaming this gives a null MIME type.
      String chromelessMimeType = Util.getAdaptiveMimeTypeForContentType(
          Util.inferContentType(Uri.parse(AESUtil.decrypt(channel.getUrl()).trim()), null));

      Map<String, String> headersMap = new HashMap<>();
      // Headers are stored in the item's tag as a map. A repeated key keeps the last value.
      if (channel.getHeaders() != null) {
        for (int i = 0; i < channel.getHeaders().size(); i++) {
          headersMap.put(((HeadersEntity) channel.getHeaders().get(i)).getKey(),
              ((HeadersEntity) channel.getHeaders().get(i)).getValue());
        }
      }

      mediaItem
          .setUri(AESUtil.decrypt(channel.getUrl()).trim())
          .setMediaMetadata(
              new MediaMetadata.Builder()
                  .setArtworkUri(Uri.parse(channel.getImage()))
                  .setTitle(channel.getTitle())
                  .setExtras(MetadataExtras.of(channel.getId()))
                  .build()
          )
          .setTag(headersMap)
          .setMimeType(chromelessMimeType)
          .setClippingConfiguration(clipConfiguration.build());

      // An empty license URI leaves only the scheme UUID in the DRM configuration.
      if (drmSchemeUuid != null) {
        MediaItem.DrmConfiguration.Builder drmConfigurationBuilder =
            new MediaItem.DrmConfiguration.Builder(drmSchemeUuid);
        if (!licenseServerUri.isEmpty()) {
          drmConfigurationBuilder.setLicenseUri(licenseServerUri);
        }
        mediaItem.setDrmConfiguration(drmConfigurationBuilder.build());
      }

      mediaItems.add(mediaItem.build());
    }
    return mediaItems;
  }
}
