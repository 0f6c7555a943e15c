/*
 * Builds a live channel browser with a preview ExoPlayer at the top and the channels of one
 * category listed below it. On the first view creation, doInit builds the player, then the adapter
 * that receives that player, then loads the channel categories and hooks up the scroll listener.
 * The first category loads by default. Tapping the category label opens BottomDialogFragment, and
 * the choice comes back through onItemClicked, which reloads the list. Playback errors are shown
 * to the user and sent to the server through AccountViewModel together with the current channel id
 * and title. The player view can be moved into the activity's root layout for fullscreen and then
 * back again.
 */
package com.player.android.x.app.ui.fragments.channels;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;
import com.player.android.x.app.R;
import com.player.android.x.app.TrackSelectionDialog;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.databinding.FragmentChannelsBinding;
import com.player.android.x.app.shared.exo.MetadataExtras;
import com.player.android.x.app.ui.adapters.channels.ChannelsAdapter;
import com.player.android.x.app.ui.fragments.BottomDialogFragment;
import com.player.android.x.app.ui.interfaces.BottomDialogItemListener;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.AccountViewModel;
import com.player.android.x.app.viewModels.ChannelViewModel;
import com.player.android.x.app.viewModels.GenreViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChannelsFragment extends Fragment implements BottomDialogItemListener {
    public static final String TAG = "ChannelsFragment";
    public final WebViewFragment webViewFragment = new WebViewFragment();
    /**
     * This class only ever sets the flag to false, when the track dialog closes.
     */
    public boolean isShowingTrackSelectionDialog;
    public Button selectTracksButton;
    public ChannelViewModel channelViewModel;
    public GenreViewModel genreViewModel;
    public ProfileViewModel profileViewModel;
    public AccountViewModel accountViewModel;
    public SimpleExoPlayer player;
    public StyledPlayerView playerView;
    public ChannelsAdapter adapter;
    public FragmentChannelsBinding binding;
    public BottomDialogFragment bottomSheetDialogFragment;
    public boolean isFullscreen = false;
    public ViewGroup originalParent;
    public ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Holds the id of the channel whose metadata the player reported last and is sent as mediaid
     * in incident reports; it stays "empty" until the first metadata change.
     */
    public String currentChannelId = "empty";
    public CardView cardViewBottomBar;
    public Thread thread;
    public RecyclerView recyclerView;
    public TextView channelTitle;
    /**
     * True once the RecyclerView has its layout manager and adapter; it also keeps setCategories
     * from observing the genres a second time.
     */
    public boolean adapterAlreadySet = false;
    public SecureStorageManager securePrefsManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelViewModel = new ViewModelProvider(this).get(ChannelViewModel.class);
        genreViewModel = new ViewModelProvider(this).get(GenreViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the existing binding when the view is created again, so doInit and the player
        // setup run only once per fragment instance.
        if (binding != null) {
            return binding.getRoot();
        }
        binding = FragmentChannelsBinding.inflate(inflater, container, false);

        doInit();

        return binding.getRoot();
    }

    public final void doInit() {
        Log.d(TAG, "doInit: ");

        securePrefsManager = SecureStorageManager.getInstance(requireContext());
        cardViewBottomBar = requireActivity().findViewById(R.id.cardViewBottomBar);
        // Order matters here: setPreviewPlayer creates the player and finds recyclerView, both of
        // which setupAdapter and setOnScrollNavBarAlphaChange use, and the adapter exists before
        // setCategories starts the first channel load.
        setPreviewPlayer();
        setupAdapter();
        setCategories();
        setOnScrollNavBarAlphaChange();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only clears playWhenReady, so the player and its stream are kept for onResume.
        player.setPlayWhenReady(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        player.setPlayWhenReady(true);
        // Jumps to the default position, which for a live stream is near the live edge, instead of
        // continuing from where playback paused.
        player.seekToDefaultPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // The player is released with the fragment rather than with its view, in line with the
            // binding being reused in onCreateView.
            player.release();
        }
    }

    public final void setCategories() {
        if (adapterAlreadySet) {
            return;
        }

        // Each emission of a non-empty genre list resets the label and loads the first genre; for
        // example, a list [News, Sports] shows News and loads channels for News's id.
        genreViewModel.getGenre("channel").observe(getViewLifecycleOwner(), genreDBList -> {
            if (genreDBList != null && !genreDBList.isEmpty()) {
                binding.tvCategory.setText(genreDBList.get(0).getName());
                getChannelsByCategory(String.valueOf(genreDBList.get(0).getId()));

                // The label click opens the picker with the full genre list and this fragment as
                // its listener, and the choice arrives in onItemClicked.
                requireActivity().runOnUiThread(() -> binding.tvCategory.setOnClickListener(v -> {
                    bottomSheetDialogFragment = BottomDialogFragment.newInstance(genreDBList, this);
                    bottomSheetDialogFragment.show(getChildFragmentManager(), "BottomSheetDialog");
                }));
            } else {
                Toast.makeText(getContext(), "Error al cargar las categorias de canales.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void getChannelsByCategory(String id) {
        if (adapter != null) {
            // Ten placeholder rows replace the current channels while the category loads; on the
            // very first load the RecyclerView has no adapter yet, so the placeholders appear only
            // on later category changes.
            adapter.setChannels(generateTempSkeletonChannels());
            adapter.notifyDataSetChanged();
        }

        //obtenemos la lista de canales
        channelViewModel.getChannelsByCategory(id).observe(getViewLifecycleOwner(), channelsDBList -> {

            //si hubo un error
            if (channelsDBList == null) {
                // A null list means the load failed, and whatever rows are already in the adapter
                // stay there.
                Toast.makeText(getContext(), "Error al cargar los canales de esta categoria.", Toast.LENGTH_SHORT).show();
                return;
            }

            // When the fragment is detached from its activity, the result is dropped.
            if (getActivity() == null) {
                return;
            }

            getActivity().runOnUiThread(() -> {
                adapter.setChannels(channelsDBList);

                // The list is wired only on the first result after adapterAlreadySet was cleared;
                // onItemClicked clears it, so each category change applies the layout manager and
                // adapter again.
                if (!adapterAlreadySet) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    recyclerView.setAdapter(adapter);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    adapterAlreadySet = true;
                }
            });
        });
    }

    /**
     * Returns ten placeholder rows with ids "0" to "9", a loading title, and an empty url and
     * image.
     */
    public final List<ChannelsDB> generateTempSkeletonChannels() {
        List<ChannelsDB> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ChannelsDB channelsDB = new ChannelsDB();
            channelsDB.setId(String.valueOf(i));
            channelsDB.setTitle("Cargando...");
            channelsDB.setUrl("");
            channelsDB.setImage("");

            list.add(channelsDB);
        }

        return list;
    }

    public final void setOnScrollNavBarAlphaChange() {
        // Records the direction of the latest scroll step and acts only when the list starts
        // settling after a fling. A step with dy > 0, moving toward the end of the list, hides the
        // bottom bar, and a step with dy < 0 shows it. A drag released without a fling never
        // enters SETTLING, so the bar keeps its current state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            public boolean isScrolledDown = false;
            public boolean isScrolledUp = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Acciones cuando se cambia el estado del RecyclerView
                if (newState == RecyclerView.SCROLL_STATE_SETTLING && isScrolledUp) {
                    //ocultamos el bottom nav
                    showBottomBar(false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && isScrolledDown) {
                    //mostramos el bottom nav
                    showBottomBar(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //scroll hacia abajo
                isScrolledDown = dy < 0;
                //scroll hacia arriba
                isScrolledUp = dy > 0;
            }
        });
    }

    public final void showBottomBar(boolean show) {
        if (show) {
            cardViewBottomBar.animate().translationY(0).setDuration(120);
            cardViewBottomBar.setVisibility(View.VISIBLE);

        } else {
            // Hiding slides the bar down by its height plus 200 pixels over 300 ms. The bar stays
            // VISIBLE, so showing it only slides it back to 0 over 120 ms.
            cardViewBottomBar.animate().translationY(cardViewBottomBar.getHeight() + 200).setDuration(300);
        }
    }

    public final void setPreviewPlayer() {
        playerView = binding.playerView;
        recyclerView = (RecyclerView) binding.recyclerViewChannels;

        // Create a player instance.
        player = new SimpleExoPlayer.Builder(requireContext()).setMediaSourceFactory(new CustomMediaSourceFactory()).build();

        //seteamos el reproductor en la vista
        playerView.setPlayer(player);
        playerView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS);
        playerView.setUseController(true);
        // No media item is set here; the player is handed to the adapter in setupAdapter.
        player.prepare();

        //obtenemos el control de fullscreen
        ImageView fullscreenButton = playerView.findViewById(R.id.btnResizePlayer);
        ImageButton btn = playerView.findViewById(R.id.exo_prev);
        selectTracksButton = playerView.findViewById(R.id.select_tracks_button);
        channelTitle = playerView.findViewById(R.id.txtTitle);

        player.addListener(new Player.Listener() {
            @Override
            public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);

                String title;

                if (mediaMetadata.title != null) {
                    title = mediaMetadata.title.toString();
                } else {
                    title = "";
                }

                if (channelTitle != null) {
                    channelTitle.setText(title);
                }

                // The id is read from the metadata extras; when it is absent, a fixed marker is
                // stored instead, so reports still carry a value.
                if (MetadataExtras.mediaId(mediaMetadata) != null) {
                    currentChannelId = MetadataExtras.mediaId(mediaMetadata);
                } else {
                    currentChannelId = "null id channel";
                }

                // prepare() runs on every metadata change; when the player is idle, as it is after
                // an error, this makes it load the current item again.
                player.prepare();
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
                if (getContext() != null) {
                    // The toast needs an attached context, but reportIncident is called either
                    // way.
                    Toast.makeText(requireContext(), "Canal reportado, vuelva a intentar en un minuto.", Toast.LENGTH_SHORT).show();
                }
                reportIncident(error);
            }
        });

        btn.setOnClickListener(v -> {
            if (player != null) {
                // The player's previous button moves to the previous media item in the player's
                // list.
                player.seekToPreviousMediaItem();
            }
        });

        selectTracksButton.setOnClickListener(v -> {
            TrackSelectionDialog trackSelectionDialog = TrackSelectionDialog.createForPlayer(player, dialogInterface -> {
                // Cuando se cierre el diálogo
                isShowingTrackSelectionDialog = false;
                // When the track dialog closes in fullscreen, the same immersive flags that
                // expandOrCollapsePlayerView uses are applied again.
                if (isFullscreen) {
                    //ocultamos la barra de notch bar y la de navegacion
                    requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            });
            trackSelectionDialog.show(getParentFragmentManager(), null);
        });

        //creamos el on click listener para el modo fullscreen
        fullscreenButton.setOnClickListener(v -> expandOrCollapsePlayerView());
    }

    public final void setupAdapter() {
        //creamos el adaptador para seteatlo luego.
        adapter = new ChannelsAdapter(profileViewModel, channelViewModel, getContext(), new ArrayList<>(), this.player, binding, webViewFragment, getChildFragmentManager());
    }

    public final void reportIncident(PlaybackException error) {
        // Crear un objeto JSON para enviar al servidor
        JSONObject jsonObject = new JSONObject();

        // String.valueOf turns a null cause into the text "null" instead of failing.
        String cause = String.valueOf(error.getCause());

        //seteamos los parametros que mandaremos
        try {
            // A JSONException stops the filling at the field that failed, and the fields put
            // before it are still sent.
            jsonObject.put("email", securePrefsManager.getString( "CURRENT_EMAIL_ADDRESS"));
            jsonObject.put("profileId", securePrefsManager.getCurrentProfileId());
            jsonObject.put("errormessage", error.getLocalizedMessage());
            jsonObject.put("errorcode", error.getErrorCodeName());
            jsonObject.put("errorcause", cause);
            jsonObject.put("mediaid", currentChannelId);
            // The title is taken from the on-screen label that onMediaMetadataChanged keeps up to
            // date.
            jsonObject.put("mediatitle", channelTitle.getText().toString());
            jsonObject.put("type", "channels");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Llamar a la función reportIncident del AccountViewModel
        try {
            // getViewLifecycleOwner throws when the fragment has no view, for example if the error
            // arrives after the view is destroyed, and the catch keeps that from propagating.
            accountViewModel.reportIncident(jsonObject).observe(getViewLifecycleOwner(), responseBody -> {

                if (responseBody != null) {
                    // Any non-null response is treated as a successful report.
                    Toast.makeText(getContext(), "Error reportado, vuelva a intentar en un minuto.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void expandOrCollapsePlayerView() {
        // The collapse branch depends on originalParent and originalLayoutParams saved by the
        // expand branch, and isFullscreen is only true after that branch has run.
        if (isFullscreen) {
            // Restaurar el tamaño original
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);  // Mostrar la barra de estado y la barra de navegación
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // Volver a modo retrato
            // Eliminar la vista de su contenedor actual y volver a agregarla a su contenedor original
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            originalParent.addView(playerView, originalLayoutParams);
        } else {
            // Expandir a pantalla completa
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            //guardamos la vista original para volver luego
            originalParent = (ViewGroup) playerView.getParent();
            originalLayoutParams = playerView.getLayoutParams();  // Guardar los LayoutParams originales

            //eliminamos la vista original
            originalParent.removeView(playerView);
            FrameLayout.LayoutParams fullscreenLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // The view is added last to the activity's root layout with match-parent params, so it
            // covers the whole screen above the other children.
            ConstraintLayout frameLayout = requireActivity().findViewById(R.id.main_activity_layout);
            // Añadir la vista al layout principal con pantalla completa
            frameLayout.addView(playerView, fullscreenLayoutParams);
        }
        // The flag is flipped after either branch, so every click alternates between expand and
        // collapse.
        isFullscreen = !isFullscreen;
    }

    @Override
    public void onItemClicked(String TitleItem, String Id, long id) {
        binding.tvCategory.setText(TitleItem);
        // Clearing the flag makes the next channel result attach the layout manager and adapter
        // again.
        adapterAlreadySet = false;
        // Si el BottomSheetDialogFragment está visible, ciérralo
        if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isVisible()) {
            bottomSheetDialogFragment.dismiss();
        }

        // Brings the bottom bar back in case a scroll hid it.
        showBottomBar(true);

        getChannelsByCategory(String.valueOf(id));
    }

    /**
     * Serves as the media source factory for the preview player, and only createMediaSource does
     * real work. For each item it builds a DefaultMediaSourceFactory whose HTTP data source is
     * wrapped so that every request carries that item's headers.
     */
    public static class CustomMediaSourceFactory implements MediaSourceFactory {
        @Override
        public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            return null;
        }

        @Override
        public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            return null;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[0];
        }

        @NonNull
        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            DataSource.Factory dataSourceFactory =
                    new ResolvingDataSource.Factory(
                            new DefaultHttpDataSource.Factory(),
                            dataSpec -> {
                                // Obtener headers desde el mediaItem
                                Map<String, String> headers = new HashMap<>();
                                // The headers come from the item's tag, which is cast to a String
                                // map; with no local configuration or no tag, the request is sent
                                // with an empty header map.
                                if (mediaItem.localConfiguration != null && mediaItem.localConfiguration.tag != null) {
                                    headers = (Map<String, String>) mediaItem.localConfiguration.tag;
                                }

                                // Aplicar headers a la solicitud de datos
                                return dataSpec.withRequestHeaders(headers);
                            });

            // Crear el DefaultMediaSourceFactory con la DataSourceFactory configurada
            return new DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(mediaItem);
        }
    }
}
