/*
 * Shows the detail screen for one movie, series or live channel, chosen by the "type" and "id"
 * intent extras, and starts playback in a fullscreen player. onCreate normalizes the type,
 * inflates one layout binding for it and hands off to doInit, which wires the favorite and back
 * buttons and then fetches the item through the matching view model. When the item arrives it is
 * stored in the movie, serie or channel field, the UI is filled, and for movies and series the
 * tabs are built. The stored item is what the favorite toggles, play buttons and episode callbacks
 * later read, so none of them work until the fetch has delivered. Playback goes through the shared
 * MediaPlaybackManager: one media item is built, the player is prepared and
 * FullscreenPlayerActivity is opened.
 */
package com.player.android.x.app.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.material.tabs.TabLayout;
import com.player.android.x.app.R;
import com.player.android.x.app.database.models.Channels.ChannelsDB;
import com.player.android.x.app.database.models.MediaItemBase;
import com.player.android.x.app.database.models.Movies.GenresEntity;
import com.player.android.x.app.database.models.Movies.ImagesEntity;
import com.player.android.x.app.database.models.Movies.LogosEntity;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.database.models.Series.EpisodesEntity;
import com.player.android.x.app.database.models.Series.GenresEntitySeries;
import com.player.android.x.app.database.models.Series.ImagesEntitySeries;
import com.player.android.x.app.database.models.Series.SeasonsEntity;
import com.player.android.x.app.database.models.Series.SeriesDB;
import com.player.android.x.app.databinding.DetailsMovieActivityBinding;
import com.player.android.x.app.interfaces.FavoritePlaybackInterface;
import com.player.android.x.app.interfaces.GenericItemInterface;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.exo.MetadataExtras;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.ui.adapters.suggest.ViewPagerAdapter;
import com.player.android.x.app.ui.fragments.BottomDialogFragment;
import com.player.android.x.app.ui.fragments.detailsSection.details.DetallesFragment;
import com.player.android.x.app.ui.fragments.detailsSection.episodes.EpisodesFragment;
import com.player.android.x.app.ui.fragments.detailsSection.suggestions.SuggestFragment;
import com.player.android.x.app.ui.interfaces.BottomDialogItemListener;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.viewModels.AccountViewModel;
import com.player.android.x.app.viewModels.ChannelViewModel;
import com.player.android.x.app.viewModels.ContinueWatchingViewModel;
import com.player.android.x.app.viewModels.MovieViewModel;
import com.player.android.x.app.viewModels.ProfileViewModel;
import com.player.android.x.app.viewModels.SerieViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class DetailsActivity extends AppCompatActivity implements BottomDialogItemListener, FavoritePlaybackInterface, GenericItemInterface {

    /**
     * Content kind from the intent, rewritten in onCreate to exactly "movie", "serie" or
     * "channel"; the switch statements in this class compare against those exact strings.
     */
    public String type;
    /**
     * Content id from the intent, passed unchanged to the view model lookups and the local
     * continue-watching query.
     */
    public String id;
    public final boolean contentIsFavorite = false;
    public AccountViewModel accountViewModel;
    public ProfileViewModel profileViewModel;
    public ChannelViewModel channelViewModel;
    public MovieViewModel movieViewModel;
    public SerieViewModel serieViewModel;
    public SeriesDB serie;
    public ChannelsDB channel;
    public MoviesDB movie;
    /**
     * All three binding fields use the same layout class, but only the one matching the type is
     * inflated; the other two stay null for the whole life of the activity.
     */
    public DetailsMovieActivityBinding binding;
    public DetailsMovieActivityBinding bindingSerie;
    public DetailsMovieActivityBinding bindingChannel;
    /**
     * Set in setTableAndViewPager for series only; the season picker callbacks and setRecyclerView
     * dereference it, so they assume a series has loaded.
     */
    public EpisodesFragment episodesFragment;
    /**
     * Season picker sheet; kept so onItemClicked can dismiss it after a choice.
     */
    public BottomDialogFragment bottomSheetDialogFragment;
    public ContinueWatchingViewModel watchLaterViewModel;
    /**
     * Saved playback offset, filled only by setContinueWatching for movies and passed to
     * seekToTimeWindow by the play handlers; for series it keeps its initial 0.
     */
    public long resumePosition = 0;

    /**
     * Total length from the local continue-watching record, used only as the progress bar maximum.
     */
    public long duration = 0;
    public SecureStorageManager securePrefsManager;
    public boolean isFirstLoad;
    public MediaPlaybackManager mediaPlaybackManager;
    /**
     * Shared toggle state for the synopsis click handler; one synopsis view is wired per activity,
     * so one flag is enough.
     */
    public boolean tvSipnosisExpanded = false;


    /**
     * Exits with a toast and finish() when the extras, type or id are missing, before any view
     * model or view is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            type = bundle.getString("type");
            id = bundle.getString("id");
            if (type == null || id == null) {
                Toast.makeText(this, "Error al cargar la información", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // All view models are scoped to this activity, so each screen instance gets its own
            // set.
            channelViewModel = new ViewModelProvider(this).get(ChannelViewModel.class);
            movieViewModel = new ViewModelProvider(this).get(MovieViewModel.class);
            serieViewModel = new ViewModelProvider(this).get(SerieViewModel.class);
            accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
            profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
            watchLaterViewModel = new ViewModelProvider(this).get(ContinueWatchingViewModel.class);
            // The manager receives this activity twice, once for each listener interface it
            // implements, so its callbacks can reach this screen.
            mediaPlaybackManager = MediaPlaybackManager.getInstance(getApplicationContext(), accountViewModel, profileViewModel, watchLaterViewModel, this, this);
            // The checks use substring matching, so a type such as "movies" (search's trending
            // items) also selects the movie layout; type is then kept singular, as the exact
            // matches below expect.
            if (type != null && type.contains("movie")) {
                // The movie branch hides the play button behind a loading indicator until
                // setContinueWatching's observer fires, so play is never offered before the resume
                // position is known.
                type = "movie";
                mediaPlaybackManager.setCurrentMediaType("movie");
                binding = DetailsMovieActivityBinding.inflate(getLayoutInflater()); //Inicializa el binding
                binding.btnPlay.setVisibility(View.GONE);
                binding.btnLoading.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                setContentView(binding.getRoot());
            } else if (type != null && type.contains("serie")) {
                type = "serie";
                mediaPlaybackManager.setCurrentMediaType("serie");
                bindingSerie = DetailsMovieActivityBinding.inflate(getLayoutInflater()); //Inicializa el binding
                setContentView(bindingSerie.getRoot());
            } else if (type != null && type.contains("channel")) {
                type = "channel";
                mediaPlaybackManager.setCurrentMediaType("channel");
                bindingChannel = DetailsMovieActivityBinding.inflate(getLayoutInflater()); //Inicializa el binding
                setContentView(bindingChannel.getRoot());
            }
            // Runs before doInit so the continue-watching query is already in flight while the
            // item itself is being fetched.
            setContinueWatching();


        } else {
            Toast.makeText(this, "Error al cargar la información", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Reached only on the valid-extras path; if the type matched none of the three branches,
        // no content view was set and doInit's switch and SwitchType do nothing.
        doInit();
        isFirstLoad = false;

    }


    /**
     * Only movies track a resume position here; for the other types this method returns without
     * registering an observer.
     */
    public final void setContinueWatching() {
        if (type.contains("movie")) {
            watchLaterViewModel.getWatchFromLocal(id).observe(this, watchLaterDB -> {
                // The play button is revealed even when there is no saved record, so a first
                // viewing still gets a working button that starts at 0.
                binding.btnPlay.setVisibility(View.VISIBLE);
                binding.btnLoading.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
                if (watchLaterDB == null) {
                    return;
                }
                // Example: a record with progress 1800 and duration 3600 sets the bar to max 3600
                // and progress 1800, drawing it half full; the casts to int truncate values above
                // Integer.MAX_VALUE.
                resumePosition = watchLaterDB.getProgress();
                duration = watchLaterDB.getDuration();
                runOnUiThread(() -> {
                    binding.progressBar.setMax((int) duration);
                    binding.progressBar.setProgress((int) resumePosition);
                });
            });
        }
    }


    /**
     * Must run after onCreate has inflated the binding for the normalized type, because each
     * switch branch dereferences only that binding.
     */
    public final void doInit() {

        // Applied before any content is fetched so the layout already extends edge to edge when
        // the poster fades in.
        requestFullScreen();


        securePrefsManager = SecureStorageManager.getInstance(this);


        switch (type) {
            case "movie":
                binding.ivAddFavorite.setOnClickListener(v -> manageFavoriteMovie());
                binding.btnBack.setOnClickListener(v -> onBackPressed());
                break;
            case "channel":
                bindingChannel.ivAddFavorite.setOnClickListener(v -> manageFavoriteChannel());
                bindingChannel.btnBack.setOnClickListener(v -> onBackPressed());
                break;
            case "serie":
                bindingSerie.ivAddFavorite.setOnClickListener(v -> manageFavoriteSerie());
                bindingSerie.btnBack.setOnClickListener(v -> onBackPressed());
                break;
        }


        // Starts the asynchronous fetch; everything that needs the loaded item is triggered from
        // that fetch's observer.
        SwitchType();
    }

    /**
     * Requires channel to be loaded; the current isFavorite flag decides whether this click
     * removes or adds the favorite.
     */
    public final void manageFavoriteChannel() {
        FavoriteProfileModel favoriteProfileModel = new FavoriteProfileModel(channel.getId(), "channel", channel.getTitle(), channel.getImage());
        // The sync icon shows the request is pending; on success handleFavoriteByType replaces it,
        // and on a failed call it stays until the next icon update.
        bindingChannel.ivAddFavorite.setImageResource(R.drawable.round_sync_24);
        if (channel.isFavorite()) {
            deleteFavoriteInDB(favoriteProfileModel.getContentId(), () -> {
                handleFavoriteByType("channel", false);
                return null;
            });
        } else {
            createFavoriteInDB(favoriteProfileModel, () -> {
                handleFavoriteByType("channel", true);
                return null;
            });
        }
    }


    /**
     * Same flow as the channel toggle, but the favorite record uses the series name and poster
     * path.
     */
    public final void manageFavoriteSerie() {
        FavoriteProfileModel favoriteProfileModel = new FavoriteProfileModel(serie.getId(), "serie", serie.getName(), serie.getPosterPath());
        bindingSerie.ivAddFavorite.setImageResource(R.drawable.round_sync_24);
        if (serie.isFavorite()) {
            deleteFavoriteInDB(favoriteProfileModel.getContentId(), () -> {
                handleFavoriteByType("serie", false);
                return null;
            });
        } else {
            createFavoriteInDB(favoriteProfileModel, () -> {
                handleFavoriteByType("serie", true);
                return null;
            });
        }
    }

    /**
     * Same flow for movies, using the title and poster path; requires movie to have been fetched.
     */
    public final void manageFavoriteMovie() {
        FavoriteProfileModel favoriteProfileModel = new FavoriteProfileModel(movie.getId(), "movie", movie.getTitle(), movie.getPosterPath());
        binding.ivAddFavorite.setImageResource(R.drawable.round_sync_24);
        if (movie.isFavorite()) {
            deleteFavoriteInDB(favoriteProfileModel.getContentId(), () -> {
                handleFavoriteByType("movie", false);
                return null;
            });
        } else {
            createFavoriteInDB(favoriteProfileModel, () -> {
                handleFavoriteByType("movie", true);
                return null;
            });
        }
    }

    /**
     * The callback runs only when the profile view model answers with a non-null result; a null
     * result shows an error toast instead.
     */
    public final void createFavoriteInDB(FavoriteProfileModel favoriteProfileModel, Callable<Void> callable) {
        profileViewModel.addFavorite(favoriteProfileModel.getContentId(), favoriteProfileModel).observe(this, jsonObject -> {
            if (jsonObject != null) {
                // Exceptions thrown by the callback are swallowed, so a failure while updating the
                // UI leaves no trace.
                try {
                    callable.call();
                } catch (Exception ignored) {

                }
            } else {
                Toast.makeText(this, "Error al agregar a favoritos", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Mirrors createFavoriteInDB for removal, keyed only by content id.
     */
    public final void deleteFavoriteInDB(String contentId, Callable<Void> callable) {
        profileViewModel.removeFavorite(contentId).observe(this, jsonObject -> {
            if (jsonObject != null) {
                try {
                    callable.call();
                } catch (Exception ignored) {

                }
            } else {
                Toast.makeText(this, "Error al eliminar de favoritos", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Runs after movie or serie has been stored, because the fragments and the suggestions id are
     * built from it; channels never reach this method.
     */
    public final void setTableAndViewPager() {
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Tab order follows the order of addFragment calls: for series it is Episodios,
        // Sugerencias, Detalles; for movies it is Sugerencias, Detalles.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (type.contains("serie")) {
            List<EpisodesEntity> episodes = new ArrayList<>();
            // Episodes come from the first season only; a series with no seasons, or a season with
            // a null list, gets an empty episode list instead.
            if (serie.getSeasons() != null && !serie.getSeasons().isEmpty()) {
                SeasonsEntity season;
                List<SeasonsEntity> seasons = serie.getSeasons();
                if (seasons.isEmpty()) {
                    Toast.makeText(this, "No hay temporadas disponibles", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                season = seasons.get(0);
                episodes = season.getEpisodes();
            }
            if (episodes == null) {
                episodes = new ArrayList<>();
            }
            adapter.addFragment(episodesFragment = new EpisodesFragment(episodes, serie.getId()), "Episodios");
            // Also gives the fragment the playable items for the first season, built with the
            // series id.
            if (serie.getSeasons() != null && !serie.getSeasons().isEmpty())
                episodesFragment.setMediaItemBaseList(serie.getSeasons().get(0).getEpisodeListItemBase(serie.getId()));
        }


        // Only movie and series ids are filled in here; the suggestions fragment receives the
        // normalized type and this id.
        String contentId = "";
        switch (type) {
            case "movie":
            case "movies":
                contentId = movie.getId();
                break;
            case "serie":
            case "series":
                contentId = serie.getId();
                break;
        }

        adapter.addFragment(new SuggestFragment(type, contentId), "Sugerencias");
        // Both movie and serie are passed, and one of them is null for the current type.
        adapter.addFragment(new DetallesFragment(type, movie, serie), "Detalles");


        viewPager.setNestedScrollingEnabled(true);

        viewPager.setAdapter(adapter);
        // setupWithViewPager runs after setAdapter so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 3 covers every tab, so the fragments are kept alive rather than recreated
        // when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        adapter.notifyDataSetChanged();


        if (type.contains("serie")) {
            // The season label and picker are wired only if the episodes fragment already has its
            // view binding at this point; otherwise this step is skipped.
            if (episodesFragment.binding != null) {

                if (serie.getSeasons() != null)
                    if (serie.getSeasons().size() > 0)
                        episodesFragment.binding.tvCategories.setText(serie.getSeasons().get(0).getName());

                // Opens the season picker with this activity as its listener, so a choice comes
                // back through onItemClicked.
                episodesFragment.binding.tvCategories.setOnClickListener(v -> {
                    bottomSheetDialogFragment = BottomDialogFragment.newInstance(serie.getSeasons(), this, 0);
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), "BottomSheetDialog");
                });
            }
        }


    }

    /**
     * Uses substring checks, but after onCreate the type is already one of the three exact values.
     */
    public final void SwitchType() {
        if (type.contains("movie")) {
            fetchMovieInfo();
        } else if (type.contains("serie")) {
            fetchSerieInfo();
        } else if (type.contains("channel")) {
            fetchChannelInfo();
        }
    }

    public final void fetchChannelInfo() {
        // The loading view stays until setImageChannelPoster's load succeeds; a failed load or a
        // null result leaves it visible.
        bindingChannel.loadingView.getRoot().setVisibility(View.VISIBLE);
        bindingChannel.scrollView.setVisibility(View.INVISIBLE);
        // Stores the channel before filling the UI, since the play and favorite handlers read the
        // field later.
        channelViewModel.getChannel(id).observe(this, channelsDB -> {
            if (channelsDB != null) {
                this.channel = channelsDB;
                setIsFavoriteIcon(channelsDB.isFavorite());
                setChannelData();
            } else {
                Toast.makeText(this, "Error al cargar la información del canal", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Channels have no tabs and no synopsis; only the poster, the play button and the favorite
     * icon are set.
     */
    public final void setChannelData() {
        setImageChannelPoster(channel.getImage());
        setOnPlayChannelListener();
        setIsFavoriteIcon(channel.isFavorite());
    }

    /**
     * Chooses the binding from the activity's type field, not from any parameter, so the icon
     * always changes on the current screen's binding.
     */
    public void setIsFavoriteIcon(boolean favorite) {
        switch (type) {
            case "movie":
                setIsFavoriteMovie(favorite);
                break;
            case "channel":
                setIsFavoriteChannel(favorite);
                break;
            case "serie":
                setIsFavoriteSerie(favorite);
                break;
        }
    }

    /**
     * Done plus accent color means favorite; add plus white means not favorite. The two sibling
     * methods below use the same scheme on their own bindings.
     */
    public final void setIsFavoriteSerie(boolean favorite) {
        if (favorite) {
            bindingSerie.ivAddFavorite.setImageResource(R.drawable.baseline_done_24);
            bindingSerie.ivAddFavorite.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            bindingSerie.ivAddFavorite.setImageResource(R.drawable.baseline_add_24);
            bindingSerie.ivAddFavorite.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    public final void setIsFavoriteChannel(boolean favorite) {
        if (favorite) {
            bindingChannel.ivAddFavorite.setImageResource(R.drawable.baseline_done_24);
            bindingChannel.ivAddFavorite.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            bindingChannel.ivAddFavorite.setImageResource(R.drawable.baseline_add_24);
            bindingChannel.ivAddFavorite.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    public final void setIsFavoriteMovie(boolean favorite) {
        if (favorite) {
            binding.ivAddFavorite.setImageResource(R.drawable.baseline_done_24);
            binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            binding.ivAddFavorite.setImageResource(R.drawable.baseline_add_24);
            binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    /**
     * The type parameter picks which model flag to update, while the icon is still chosen by the
     * activity's own type; both normally agree.
     */
    public final void handleFavoriteByType(String type, boolean isFavorite) {
        switch (type) {
            case "serie":
                serie.setFavorite(isFavorite);
                break;
            case "movie":
                movie.setFavorite(isFavorite);
                break;
            case "channel":
                channel.setFavorite(isFavorite);
                break;
        }
        // Updates the icon after the model flag so a later toggle reads the new state.
        setIsFavoriteIcon(isFavorite);
        String message = isFavorite ? "Agregado a favoritos" : "Eliminado de favoritos";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Same pattern as fetchChannelInfo: hide the content, observe the series and fill the UI once
     * it arrives.
     */
    public final void fetchSerieInfo() {
        bindingSerie.loadingView.getRoot().setVisibility(View.VISIBLE);
        bindingSerie.scrollView.setVisibility(View.INVISIBLE);
        serieViewModel.getSerie(id).observe(this, seriesDB -> {
            if (seriesDB != null) {
                this.serie = seriesDB;
                setIsFavoriteIcon(seriesDB.isFavorite());
                setSerieData();
            } else {
                Toast.makeText(this, "Error al cargar la información de la serie", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Same pattern for movies; the loading view is removed only by the poster load's success
     * callback.
     */
    public final void fetchMovieInfo() {
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        binding.scrollView.setVisibility(View.INVISIBLE);
        movieViewModel.getMovie(id).observe(this, moviesDB -> {
            if (moviesDB != null) {
                this.movie = moviesDB;
                setIsFavoriteIcon(moviesDB.isFavorite());
                setMovieData();
            } else {
                Toast.makeText(this, "Error al cargar la información de la película", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The order matters: the tabs read movie, and the play listener captures movie when clicked.
     */
    public final void setMovieData() {
        setImagePoster(movie.getPosterPath(), movie.getImages());
        setTitleOverViewAndYear(movie.getRuntime(), movie.getOverview(), movie.getReleaseDate(), movie.getGenres());
        setTableAndViewPager();
        setOnPlayListener();
    }

    /**
     * Each click builds a single-item playlist; the manager is given the items, prepared, set to
     * play and then seeked, in that order, before the player screen opens.
     */
    public final void setOnPlayListener() {
        binding.btnPlay.setOnClickListener(v -> {
            // Uses the backdrop rather than the poster as the item image, and passes the current
            // favorite flag and DRM data to the player.
            MediaItemBase mediaItemBase = new MediaItemBase(movie.getVideo(), movie.getTitle(), movie.getId(), "movie", movie.getBackdropPath(), movie.isFavorite(), movie.getDrmScheme(), movie.getDrmUrl());
            mediaPlaybackManager.setAndBuildMediaItems(Collections.singletonList(mediaItemBase));
            mediaPlaybackManager.preparePlayer();
            mediaPlaybackManager.playWhenReady(true);
            // Seeks to the offset loaded by setContinueWatching, or 0 if no record was found.
            mediaPlaybackManager.seekToTimeWindow(resumePosition);
            Intent intent = new Intent(this, FullscreenPlayerActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Pauses the shared manager before the activity's own pause handling; the null check covers
     * screens that finished in onCreate before the manager was obtained.
     */
    @Override
    public void onPause() {
        if (mediaPlaybackManager != null)
            mediaPlaybackManager.onPause();
        super.onPause();
    }


    /**
     * Always plays the first episode of the first season; the click throws if either list is
     * empty.
     */
    public final void setOnPlaySerieListener() {
        bindingSerie.btnPlay.setText("VER PRIMER EPISODIO");
        bindingSerie.btnPlay.setOnClickListener(v -> {
            EpisodesEntity firstEpisode = serie.getSeasons().get(0).getEpisodes().get(0);
            MediaItemBase mediaItemBase = new MediaItemBase(firstEpisode.getVideo(), firstEpisode.getName(), serie.getId(), "serie", firstEpisode.getStillPath(), serie.isFavorite(), firstEpisode.getDrmScheme(), firstEpisode.getDrmUrl(), firstEpisode.getEpisodeNumber(), firstEpisode.getSeasonNumber());
            mediaPlaybackManager.setAndBuildMediaItems(Collections.singletonList(mediaItemBase));
            mediaPlaybackManager.preparePlayer();
            mediaPlaybackManager.playWhenReady(true);
            mediaPlaybackManager.seekToTimeWindow(resumePosition);
            Intent intent = new Intent(this, FullscreenPlayerActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }


    /**
     * Live channels carry request headers and are reset to the default position before prepare,
     * with no resume seek.
     */
    public final void setOnPlayChannelListener() {
        bindingChannel.btnPlay.setOnClickListener(v -> {
            MediaItemBase mediaItemBase = new MediaItemBase(channel.getUrl(), channel.getTitle(), channel.getId(), "channel", channel.getImage(), channel.isFavorite(), channel.getDrmScheme(), channel.getdrmData());
            mediaItemBase.setHeaders(channel.getHeaders());

            mediaPlaybackManager.setAndBuildMediaItems(Collections.singletonList(mediaItemBase));
            mediaPlaybackManager.getPlayer().seekToDefaultPosition();
            mediaPlaybackManager.preparePlayer();
            mediaPlaybackManager.playWhenReady(true);
            Intent intent = new Intent(this, FullscreenPlayerActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);

        });
    }

    /**
     * Método para pedir pantalla completa
     */
    public final void requestFullScreen() {
        // FLAG_LAYOUT_NO_LIMITS lets the window draw beyond the screen decorations, so the poster
        // extends under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }


    /**
     * Muestra en la interfaz de usuario la información básica de la película
     *
     * @param runtime     Duración de la película en minutos
     * @param overview    Descripción de la película
     * @param releaseDate Fecha de lanzamiento de la película
     * @param genres      Géneros de la película
     */
    public final void setTitleOverViewAndYear(int runtime, String overview, String releaseDate, List<GenresEntity> genres) {
        // Example: release date "2021-05-10" and runtime 128 give "2021-05-10 ● 128 min".
        binding.tvDateAndRuntime.setText(releaseDate + " ● " + runtime + " min");
        setOnSipnosisClick(binding.tvSipnosis, overview);
        binding.tvSipnosis.setMaxLines(3); // Muestra solo 3 líneas inicialmente
        // The collapsed text is the first half of the characters plus a tap hint; for a
        // 120-character overview that is the first 60 characters.
        binding.tvSipnosis.setText(overview.substring(0, overview.length() / 2) + "... CLICK PARA VER MÁS");
        binding.tvDateAndRuntime.setText(releaseDate + " ● " + runtime + " min");
        // Keeps the first three characters of the rating's text form, so 7.25 is shown as 7.2.
        String voteAvrg = String.valueOf(movie.getVoteAverage()).substring(0, 3);
        binding.tvVoteAverage.setText(voteAvrg + "⭐");
        StringBuilder genresString = new StringBuilder();
        // Each genre name is followed by a comma and space, so ["Drama", "Acción"] becomes "Drama,
        // Acción, ".
        for (GenresEntity genre : genres) {
            genresString.append(genre.getName()).append(", ");
        }
        binding.tvGenre.setText(genresString.toString());
    }

    /**
     * Each tap flips between the collapsed half text with 3 lines and the full text with no line
     * limit, tracked in tvSipnosisExpanded.
     */
    public final void setOnSipnosisClick(TextView tvSipnosis, String overview) {
        tvSipnosis.setOnClickListener(v -> {
            if (tvSipnosisExpanded) {
                tvSipnosis.setMaxLines(3);
                tvSipnosis.setText(overview.substring(0, overview.length() / 2) + "... CLICK PARA VER MÁS");
                tvSipnosisExpanded = false;
            } else {
                tvSipnosis.setMaxLines(Integer.MAX_VALUE);
                tvSipnosis.setText(overview);
                tvSipnosisExpanded = true;
            }
        });
    }


    /**
     * Muestra en la interfaz de usuario la información básica de la serie
     *
     * @param numberOfSeasons Número de temporadas de la serie
     * @param overview        Descripción de la serie
     * @param firstAirDate    Fecha de lanzamiento de la serie
     * @param genres          Géneros de la serie
     */
    public final void setTitleOverViewAndYearSeries(int numberOfSeasons, String overview, String firstAirDate, List<GenresEntitySeries> genres) {
        // Wires the same toggle as movies, but on the series binding; the date line shows the
        // season count instead of runtime.
        setOnSipnosisClick(bindingSerie.tvSipnosis, overview);
        bindingSerie.tvSipnosis.setMaxLines(3); // Muestra solo 3 líneas inicialmente
        bindingSerie.tvSipnosis.setText(overview.substring(0, overview.length() / 2) + "... CLICK PARA VER MÁS");
        bindingSerie.tvDateAndRuntime.setText(firstAirDate + " ● " + numberOfSeasons + " Temporadas");
        StringBuilder genresString = new StringBuilder();
        for (GenresEntitySeries genre : genres) {
            genresString.append(genre.getName()).append(", ");
        }
        // Same three-character cut as for movies, e.g. 8.13 shows as 8.1.
        String voteAvrg = String.valueOf(serie.getVoteAverage()).substring(0, 3);
        bindingSerie.tvVoteAverage.setText(voteAvrg + "⭐");
        bindingSerie.tvGenre.setText(genresString.toString());

    }

    /**
     * Assumes onCreate completed and set mediaPlaybackManager.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen again on every resume, so favorite callbacks from the player reach
        // it after returning.
        mediaPlaybackManager.setFavoritePlaybackInterface(this);
    }

    /**
     * Muestra en la interfaz de usuario el póster de la película
     *
     * @param posterPath Ruta del póster de la película
     */
    public final void setImagePoster(String posterPath, ImagesEntity images) {
        // A null poster path returns early, so the loading view stays visible and no logo is
        // loaded.
        if (posterPath == null)
            return;
        // Full URLs are used as is; relative paths are appended to the fixed image base with the
        // large poster size.
        String url = posterPath.startsWith("http")
                ? posterPath
                : "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + posterPath;

        // Only a successful load reveals the content; onLoadFailed returns false and changes
        // nothing.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.loadingView.getRoot().setVisibility(View.GONE);
                        binding.scrollView.setVisibility(View.VISIBLE);
                        // Starts from alpha 0 and animates to 1 over 500 ms, so the content fades
                        // in instead of appearing at once.
                        binding.scrollView.setAlpha(0);
                        binding.scrollView.animate().alpha(1).setDuration(500).start();
                        return false;
                    }
                })
                .into(binding.ivPosterPrincipal);

        // logos tmdb
        String urlLogo = "";
        // Logos are picked in two passes: any logo tagged "es" first, then the first non-null logo
        // as a fallback.
        if (images != null && images.getLogos() != null) {
            // The loop does not break, so the last "es" logo wins: for [en, es A, es B] the result
            // is B.
            for (LogosEntity logo : images.getLogos()) {
                if (logo != null && logo.getIso6391() != null && logo.getIso6391().equals("es")) {
                    urlLogo = "https://image.tmdb.org/t/p/w500" + logo.getFilePath();
                }
            }
            if (urlLogo.isEmpty()) {
                for (LogosEntity logos : images.getLogos()) {
                    if (logos != null) {
                        urlLogo = "https://image.tmdb.org/t/p/w500" + logos.getFilePath();
                        break;
                    }
                }
            }
            // Loaded without a listener, so the logo never affects the loading view.
            Glide.with(this)
                    .load(urlLogo)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivLogo);
        }
    }

    /**
     * The channel image path is loaded as given, with no base URL added and no logo step.
     */
    public final void setImageChannelPoster(String posterPath) {
        Glide.with(this)
                .load(posterPath)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        bindingChannel.loadingView.getRoot().setVisibility(View.GONE);
                        bindingChannel.scrollView.setVisibility(View.VISIBLE);
                        bindingChannel.scrollView.setAlpha(0);
                        bindingChannel.scrollView.animate().alpha(1).setDuration(500).start();
                        return false;
                    }
                })
                .into(bindingChannel.ivPosterPrincipal);
    }


    /**
     * Muestra en la interfaz de usuario el póster de la serie
     *
     * @param posterPath Ruta del póster de la serie
     */
    public final void setImagePosterSeries(String posterPath, ImagesEntitySeries images) {
        // Same steps as setImagePoster, but on the series binding with series image data.
        if (posterPath == null)
            return;
        String url = posterPath.startsWith("http")
                ? posterPath
                : "https://image.tmdb.org/t/p/w600_and_h900_bestv2" + posterPath;

        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        bindingSerie.loadingView.getRoot().setVisibility(View.GONE);
                        bindingSerie.scrollView.setVisibility(View.VISIBLE);
                        bindingSerie.scrollView.setAlpha(0);
                        bindingSerie.scrollView.animate().alpha(1).setDuration(500).start();
                        return false;
                    }
                })
                .into(bindingSerie.ivPosterPrincipal);

        // logos tmdb
        String urlLogo = "";
        // Unlike the movie version, the logo load here runs whenever images is non-null, even if
        // its logo list is null.
        if (images != null) {
            if (images.getLogos() != null) {
                for (LogosEntity logo : images.getLogos()) {
                    if (logo != null && logo.getIso6391() != null && logo.getIso6391().equals("es")) {
                        urlLogo = "https://image.tmdb.org/t/p/w500" + logo.getFilePath();
                    }
                }

                if (urlLogo.isEmpty()) {
                    for (LogosEntity logos : images.getLogos()) {
                        if (logos != null) {
                            urlLogo = "https://image.tmdb.org/t/p/w500" + logos.getFilePath();
                            break;
                        }
                    }
                }

            }
            Glide.with(this)
                    .load(urlLogo)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(bindingSerie.ivLogo);
        }
    }

    /**
     * Muestra la información de la serie en la interfaz de usuario
     */
    public final void setSerieData() {
        // Same order as setMovieData: the tabs need serie stored, and the play listener reads it
        // when clicked.
        setImagePosterSeries(serie.getPosterPath(), serie.getImages());
        setTitleOverViewAndYearSeries(serie.getNumberOfSeasons(), serie.getOverview(), serie.getFirstAirDate(), serie.getGenres());
        setTableAndViewPager();
        setOnPlaySerieListener();
    }

    /**
     * Muestra los episodios de la temporada seleccionada
     *
     * @param name Nombre de la temporada
     */
    public final void setRecyclerView(String name) {
        // Looks up the season by its display name and takes the first match, so two seasons with
        // the same name cannot both be chosen.
        List<SeasonsEntity> seasons = serie.getSeasons();
        SeasonsEntity seasonSelected = null;
        for (SeasonsEntity seasonsList : seasons) {
            if (seasonsList.getName().equals(name)) {
                seasonSelected = seasonsList;
                break;
            }
        }
        // A name that matches no season throws AssertionError, so the caller must pass a name
        // taken from serie's own seasons.
        if (seasonSelected == null)
            throw new AssertionError();
        // Replaces both the episode entities and the playable items, then rebuilds the list so it
        // shows the chosen season.
        episodesFragment.setEpisodesEntity(seasonSelected.getEpisodes());
        episodesFragment.setMediaItemBaseList(seasonSelected.getEpisodeListItemBase(serie.getId()));
        episodesFragment.setRecyclerview();
    }

    /**
     * Season picker callback: item is the chosen season name, and the id and genreId arguments are
     * not read here.
     */
    @Override
    public void onItemClicked(String item, String id, long genreId) {
        // Sets the label before dismissing the sheet, then reloads the episodes for that name.
        episodesFragment.tempSelect.setText(item);
        if (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isVisible()) {
            bottomSheetDialogFragment.dismiss();
        }
        setRecyclerView(item);
    }

    /**
     * Flips the favorite state reported in the player's metadata and updates the local flag, icon
     * and toast; no profile call is made here.
     */
    @Override
    public void onFavoriteClick(MediaMetadata mediaMetadata, int itemPosition) {
        handleFavoriteByType(type, !MetadataExtras.isFavorite(mediaMetadata));
    }

    /**
     * Plays the tapped episode the same way as the first-episode button, keeping the series id as
     * the content id.
     */
    @Override
    public void onEpisodeClick(EpisodesEntity item, int position) {
        MediaItemBase mediaItemBase = new MediaItemBase(item.getVideo(), item.getName(), serie.getId(), "serie", item.getStillPath(), serie.isFavorite(), item.getDrmScheme(), item.getDrmUrl(), item.getEpisodeNumber(), item.getSeasonNumber());
        mediaPlaybackManager.setAndBuildMediaItems(Collections.singletonList(mediaItemBase));
        mediaPlaybackManager.preparePlayer();
        mediaPlaybackManager.playWhenReady(true);
        // resumePosition is filled only for movies, so episodes start at 0.
        mediaPlaybackManager.seekToTimeWindow(resumePosition);
        Intent intent = new Intent(this, FullscreenPlayerActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }
}
