package com.player.android.x.app.ui.fragments.streamingtv;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.streamingtv.ContentStreamingTVAdapter;
import com.player.android.x.app.androidtv.interfaces.ContentItemInterface;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.database.models.GenresDB;
import com.player.android.x.app.database.models.MediaItemBase;
import com.player.android.x.app.databinding.FragmentStreamingtvBinding;
import com.player.android.x.app.interfaces.FavoritePlaybackInterface;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.ui.activities.CoreActivity;
import com.player.android.x.app.ui.fragments.BottomDialogFragment;
import com.player.android.x.app.ui.interfaces.BottomDialogItemListener;
import com.player.android.x.app.util.SlowGridLayoutManager;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.AccountViewModel;
import com.player.android.x.app.viewModels.ChannelViewModel;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.GenreViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class StreamingFragment extends Fragment implements ContentItemInterface, BottomDialogItemListener, FavoritePlaybackInterface {

    public String currentGenreId = "";
    public ProfileViewModel profileViewModel;
    public FragmentStreamingtvBinding binding;
    public BottomDialogFragment bottomSheetDialogFragment;
    public MediaPlaybackManager mediaPlaybackManager;
    // ViewModels
    public ChannelViewModel channelViewModel;
    public GenreViewModel genreViewModel;
    public AccountViewModel accountViewModel;
    // Adaptadores
    public ContentStreamingTVAdapter contentStreamingTVAdapter;
    // Observables
    public final MediatorLiveData<List<ChannelsDB>> channelsLiveData = new MediatorLiveData<>();
    public final MediatorLiveData<List<GenresDB>> genresLiveData = new MediatorLiveData<>();

    public List<ChannelsDB> channelsDBListSorted;
    public int currentFocusedChannelPosition = 0;
    public StyledPlayerView playerView;
    public SuspenseSkeletonLoader skeletonLoader;
    public ContinueWatchingViewModel watchLaterViewModel;
    private LiveData<List<ChannelsDB>> channelsSource;
    private RecyclerView.OnScrollListener navBarScrollListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inicializar los ViewModels
        channelViewModel = new ViewModelProvider(this).get(ChannelViewModel.class);
        genreViewModel = new ViewModelProvider(this).get(GenreViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        watchLaterViewModel = new ViewModelProvider(this).get(ContinueWatchingViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        if (binding == null) {
            binding = FragmentStreamingtvBinding.inflate(inflater, container, false);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        playerView = binding.playerView;

        // Crear una instancia de SuspenseSkeletonLoader
        skeletonLoader = new SuspenseSkeletonLoader();
        // Inicializar el adaptador
        contentStreamingTVAdapter = new ContentStreamingTVAdapter(channelViewModel, profileViewModel,this, binding, false);
        mediaPlaybackManager = MediaPlaybackManager.getInstance(requireContext().getApplicationContext(), accountViewModel, profileViewModel, watchLaterViewModel, this, this);
        // Inicializar el Reproductor
        initPlayerSettings();
        loadStreamingCategories();
        observeData();
        applyStreamingFragmentSkeleton();
        setOnScrollNavBarAlphaChange();
    }


    /**
     * Aplica esqueletos iniciales a todo el fragmento.
     */
    public final void applyStreamingFragmentSkeleton() {
        applySkeletonToItemsStreaming();
        applyPlayerViewSkeleton();

        addPulseAnimationToSkeletons(true, true, true);
    }

    /**
     * Método para agregar la animación de pulso a todos los esqueletos de forma centralizada.
     *
     * @param isPlayerViewSkeleton   Si se debe agregar animación al esqueleto del reproductor.
     * @param isRvCategoriesSkeleton Sin efecto.
     * @param isRvChannelsSkeleton   Si se debe agregar animación al esqueleto de los canales.
     */
    public final void addPulseAnimationToSkeletons(boolean isPlayerViewSkeleton, boolean isRvCategoriesSkeleton, boolean isRvChannelsSkeleton) {
        if (isPlayerViewSkeleton) {
            skeletonLoader.startPulseAnimation(binding.playerView);
        }
        if (isRvChannelsSkeleton) {
            skeletonLoader.startPulseAnimation(binding.recyclerViewChannels);
        }
    }

    /**
     * Aplica un esqueleto al PlayerView.
     */
    public final void applyPlayerViewSkeleton() {
        skeletonLoader.applySkeletonWithDuplication(binding.playerView);
    }

    /**
     * Aplica un esqueleto personalizado a un RecyclerView.
     */
    public final void applySkeletonToItemsStreaming() {
        // Configurar el SkeletonAdapter usando el cargador de esqueletos
        binding.recyclerViewChannels.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 20, R.layout.item_skeleton_streaming_item));
        binding.recyclerViewChannels.setLayoutManager(new SlowGridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false));
    }

    /**
     * Método para detener la animación de pulso en todos los esqueletos.
     */
    public final void removeSkeletonPulse() {
        skeletonLoader.stopPulseAnimation(binding.playerView);
        skeletonLoader.stopPulseAnimation(binding.recyclerViewChannels);
    }

    public final void removeDupliedSkeletonViews() {
        // Ocultar el esqueleto y mostrar el contenido real
        skeletonLoader.removeSkeletonAndRestore(binding.playerView);
    }

    //############################################################################################
    // Inicializar los componentes del reproductor
    //############################################################################################
    public final void initPlayerSettings() {
        playerView.setUseController(true); // Asegurarse de que el Reproductor Muestre los controles predeterminados
        playerView.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS); // Mostrar siempre el indicador de carga

        ImageButton fullScreen = playerView.findViewById(R.id.btnResizePlayer);
        fullScreen.setOnClickListener(v -> {
            // Cambiar a pantalla completa
            mediaPlaybackManager.toggleFullscreen(true);
            // Desvincular el reproductor de la vista
            playerView.setPlayer(null);
            // Posteriormente abrir actividad con pantalla completa
            Intent intent = new Intent(getActivity(), FullscreenPlayerActivity.class);
            startActivity(intent);
            requireActivity().overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }


    //############################################################################################
    //  Observar QUERYS
    //############################################################################################
    public final void observeData() {

        genresLiveData.observe(getViewLifecycleOwner(), genres -> {
            if (genres != null && !genres.isEmpty()) {
                setCategoriesRecyclerview(genres);
                // Aquí, llama a loadChannelsByCategory después de que los géneros se cargan.
                loadChannelsByCategory(String.valueOf(genres.get(0).getId()));
            }
        });

        channelsLiveData.observe(getViewLifecycleOwner(), channels -> {
            if (channels != null && !channels.isEmpty()) {
                // Ordena la lista aquí antes de pasarla al adaptador y al MediaPlayback
                channelsDBListSorted = sortChannels(channels);

                // Actualiza el adaptador de RecyclerView con la lista ordenada
                updateAdapterChannels(channelsDBListSorted);

                if(!firstChannelHasPin(channelsDBListSorted)) {
                    // Configura y Empieza a Reproducir el ejoplayer con la lista ordenada
                    mediaPlaybackManager.setAndBuildMediaItems(mediaPlaybackManager.convertChannelsToMediaItemBase(channelsDBListSorted));
                    mediaPlaybackManager.preparePlayer();
                    mediaPlaybackManager.playWhenReady(true);
                }

                // Configura el RecyclerView de canales
                setupStreamingChannelsRecyclerView();
            }
            removeDupliedSkeletonViews();
            removeSkeletonPulse();
        });
    }

    public final boolean firstChannelHasPin(List<ChannelsDB> channelsDBList) {
        return channelsDBList.get(0).getMaster_key() != null && !channelsDBList.get(0).getMaster_key().isEmpty();
    }

    public final void setCategoriesRecyclerview(List<GenresDB> genres) {
        String firstCategory = "";
        if (!genres.isEmpty()) {
            firstCategory = genres.get(0).getName();
        }
        binding.tvCategory.setText(firstCategory);
        binding.tvCategory.setOnClickListener(v -> {
            bottomSheetDialogFragment = BottomDialogFragment.newInstance(genres, this);
            bottomSheetDialogFragment.show(getChildFragmentManager(), "BottomSheetDialog");
        });
    }

    public final void loadStreamingCategories() {
        genreViewModel.getGenre("channel").observe(getViewLifecycleOwner(), genres -> {
            if (genres != null && !genres.isEmpty()) {
                genresLiveData.setValue(genres);
            } else {
                Toast.makeText(getContext(), "Error al cargar las categorias de canales.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void showPinDialog(String correctPin, int position) {
        // Crear un EditText para que el usuario ingrese el PIN
        final EditText pinEditText = new EditText(getContext());
        pinEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Limitar la entrada a 4 caracteres
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(4);
        pinEditText.setFilters(filters);

        // Crear el diálogo
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle("Ingrese el PIN")
                .setMessage("Por favor, introduzca el PIN de 4 dígitos")
                .setView(pinEditText)
                .setPositiveButton("Aceptar", (dialogInterface, i) -> {
                    // Validar el PIN ingresado
                    String enteredPin = pinEditText.getText().toString();
                    if (validateEnteredPin(enteredPin, correctPin)) {
                        // Configura y Empieza a Reproducir el ejoplayer con la lista ordenada
                        mediaPlaybackManager.setAndBuildMediaItems(mediaPlaybackManager.convertChannelsToMediaItemBase(channelsDBListSorted));
                        mediaPlaybackManager.preparePlayer();
                        mediaPlaybackManager.playWhenReady(true);
                        // Continuar con la reproducción o la acción esperada
                        mediaPlaybackManager.playChannelAtPosition(position);
                    } else {
                        Toast.makeText(getContext(), "PIN incorrecto", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancelar", (dialogInterface, i) -> dialogInterface.cancel())
                .create();

        // Mostrar el diálogo
        dialog.show();

        // Desactivar el botón "Aceptar" inicialmente
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setEnabled(false);

        // Añadir un TextWatcher para habilitar el botón solo si el PIN tiene 4 dígitos
        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // No se necesita implementación
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Habilitar el botón "Aceptar" solo si el texto tiene 4 caracteres
                okButton.setEnabled(s.length() == 4);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // No se necesita implementación
            }
        });
    }


    //############################################################################################
    //  PIN DE PROTECCION
    //############################################################################################
    // Método que se llamará desde el evento de click en el canal
    public boolean validatePinAndPlay(ChannelsDB channel, int position) {

        // Verificar si el canal tiene una clave maestra
        if (channel.getMaster_key() != null && !channel.getMaster_key().isEmpty()) {
            // Si el canal requiere un PIN, mostrar el diálogo
            showPinDialog(channel.getMaster_key(), position);
            return false;
        } else {
            // Si no requiere PIN, reproducir el canal directamente
            return true;
        }
    }

    public final boolean validateEnteredPin(String enteredPin, String correctPin) {
        return enteredPin.equals(correctPin);
    }

    // Cargar los canales de la categoria seleccionada
    public final void loadChannelsByCategory(String genreId) {

        // Si la categoría es la misma, no hacer nada
        if (Objects.equals(genreId, currentGenreId)) {
            return;
        }

        // Aplicar skeleton al RecyclerView
        applySkeletonToItemsStreaming();
        // Detener el efecto de pulso en los elementos skeleton
        removeSkeletonPulse();

        // Actualizar categoría seleccionada
        currentGenreId = genreId;

        // Agregar animación de pulso al esqueleto de los canales
        addPulseAnimationToSkeletons(false, false, true);

        if (channelsSource != null) {
            channelsSource.removeObservers(getViewLifecycleOwner());
        }
        channelsSource = channelViewModel.getChannelsByCategory(genreId);
        channelsSource.observe(getViewLifecycleOwner(), channels -> {
            if (channels != null) {
                // Notificar cambios en los canales para que sean actualizados en el adaptador
                channelsLiveData.setValue(channels);
            } else {
                Toast.makeText(getContext(), "Error al cargar los canales de esta categoria.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void getFirstVisibleItem(RecyclerView recyclerView, boolean performClick) {
        recyclerView.post(() -> {
            recyclerView.smoothScrollToPosition(0);
            recyclerView.scrollToPosition(0);
            RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(recyclerView.getLayoutManager());
            View firstChild = layoutManager.findViewByPosition(0);
            if (firstChild != null) {
                firstChild.requestFocus();
                recyclerView.requestFocus();
                if (performClick) {
                    firstChild.performClick();
                    firstChild.setFocusable(true);
                }
            }
        });
    }

    //############################################################################################
    //   funcion para actualizar el adaptador con la lista ordenada
    //############################################################################################
    public final void updateAdapterChannels(List<ChannelsDB> channelsList) {
        // Asegúrate de que el adaptador tenga la lista ordenada
        contentStreamingTVAdapter.setStreamingContentList(channelsList);
        if (!firstChannelHasPin(channelsList)) {
            getFirstVisibleItem(binding.recyclerViewChannels, false);
        }

        // Configurar LayoutManager y Adaptador al RecyclerView
        setupStreamingChannelsRecyclerView();
        // Hacer visible el RecyclerView
        binding.recyclerViewChannels.setVisibility(View.VISIBLE);
    }

    public final void setupStreamingChannelsRecyclerView() {

        // Configurar el RecyclerView
        SlowGridLayoutManager gridLayoutManager = new SlowGridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);

        // Establecer el prefetch de ítems
        gridLayoutManager.setInitialPrefetchItemCount(30);

        // Configurar LayoutManager y Adaptador al RecyclerView
        binding.recyclerViewChannels.setLayoutManager(gridLayoutManager);
        binding.recyclerViewChannels.setNestedScrollingEnabled(false);
        binding.recyclerViewChannels.setClipToPadding(false);
        // Establecer si mantener los items en memoria asi esten fuera del ViewPort
        binding.recyclerViewChannels.setItemViewCacheSize(30);
        binding.recyclerViewChannels.setAdapter(contentStreamingTVAdapter);
    }


    //############################################################################################
    // creacion del metodo para ordenar la lista de canales según los favoritos
    //############################################################################################
    public final List<ChannelsDB> sortChannels(List<ChannelsDB> channelsList) {
        // Realiza la ordenación en una lista temporal para no modificar la lista original
        List<ChannelsDB> sortedList = new ArrayList<>(channelsList);

        // Ordena por título
        Collections.sort(sortedList, Comparator.comparing(ChannelsDB::getTitle));

        // Ordena por favoritos
        Collections.sort(sortedList, (channel1, channel2) ->
                Boolean.compare(channel2.isFavorite(), channel1.isFavorite())
        );

        return sortedList;
    }


    //############################################################################################
    // Métodos de Ciclo de Vida del Fragmento
    //############################################################################################
    @Override
    public void onResume() {
        super.onResume();

        // Si el tipo de medio actual no es de canales
        if(!mediaPlaybackManager.getCurrentMediaType().equals("channel") && !Objects.equals(mediaPlaybackManager.getCurrentMediaType(), "")) {
            if (channelsDBListSorted != null && !firstChannelHasPin(channelsDBListSorted)) {
                // Actualizar el MediaPlayback con los items del canal
                mediaPlaybackManager.setAndBuildMediaItems(mediaPlaybackManager.convertChannelsToMediaItemBase(channelsDBListSorted));
            }
        }
        mediaPlaybackManager.preparePlayer();
        mediaPlaybackManager.playWhenReady(true);

        // Asegurarse de que el Reproductor se configure correctamente
        resumePlayer();
        mediaPlaybackManager.setOnlyPlayerView(binding.playerView);
        mediaPlaybackManager.setFavoritePlaybackInterface(this);
        mediaPlaybackManager.setCurrentMediaType("channel");
    }

    public final void resumePlayer() {
        if (mediaPlaybackManager.getPlayer() != null) {
            playerView.setPlayer(mediaPlaybackManager.getPlayer());
            mediaPlaybackManager.getPlayer().seekToDefaultPosition();
            mediaPlaybackManager.getPlayer().prepare();
            mediaPlaybackManager.getPlayer().setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!mediaPlaybackManager.isFullscreen()) {
            mediaPlaybackManager.onStop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!mediaPlaybackManager.isFullscreen()) {
            mediaPlaybackManager.onStop();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Toast.makeText(getContext(), "Poca memoria RAM libre.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(ChannelsDB channelsDB, int itemPosition) {

        if(!validatePinAndPlay(channelsDB, itemPosition)) return;

        // Cancelar cualquier llamada pendiente al servicio remoto
        channelViewModel.cancelChannelCall();
        // Verificar si es necesario actualizar la información del canal
        if (channelsDB.getUpdateAtPlay() && mediaPlaybackManager.getCurrentItemPosition() != itemPosition) {
            // Mostrar el indicador de carga
            contentStreamingTVAdapter.setChannelLoading(itemPosition, true);
            channelViewModel.getChannel(channelsDB.getId()).observe(getViewLifecycleOwner(), channelDB -> {
                // Ocultar el indicador de carga
                contentStreamingTVAdapter.setChannelLoading(itemPosition, false);
                if (channelDB != null) {
                    // Convertir el channelDB a un MediaItemBase
                    List<MediaItemBase> mediaItemBases = mediaPlaybackManager.convertChannelsToMediaItemBase(Collections.singletonList(channelDB));
                    // Crear un MediaItem con la información del canal
                    List<MediaItem> channelsDBList = mediaPlaybackManager.createMediaItems(mediaItemBases);
                    // Actualizar el elemento para que se reproduzca la URL actualizada
                    mediaPlaybackManager.updateMediaList(channelsDBList.get(0), itemPosition);
                    // Reproducir el canal actualizado
                    mediaPlaybackManager.playChannelAtPosition(itemPosition);
                }
            });
        } else {
            // Sino es necesario actualizar el canal y está todo en la lista ordenada reproducir el canal
            if (mediaPlaybackManager.streamHealthChecker != null) {
                // Libera el monitoreo actual
                mediaPlaybackManager.streamHealthChecker.stopMonitoring();
                // Configura y Empieza a Reproducir el ejoplayer con la lista ordenada
                mediaPlaybackManager.setAndBuildMediaItems(mediaPlaybackManager.convertChannelsToMediaItemBase(channelsDBListSorted));
                mediaPlaybackManager.preparePlayer();
                mediaPlaybackManager.playWhenReady(true);
                // Reproducir el canal en la nueva posición
                mediaPlaybackManager.playChannelAtPosition(itemPosition);
            } else if (firstChannelHasPin(channelsDBListSorted)) {
                // A category whose first channel has a PIN does not autoplay, so its list is not in
                // the player yet. It is loaded with the player stopped, so only the chosen channel
                // starts loading.
                mediaPlaybackManager.getPlayer().stop();
                mediaPlaybackManager.setAndBuildMediaItems(mediaPlaybackManager.convertChannelsToMediaItemBase(channelsDBListSorted));
                mediaPlaybackManager.playChannelAtPosition(itemPosition);
            } else {
                // si no, un simple cambio de canal por foco
                mediaPlaybackManager.playChannelAtPosition(itemPosition);
            }
        }

        // Guarda la posición del canal seleccionado
        currentFocusedChannelPosition = itemPosition;
    }


    @Override
    public void onLongClick(ChannelsDB channelsDB) {

    }

    public final void setOnScrollNavBarAlphaChange() {
        // Agregar OnScrollListener al RecyclerView para detectar cuando se desplaza
        if (navBarScrollListener != null) {
            binding.recyclerViewChannels.removeOnScrollListener(navBarScrollListener);
        }
        navBarScrollListener = new RecyclerView.OnScrollListener() {

            public boolean isScrolledUp = false;

            public boolean isScrolledDown = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Si el RecyclerView se desplaza
                if (newState == RecyclerView.SCROLL_STATE_SETTLING && isScrolledUp) {
                    // Llamar a showBottomBar cuando se desplaza
                    showBottomBar(false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && isScrolledDown) {
                    showBottomBar(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                isScrolledDown = dy < 0;
                isScrolledUp = dy > 0;
            }
        };
        binding.recyclerViewChannels.addOnScrollListener(navBarScrollListener);
    }

    // Método para mostrar u ocultar la barra de navegación inferior
    public final void showBottomBar(boolean show) {
        if (show) {
            CoreActivity.cardViewBottomBar.animate().translationY(0).setDuration(120);
            CoreActivity.cardViewBottomBar.setVisibility(View.VISIBLE);
        } else {
            CoreActivity.cardViewBottomBar.animate().translationY(CoreActivity.cardViewBottomBar.getHeight() + 200).setDuration(300L);
        }
    }

    @Override
    public void onFavoriteClick(MediaMetadata mediaMetadata, int itemPosition) {
        contentStreamingTVAdapter.updateFavoriteItemStatus(itemPosition);
    }

    @Override
    public void onItemFocus(ChannelsDB channelsDBList, int position) {

    }

    @Override
    public void onFavoriteClick(ChannelsDB channelsDB, int itemPosition) {
        mediaPlaybackManager.toggleFavoriteAtPosition(itemPosition);
    }

    @Override
    public void onFavoriteBtn(MediaMetadata mediaMetadata, int itemPosition) {

    }

    @Override
    public void onItemClicked(String nameGenre, String descriptionGenre, long position) {
        loadChannelsByCategory(position + "");
        bottomSheetDialogFragment.dismiss();
        binding.tvCategory.setText(nameGenre);
    }
}
