/*
 * Shows an Android TV details screen for one movie, series or channel and starts its playback. The
 * item is chosen by the "type" and "id" intent extras. onCreate reads the extras and builds the
 * view models and the playback manager, then doInit wires focus and favorite handlers and
 * SwitchType fetches the item. The fetch observer stores the result in movie, serie or channel and
 * fills the views, and the poster load's ready callback reveals the hidden content. Pressing down
 * on the button row slides a lower pager over a blurred backdrop, and back or focusing the exit
 * strip slides it away again. Play buttons and episode clicks hand a one-item MediaItemBase list
 * to the playback manager and open FullscreenPlayerActivity.
 */
package com.player.android.x.app.androidtv.activities.details;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.util.Util;
import com.google.common.collect.ImmutableMap;
import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.fragments.detailsSection.details.TVDetallesFragment;
import com.player.android.x.app.androidtv.fragments.detailsSection.episodes.TVEpisodesFragment;
import com.player.android.x.app.androidtv.fragments.detailsSection.suggestions.TVSuggestFragment;
import com.player.android.x.app.androidtv.interfaces.GenreSelectInterface;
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
import com.player.android.x.app.databinding.DetailsMovieActivityTvBinding;
import com.player.android.x.app.interfaces.FavoritePlaybackInterface;
import com.player.android.x.app.interfaces.GenericItemInterface;
import com.player.android.x.app.network.model.FavoriteProfileModel;
import com.player.android.x.app.shared.FullscreenPlayerActivity;
import com.player.android.x.app.shared.exo.MetadataExtras;
import com.player.android.x.app.shared.managers.MediaPlaybackManager;
import com.player.android.x.app.ui.adapters.suggest.ViewPagerAdapter;
import com.player.android.x.app.util.CustomTabLayout;
import com.player.android.x.app.util.encrypt.AESUtil;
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
import java.util.UUID;
import java.util.concurrent.Callable;

import jp.wasabeef.blurry.Blurry;

/**
 * This instance is passed to the playback manager and to TVEpisodesFragment, so their genre,
 * favorite and episode callbacks can reach the methods below.
 */
public class TVDetailsActivity extends AppCompatActivity implements GenreSelectInterface, FavoritePlaybackInterface,  GenericItemInterface {

    public MediaPlaybackManager mediaPlaybackManager;
    /**
     * Offset and length come from the local continue-watching record. Only the movie branch of
     * setContinueWatching assigns them, so series episodes and the first-episode button seek to
     * the initial 0.
     */
    public long resumePosition = 0, duration = 0;
    public ChannelViewModel channelViewModel;
    public ContinueWatchingViewModel watchLaterViewModel;
    public String type;
    public String id;
    public ProfileViewModel profileViewModel;
    public SecureStorageManager securePrefsManager;
    /**
     * onCreate assigns one inflated layout to all three fields, so binding, bindingChannel and
     * bindingSerie reach the same views. The name used only shows which content type the code
     * serves.
     */
    public DetailsMovieActivityTvBinding binding, bindingChannel, bindingSerie;
    public MoviesDB movie;
    /**
     * The undecorated backdrop captured when the poster finishes loading.
     * restoreOriginalBackground puts it back after Blurry has replaced the image in the same view.
     */
    public BitmapDrawable originalBitmap;
    public MovieViewModel movieViewModel;
    public ChannelsDB channel;
    public SeriesDB serie;
    /**
     * Only created on the series path of setTableAndViewPager. setRecyclerView needs it to swap
     * the shown season.
     */
    public TVEpisodesFragment episodesFragment;
    public SerieViewModel serieViewModel;
    public AccountViewModel accountViewModel;
    /**
     * True while the lower pager is slid up. The exit-strip focus listener and the back key both
     * check it, so they only collapse an open panel.
     */
    public boolean isDetailsShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Missing extras take the else branch, which shows a toast and finishes before doInit
        // runs.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
            id = extras.getString("id");
            // doInit and everything it calls require type and id to be non-null.
            if (type == null || id == null) {
                Toast.makeText(this, "Error al cargar la información", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // ViewModelProvider scopes each model to this activity, so the instances survive
            // configuration changes along with it.
            channelViewModel = new ViewModelProvider(this).get(ChannelViewModel.class);
            movieViewModel = new ViewModelProvider(this).get(MovieViewModel.class);
            serieViewModel = new ViewModelProvider(this).get(SerieViewModel.class);
            accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
            watchLaterViewModel = new ViewModelProvider(this).get(ContinueWatchingViewModel.class);
            profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
            // Must exist before onResume, which registers this activity with it again, and before
            // onPause, which pauses it.
            mediaPlaybackManager = MediaPlaybackManager.getInstance(this, accountViewModel, profileViewModel, watchLaterViewModel, this, this);
            // A single inflate feeds all three binding names. Every later binding, bindingSerie or
            // bindingChannel call reaches these same views.
            bindingChannel = binding = bindingSerie = DetailsMovieActivityTvBinding.inflate(getLayoutInflater());
            // contains() matches plural forms too: "movies" selects "movie".
            if (type != null && type.contains("movie")) mediaPlaybackManager.setCurrentMediaType("movie");
             else if (type != null && type.contains("serie"))  mediaPlaybackManager.setCurrentMediaType("serie");
             else if (type != null && type.contains("channel")) mediaPlaybackManager.setCurrentMediaType("channel");
            // Runs before setContentView. This works because it only touches views of the already
            // inflated binding and registers an observer.
            setContinueWatching();
            setContentView(binding.getRoot());
        } else {
            Toast.makeText(this, "Error al cargar la información", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        doInit();
    }

    public final void setContinueWatching() {

        // For movies, the observer fires on every emission of the local record and always shows
        // the play button, even when no record exists. For example, progress 1200 with duration
        // 6000 sets the bar's max to 6000 and its progress to 1200, so the bar is one fifth full.
        if (type.contains("movie")){
            watchLaterViewModel.getWatchFromLocal(id).observe(this,
                    watchLaterDB -> {
                        binding.btnPlay.setVisibility(View.VISIBLE);
                        if (watchLaterDB == null){
                            return;
                        }
                        resumePosition = watchLaterDB.getProgress();
                        duration = watchLaterDB.getDuration();
                        runOnUiThread(() -> {
                            binding.progressBar.setMax((int) duration);
                            binding.progressBar.setProgress((int) resumePosition);
                        });
                    });
        }else if (type.contains("serie")){
            // Series and channels only show the play button here. No saved progress is read for
            // them.
            bindingSerie.btnPlay.setVisibility(View.VISIBLE);
        } else if (type.contains("channel")) {
            bindingChannel.btnPlay.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The order is the layout-extending window flag, the focus colour listeners, one favorite
     * click listener, the fetch, and then the key handling, which also sizes the pagers. Only the
     * first matching contains() branch attaches a favorite listener.
     */
    public final void doInit(){
        requestFullScreen();
        securePrefsManager = SecureStorageManager.getInstance(this);
        setOnbtnFocus();

        if (type.contains("movie")) binding.ivAddFavorite.setOnClickListener(v -> {
            manageFavoriteMovie();
        });
        else if (type.contains("channel")) bindingChannel.ivAddFavorite.setOnClickListener(v -> {
            manageFavoriteChannel();
        });
        else if (type.contains("serie")) bindingSerie.ivAddFavorite.setOnClickListener(v -> {
            manageFavoriteSerie();
        });

        SwitchType();

        setupFocusHandling();
    }

    /**
     * Needs channel to be loaded by fetchChannelInfo. The current flag decides whether a delete or
     * an add request is sent, so repeated clicks toggle. The sync icon stays up until the response
     * callback sets the final icon.
     */
    public final void manageFavoriteChannel(){
        FavoriteProfileModel favoriteProfileModel = new FavoriteProfileModel(
                channel.getId(),
                "channel",
                channel.getTitle(),
                channel.getImage()
        );
        // The pending image is shown at once. Only a successful response replaces it, through
        // handleFavoriteByType and setIsFavorite.
        bindingChannel.ivAddFavorite.setImageResource(R.drawable.round_sync_24);
        if(channel.isFavorite()){
            deleteFavoriteInDB(favoriteProfileModel.getContentId(), () -> {
                handleFavoriteByType("channel", false);
                return null;
            });
        }else{
            createFavoriteInDB(favoriteProfileModel, () -> {
                handleFavoriteByType("channel", true);
                return null;
            });
        }
    }

    /**
     * The first argument is a content type, singular or plural, not a series. Any other value
     * updates only the icon and the toast.
     */
    public final void handleFavoriteByType(String serie, boolean b) {
        // The argument picks which model's flag is set, while setIsFavorite picks the icon from
        // the activity's own type. The model named by the argument must already be loaded.
        switch (serie) {
            case "serie", "series" -> this.serie.setFavorite(b);
            case "movie", "movies" -> this.movie.setFavorite(b);
            case "channel", "channels" -> this.channel.setFavorite(b);
        }
        setIsFavorite(b);
        String message = b ? "Agregado a favoritos" : "Eliminado de favoritos";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Matches the singular types only. A plural type such as "movies" leaves the icon as it is,
     * unlike setIsFavorite, which accepts both forms.
     */
    public void setIsFavoriteIcon(boolean isFavorite) {
        switch (type) {
            case "movie" -> setIsFavoriteMovie(isFavorite);
            case "channel" -> setIsFavoriteChannel(isFavorite);
            case "serie" -> setIsFavoriteSerie(isFavorite);
        }
    }


    /**
     * Same toggle as the channel version, built from the series' id, name and poster path. Needs
     * serie to be loaded by fetchSerieInfo.
     */
    public final void manageFavoriteSerie() {
        FavoriteProfileModel favoriteProfileModel = new FavoriteProfileModel(
                serie.getId(),
                "serie",
                serie.getName(),
                serie.getPosterPath()
        );
        bindingSerie.ivAddFavorite.setImageResource(R.drawable.round_sync_24);

        if(serie.isFavorite()){
            deleteFavoriteInDB(favoriteProfileModel.getContentId(), () -> {
                handleFavoriteByType("serie", false);
                return null;
            });
        }else {
            createFavoriteInDB(favoriteProfileModel, () -> {
                handleFavoriteByType("serie", true);
                return null;
            });
        }
    }

    /**
     * Same toggle, built from the movie's id, title and poster path. Needs movie to be loaded by
     * fetchMovieInfo.
     */
    public final void manageFavoriteMovie() {
        FavoriteProfileModel favoriteProfileModel = new FavoriteProfileModel(
                movie.getId(),
                "movie",
                movie.getTitle(),
                movie.getPosterPath()
        );
        binding.ivAddFavorite.setImageResource(R.drawable.round_sync_24);

        if(movie.isFavorite()){
            deleteFavoriteInDB(favoriteProfileModel.getContentId(), () -> {
                handleFavoriteByType("movie", false);
                return null;
            });
        }else{
            createFavoriteInDB(favoriteProfileModel, () -> {
                handleFavoriteByType("movie", true);
                return null;
            });
        }
    }

    /**
     * Observes the LiveData that addFavorite returns, keyed by the content id. Each non-null
     * emission runs the callback, and any exception it throws is swallowed. A null emission only
     * shows an error toast, so the model's favorite flag keeps its old value.
     */
    public final void createFavoriteInDB(FavoriteProfileModel favoriteProfileModel, Callable<Void> callable) {
        profileViewModel.addFavorite(favoriteProfileModel.getContentId(), favoriteProfileModel).observe(this, jsonObject -> {
            if (jsonObject != null) {
                try {
                    callable.call();
                } catch (Exception ignored) {
                }
            }else{
                Toast.makeText(this, "Error al agregar a favoritos", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same pattern as createFavoriteInDB, but only the content id goes to removeFavorite. A null
     * response shows the delete error toast and skips the callback.
     */
    public final void deleteFavoriteInDB(String contentId, Callable<Void> callable) {
        profileViewModel.removeFavorite(contentId).observe(this, jsonObject -> {
            if (jsonObject != null) {
                try {
                    callable.call();
                } catch (Exception ignored) {
                }
            }else{
                Toast.makeText(this, "Error al eliminar de favoritos", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity again on every resume, not only at creation, so it is once more
        // the manager's favorite listener whenever it returns to the front.
        mediaPlaybackManager.setFavoritePlaybackInterface(this);
    }

    /**
     * Focus swaps the play button's text and icon tint between solid_black and exo_white, and the
     * favorite icon's filter between black and exo_white. setIsFavorite* also sets that filter
     * (colorAccent or white), so whichever of the two ran last decides the colour.
     */
    public final void setOnbtnFocus(){
        if (type.contains("movie")) {
            // Asegurar que los elementos visuales se actualizan correctamente
            binding.btnPlay.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    binding.btnPlay.setTextColor(getResources().getColor(R.color.solid_black));
                    binding.btnPlay.getIcon().setTint(getResources().getColor(R.color.solid_black));
                } else {
                    binding.btnPlay.setTextColor(getResources().getColor(R.color.exo_white));
                    binding.btnPlay.getIcon().setTint(getResources().getColor(R.color.exo_white));
                }
            });

             binding.ivAddFavorite.setOnFocusChangeListener((v, hasFocus) -> {
                  if (hasFocus) {
                      binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.black));
                  } else {
                      binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.exo_white));
                  }
             });
        }else if (type.contains("serie")) {
            bindingSerie.btnPlay.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    bindingSerie.btnPlay.setTextColor(getResources().getColor(R.color.solid_black));
                    bindingSerie.btnPlay.getIcon().setTint(getResources().getColor(R.color.solid_black));
                } else {
                    bindingSerie.btnPlay.setTextColor(getResources().getColor(R.color.exo_white));
                    bindingSerie.btnPlay.getIcon().setTint(getResources().getColor(R.color.exo_white));
                }
            });

            bindingSerie.ivAddFavorite.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.black));
                } else {
                    binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.exo_white));
                }
            });
        }else if (type.contains("channel")) {
            bindingChannel.btnPlay.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    bindingChannel.btnPlay.setTextColor(getResources().getColor(R.color.solid_black));
                    bindingChannel.btnPlay.getIcon().setTint(getResources().getColor(R.color.solid_black));
                } else {
                    bindingChannel.btnPlay.setTextColor(getResources().getColor(R.color.exo_white));
                    bindingChannel.btnPlay.getIcon().setTint(getResources().getColor(R.color.exo_white));
                }
            });

            bindingChannel.ivAddFavorite.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.black));
                } else {
                    binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.exo_white));
                }
            });
        }
    }

    /**
     * Called from setMovieData or setSerieData after the model is loaded. cat becomes the item id
     * for the suggestions tab only when type matches one of the exact cases. Any other type leaves
     * it empty.
     */
    public final void setTableAndViewPager(){
        CustomTabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        String cat = "";
        switch (type){
            case "movie", "movies" -> cat = movie.getId();
            case "serie", "series" -> cat = serie.getId();
        }

        // Crear y configurar el ViewPagerAdapter
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Agregar fragmentos y títulos de pestañas
        if(type.contains("serie")) {
            // seasonList defaults to an empty list so TVEpisodesFragment never receives null
            // seasons.
            List<SeasonsEntity> seasonList = new ArrayList<>();
            // Filled from the first season below. A null list from getEpisodes is replaced with an
            // empty list before it reaches the fragment.
            List<EpisodesEntity> firstSeasonEpisodes = new ArrayList<>();

            // With no seasons, seasonList stays the empty list created above, and the episodes tab
            // still gets added.
            if(serie.getSeasons() != null && !serie.getSeasons().isEmpty()){
                seasonList = serie.getSeasons();
            }

            if(serie.getSeasons() != null && !serie.getSeasons().isEmpty()){
                List<SeasonsEntity> seasons = serie.getSeasons();
                if(seasons.isEmpty()){
                    Toast.makeText(this, "No hay temporadas disponibles", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                // Only the first season's episodes are shown at first. Choosing another season
                // later goes through onGenreSelected and setRecyclerView.
                SeasonsEntity season = seasons.get(0);
                firstSeasonEpisodes = season.getEpisodes();
            }

            if (firstSeasonEpisodes == null){
                firstSeasonEpisodes = new ArrayList<>(); // Si no hay episodios, se crea una lista vacía
            }
            episodesFragment = new TVEpisodesFragment(seasonList, this, serie.getId());
            episodesFragment.setEpisodesEntity(firstSeasonEpisodes);
            adapter.addFragment(episodesFragment, "Episodios");
            // The fragment's MediaItemBase list is set only when at least one season exists, built
            // for the series id.
            if (!seasonList.isEmpty()) episodesFragment.setMediaItemBaseList(seasonList.get(0).getEpisodeListItemBase(serie.getId()));
        }

        // Tab order is Episodios (series only), Detalles, then Sugerencias. setupWithViewPager
        // takes the tab titles from the adapter in this order.
        adapter.addFragment(new TVDetallesFragment(type, movie, serie), "Detalles");
        adapter.addFragment(new TVSuggestFragment(type, cat), "Sugerencias");

        viewPager.setNestedScrollingEnabled(true);
        viewPager.setAdapter(adapter);
        // There are at most three pages, so a limit of 3 keeps every page attached while the user
        // moves between tabs.
        viewPager.setOffscreenPageLimit(3);

        // Configurar el TabLayout con el ViewPager
        tabLayout.setupWithViewPager(viewPager);

        adapter.notifyDataSetChanged();
    }

    /**
     * post() waits for layout, so fullDetailScreen1 has a measured height. The lower pager then
     * starts 200 px above that screen's bottom; for example, a height of 1080 gives a translation
     * of 880. Both pagers are then set to the display height in pixels.
     */
    public final void setupInitialView() {
        binding.viewPagerExtras2.post(() -> {
            binding.viewPagerExtras2.setTranslationY(binding.fullDetailScreen1.getHeight() - 200);
        });

        // Configurar el ViewPager principal
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The layout params are changed in place and then set again, because setLayoutParams is
        // what triggers a new layout pass.
        binding.viewPager.getLayoutParams().height = displayMetrics.heightPixels;
        binding.viewPager.setLayoutParams(binding.viewPager.getLayoutParams());

        binding.viewPagerExtras2.getLayoutParams().height = displayMetrics.heightPixels;
        binding.viewPagerExtras2.setLayoutParams(binding.viewPagerExtras2.getLayoutParams());
    }

    /**
     * Slides the lower pager up to the logo's height minus 150, so a 400 px logo gives 250. It
     * blurs the backdrop, shrinks the logo to 40% with a top margin of -200, hides the detail row
     * and moves focus to the tabs. The exit strip becomes focusable, and focusing it while the
     * panel is open calls hideDetails.
     */
    public final void showDetails() {
        animateScrollView(binding.ivLogo.getHeight()-150, 700);
        makeBlurBackground();
        scaleAndMoveLogo(0.4f, 0, 0, 700, 0, -200, 0, 0);
        toggleDetailViews(View.GONE);
        isDetailsShown = true;
        binding.llExit.setVisibility(View.VISIBLE);
        binding.llExit.setFocusable(true);
        binding.llExit.setFocusableInTouchMode(true);
        binding.llExit.setOnFocusChangeListener((view, b) -> {
            if (b && isDetailsShown)
                hideDetails();
        });
        binding.tabLayout.requestFocus();
    }


    /**
     * Reverses showDetails. The pager returns to the full-screen height minus 200, the backdrop
     * and full logo size come back, and the detail row is shown again. The exit strip becomes
     * invisible.
     */
    public final void hideDetails() {
        animateScrollView(binding.fullDetailScreen1.getHeight()-200, 700);
        restoreOriginalBackground();
        scaleAndMoveLogo(1.0f, 0, 0, 700, 100, 100, 0, 0);
        toggleDetailViews(View.VISIBLE);
        isDetailsShown = false;
        binding.llExit.setFocusable(true);
        binding.llExit.setFocusableInTouchMode(true);
        binding.llExit.setVisibility(View.INVISIBLE);
        binding.btnPlay.requestFocus();

        // Runs on the current thread's looper, here the main thread, because hideDetails is called
        // from key and focus listeners.
        Handler handler = new Handler();

        // El Runnable para establecer la selección
        Runnable selectRunnable = () -> {
            // Applied 100 ms later, after requestFocus has taken effect, so the play button ends
            // up selected and drawn in its focused colours.
            binding.btnPlay.setSelected(true);
            binding.btnPlay.setTextColor(getResources().getColor(R.color.solid_black));
            binding.btnPlay.getIcon().setTint(getResources().getColor(R.color.solid_black));
        };

        // Usar postDelayed() para ejecutar el Runnable después de un tiempo breve (ej: 100ms).
        handler.postDelayed(selectRunnable, 100);

    }

    /**
     * Animates translationY, not a scroll position. The value is absolute, so repeated calls move
     * to the same place and do not add up.
     */
    public final void animateScrollView(float translationY, long duration) {
        binding.viewPagerExtras2.animate()
                .translationY(translationY)
                .setDuration(duration)
                .start();
    }

    /**
     * Captures the current poster view and writes a blurred copy back into the same ImageView in
     * the background, with radius 10 and sampling 9, fading in over 600 ms. The alpha drops to 0.7
     * at once. The undecorated image leaves the view, which is why originalBitmap is kept.
     */
    public final void makeBlurBackground() {
        Blurry.with(this)
                .radius(10)
                .sampling(9)
                .async()
                .animate(600)
                .capture(findViewById(R.id.ivPosterPrincipal))
                .into(binding.ivPosterPrincipal);
        binding.ivPosterPrincipal.setAlpha(0.7f);
    }

    public final void restoreOriginalBackground() {
        binding.ivPosterPrincipal.setImageDrawable(originalBitmap);
        binding.ivPosterPrincipal.setAlpha(1f);
    }

    /**
     * Scale and translation animate over the given duration, while the margins jump at once with a
     * new layout pass. Callers pass tx and ty of 0, so the movement comes from the margins: top
     * -200 when details open, left and top 100 when they close.
     */
    public final void scaleAndMoveLogo(float scale, int tx, int ty, long duration, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        binding.ivLogo.animate()
                .translationX(tx)
                .translationY(ty)
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(duration)
                .start();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.ivLogo.getLayoutParams();
        params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        binding.ivLogo.setLayoutParams(params);
    }

    /**
     * progressBar only takes part for movie types. Channels and series hide it during their own
     * setup, so showing it here would expose an empty bar.
     */
    public final void toggleDetailViews(int visibility) {
        binding.btnPlay.setVisibility(visibility);
        binding.ivAddFavorite.setVisibility(visibility);
        binding.llGenres.setVisibility(visibility);
        binding.tvDateAndRuntime.setVisibility(visibility);
        binding.tvSipnosis.setVisibility(visibility);
        binding.tvVoteAverage.setVisibility(visibility);
        binding.llGenresItems.setVisibility(visibility);

        if (type.contains("movie")) {
            binding.progressBar.setVisibility(visibility);
        }
    }

    /**
     * setupInitialView runs first, so the lower pager is positioned before any key can open it.
     */
    public final void setupFocusHandling() {
        setupInitialView();

        // Only ACTION_DOWN is handled. Down opens the details, while left and up are consumed so
        // focus cannot leave the play button that way. Other keys return false and get default
        // handling.
        binding.btnPlay.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (i) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        showDetails();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;
                }
            }
            return false;
        });

        // The mirror of the play button's handler. Right is consumed, because the favorite icon is
        // the last control in the row that this handler guards.
        binding.ivAddFavorite.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (i) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        showDetails();
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        return true;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        return true;
                }
            }
            return false;
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // While the panel is open, back collapses it and consumes the event, so the activity
        // stays. Otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isDetailsShown) {
                hideDetails();
                binding.btnPlay.requestFocus();
                binding.btnPlay.setSelected(true);
                return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Checked in the order movie, serie, channel with contains(). A type that matches none of them
     * fetches nothing.
     */
    public final void SwitchType() {

        if (type.contains("movie")) {
           fetchMovieInfo();
        }else if (type.contains("serie")) {
           fetchSerieInfo();
        }else if (type.contains("channel")) {
          fetchChannelInfo();
        }
    }

    /**
     * The loading view stays up and the content stays invisible until setImageChannelPoster's
     * ready callback reveals it. A null result only shows a toast, so the loading view remains.
     */
    public final void fetchChannelInfo() {
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        binding.fullDetailScreen1.setVisibility(View.INVISIBLE);
        channelViewModel.getChannel(id).observe(this, channel -> {
            if (channel != null) {
                this.channel = channel;
                setIsFavorite(channel.isFavorite());
                setChannelData();
            }else{
                Toast.makeText(this, "Error al cargar la información del canal", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hides the movie-only widgets (progress bar, exit strip, rating) that channels do not use.
     * The poster load reveals the screen on its own once the image is ready.
     */
    public final void setChannelData() {
        setImageChannelPoster(channel.getImage());
        setOnPlayChannelListener();
        setIsFavorite(channel.isFavorite());
        binding.progressBar.setVisibility(View.GONE);
        binding.llExit.setVisibility(View.GONE);
        binding.tvVoteAverage.setVisibility(View.GONE);
    }

    /**
     * Accepts singular and plural types. Any other string leaves the icon as it is.
     */
    public void setIsFavorite(boolean b){
        switch (type) {
            case "movie", "movies" -> setIsFavoriteMovie(b);
            case "channel", "channels" -> setIsFavoriteChannel(b);
            case "serie", "series" -> setIsFavoriteSerie(b);
        }
    }

    /**
     * A favorite shows the done icon tinted colorAccent; otherwise it shows the add icon tinted
     * white.
     */
    public final void setIsFavoriteSerie(boolean b) {
        if(b) {
            bindingSerie.ivAddFavorite.setImageResource(R.drawable.baseline_done_24);
            bindingSerie.ivAddFavorite.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            bindingSerie.ivAddFavorite.setImageResource(R.drawable.baseline_add_24);
            bindingSerie.ivAddFavorite.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    /**
     * Same two icon states as setIsFavoriteSerie, applied through the channel binding name.
     */
    public final void setIsFavoriteChannel(boolean b) {
        if(b) {
            bindingChannel.ivAddFavorite.setImageResource(R.drawable.baseline_done_24);
            bindingChannel.ivAddFavorite.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            bindingChannel.ivAddFavorite.setImageResource(R.drawable.baseline_add_24);
            bindingChannel.ivAddFavorite.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    /**
     * Same two icon states, applied through the movie binding name.
     */
    public final void setIsFavoriteMovie(boolean b) {
        if(b) {
            binding.ivAddFavorite.setImageResource(R.drawable.baseline_done_24);
            binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            binding.ivAddFavorite.setImageResource(R.drawable.baseline_add_24);
            binding.ivAddFavorite.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    /**
     * The progress bar is hidden at once because series show no saved progress. The other views
     * wait for the poster's ready callback.
     */
    public final void fetchSerieInfo() {
        bindingSerie.loadingView.getRoot().setVisibility(View.VISIBLE);
        bindingSerie.fullDetailScreen1.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        // Each non-null emission replaces serie and rebuilds the views and tabs through
        // setSerieData.
        serieViewModel.getSerie(id).observe(this, serie -> {
            if (serie != null) {
                this.serie = serie;
                setIsFavorite(serie.isFavorite());
                setSerieData();
            }else{
                Toast.makeText(this, "Error al cargar la información de la serie", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Like the other fetches, the content stays hidden until the poster loads, and a null movie
     * leaves the loading view shown with an error toast.
     */
    public final void fetchMovieInfo() {
        binding.loadingView.getRoot().setVisibility(View.VISIBLE);
        binding.fullDetailScreen1.setVisibility(View.INVISIBLE);
        movieViewModel.getMovie(id).observe(this, movie -> {
            if (movie != null) {
                this.movie = movie;
                setIsFavorite(movie.isFavorite());
                setMovieData();
            }else{
                Toast.makeText(this, "Error al cargar la información de la película", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void setMovieData() {
        // Must run before setTableAndViewPager so the image requests start first. The ready
        // callback later reveals everything this method fills.
        setImagePoster(movie.getBackdropPath(), movie.getImages());
        // Only the year is shown. "2021-05-12" gives "2021", and a missing release date or one
        // shorter than 4 characters gives an empty year.
        String releaseDate = movie.getReleaseDate();
        setTitleOverViewAndYear(movie.getRuntime(), movie.getOverview(), releaseDate != null && releaseDate.length() >= 4 ? releaseDate.substring(0, 4) : "", movie.getGenres());
        setTableAndViewPager();
        // Attached after the data is loaded, so the click reads the movie fields as they are when
        // it happens.
        setOnPlayListener();
        setIsFavorite(movie.isFavorite());
    }

    public final void setOnPlayListener() {
        // Handles the click event for the button's "onClick" event.
        binding.btnPlay.setOnClickListener(v -> {

            // Carries the movie's DRM scheme and DRM URL along, so the manager can set up
            // protected playback from this one item.
            MediaItemBase item = new MediaItemBase(movie.getVideo(), movie.getTitle(), movie.getId(), "movie", movie.getBackdropPath(), movie.isFavorite(), movie.getDrmScheme(), movie.getDrmUrl());
            mediaPlaybackManager.setAndBuildMediaItems(Collections.singletonList(item));
            mediaPlaybackManager.preparePlayer();
            mediaPlaybackManager.playWhenReady(true);
            // resumePosition comes from the local record. For example, a saved 1200 resumes there,
            // and with no record it stays 0 and playback starts at the beginning.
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

    @Override
    public void onPause() {
        // The null check covers the case where onCreate finished early, before the manager was
        // created.
        if (mediaPlaybackManager != null) mediaPlaybackManager.onPause();
        super.onPause();
    }

    public final void setOnPlaySerieListener() {
        // Needs at least one season with at least one episode. Otherwise get(0) on the click
        // throws IndexOutOfBoundsException.
        bindingSerie.btnPlay.setText("VER PRIMER EPISODIO");
        bindingSerie.btnPlay.setOnClickListener(v -> {
            EpisodesEntity episode = serie.getSeasons().get(0).getEpisodes().get(0);

            // Episode and season numbers go along with the series id, unlike the movie item, so
            // the manager can tell which episode is playing.
            MediaItemBase item = new MediaItemBase(episode.getVideo(), episode.getName(), serie.getId(), "serie", episode.getStillPath(), serie.isFavorite(), episode.getDrmScheme(), episode.getDrmUrl(), episode.getEpisodeNumber(), episode.getSeasonNumber());

            mediaPlaybackManager.setAndBuildMediaItems(Collections.singletonList(item));
            mediaPlaybackManager.preparePlayer();
            mediaPlaybackManager.playWhenReady(true);
            mediaPlaybackManager.seekToTimeWindow(resumePosition);
            Intent intent = new Intent(this, FullscreenPlayerActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }

    /**
     * Builds an ExoPlayer item from an episode. The video address goes through AESUtil.decrypt and
     * is trimmed, the title becomes metadata, the clipping is left at its defaults, and DRM is
     * added only when the scheme resolves.
     */
    public final MediaItem createItemSerie(EpisodesEntity episode) {
        MediaItem.Builder mediaItem;
        mediaItem = new MediaItem.Builder();
        UUID drmUUID = null;
        String drmServer = "";
        ImmutableMap<String, String> drmHeaders = ImmutableMap.of();

        if (episode.getDrmScheme() != null && episode.getDrmUrl() != null) {
            try {
                // Util.getDrmUuid throws on an unknown scheme name. The exception is swallowed, so
                // the item is then built without DRM.
                drmUUID = Util.getDrmUuid(episode.getDrmScheme());
            } catch (Exception ignored) {
            }
            if (drmUUID != null) {
                // The license URL is only computed once a scheme UUID exists. The request headers
                // stay the empty map.
                drmServer = AESUtil.decrypt(episode.getDrmUrl());
            }
        }

        // Configure the MediaItem for media playback.
        MediaItem.ClippingConfiguration.Builder clippingConfig = new MediaItem.ClippingConfiguration.Builder();

        // inferContentType reads the URI path because the override extension is null. For example,
        // a path ending in .m3u8 gives HLS and an adaptive HLS MIME type, while a plain file gives
        // null, which leaves the type for the player to detect.
        String mime = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(AESUtil.decrypt(episode.getVideo()).trim()), null));

        mediaItem.setUri(AESUtil.decrypt(episode.getVideo()).trim()).setMediaMetadata(new com.google.android.exoplayer2.MediaMetadata.Builder().setTitle(episode.getName()).build()).setMimeType(mime).setClippingConfiguration(clippingConfig.build());

        if (drmUUID != null) {
            // Configure the DRM properties and pass it as an argument to the setDrmConfiguration()
            mediaItem.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(drmUUID).setLicenseUri(drmServer).setLicenseRequestHeaders(drmHeaders).build());
        }
        return mediaItem.build();
    }

    public final void setOnPlayChannelListener() {
        bindingChannel.btnPlay.setOnClickListener(v -> {

            // Channels pass their getdrmData value where the movie and episode items pass a DRM
            // URL, and also carry request headers.
            MediaItemBase item = new MediaItemBase(channel.getUrl(), channel.getTitle(), channel.getId(), "channel", channel.getImage(), channel.isFavorite(), channel.getDrmScheme(), channel.getdrmData());
            item.setHeaders(channel.getHeaders());
            mediaPlaybackManager.setAndBuildMediaItems(Collections.singletonList(item));
            // Seeks to the default position before preparing, so the stream does not reuse an
            // earlier item's offset. The channel ignores resumePosition.
            mediaPlaybackManager.getPlayer().seekToDefaultPosition();
            mediaPlaybackManager.preparePlayer();
            mediaPlaybackManager.playWhenReady(true);
            Intent intent = new Intent(this, FullscreenPlayerActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
        });
    }

    public final void requestFullScreen() {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, so the
        // backdrop can fill the whole display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * i is the runtime in minutes and substring is the year. For example, "2021" and 120 give
     * "2021 ● 120 min". genresEntities must not be null.
     */
    public final void setTitleOverViewAndYear(int i, String overview, String substring, List<GenresEntity> genresEntities) {

        binding.tvSipnosis.setText(overview);
        // Keeps the first three characters of the printed rating. For example, "7.25" becomes
        // "7.2", shown as "7.2⭐".
        String votAvrg = String.valueOf(movie.getVoteAverage()).substring(0, 3);
        binding.tvVoteAverage.setText(votAvrg + "⭐");

        StringBuilder stringBuilder = new StringBuilder();
        for (GenresEntity genre : genresEntities) {
            stringBuilder.append(genre.getName()).append(", ");
        }

        binding.tvDateAndRuntime.setText(substring + " ● " + i + " min");
        // For genres Acción and Drama the builder holds "Acción, Drama, ", which splits into
        // "Acción", " Drama" and " ". The blank last part is skipped, and the others are trimmed
        // into one chip each.
        String[] textList = stringBuilder.toString().split(","); // Split and extract text labels

        // Clears the old chips first, so a later emission from the movie observer does not add a
        // duplicate set.
        binding.llGenresItems.removeAllViews(); // Clear previous views

        for (String text : textList) {
            if (text.isEmpty() || text.trim().isEmpty()) continue; // Skip empty strings
            TextView tv = new TextView(this);
            tv.setBackground(getResources().getDrawable(R.drawable.rounded_corners));
            tv.setText(text.trim());
            tv.setTextSize(12f);
            tv.setTextColor(getResources().getColor(R.color.white));
            ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 3, 3, 0);
            tv.setLayoutParams(param);
            binding.llGenresItems.addView(tv);
        }
    }

    /**
     * The series form of setTitleOverViewAndYear. Here i is the number of seasons, so 2019 and 3
     * give "2019 ● 3Temporadas ". The rating and genre chips are built the same way, using serie's
     * vote average.
     */
    public final void setTitleOverViewAndYearSeries(int i, String overview, String substring, List<GenresEntitySeries> genresEntities) {

        bindingSerie.tvSipnosis.setText(overview);
        StringBuilder stringBuilder = new StringBuilder();
        for (GenresEntitySeries genre : genresEntities) {
            stringBuilder.append(genre.getName()).append(", ");
        }

        String votAvrg = String.valueOf(serie.getVoteAverage()).substring(0, 3);
        bindingSerie.tvVoteAverage.setText(votAvrg + "⭐");

        bindingSerie.tvDateAndRuntime.setText(substring + " ● " + i + "Temporadas ");
        String[] textList = stringBuilder.toString().split(","); // Split and extract text labels

        bindingSerie.llGenresItems.removeAllViews(); // Clear previous views

        for (String text : textList) {
            if (text.isEmpty() || text.trim().isEmpty()) continue; // Skip empty strings
            TextView tv = new TextView(this);
            tv.setBackground(getResources().getDrawable(R.drawable.rounded_corners));
            tv.setText(text.trim());
            tv.setTextSize(12f);
            tv.setTextColor(getResources().getColor(R.color.white));
            ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(0, 3, 3, 0);
            tv.setLayoutParams(param);
            bindingSerie.llGenresItems.addView(tv);
        }
    }

    /**
     * A relative path gets the fixed image base and the w1280 size segment, and a path starting
     * with "http" is used as it is. The listener returns false, so Glide still puts the image into
     * ivPosterPrincipal itself.
     */
    public final void setImagePoster(String posterPath, ImagesEntity images) {
        String Quality = "w1280";
        String path;
        if (!posterPath.startsWith("http"))
            path = "https://image.tmdb.org/t/p/" + Quality + posterPath;
        else
            path = posterPath;

        Glide.with(this).load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // Keep the loaded image to restore it after blurring
                        originalBitmap = (BitmapDrawable) resource;
                        binding.loadingView.getRoot().setVisibility(View.GONE);
                        binding.fullDetailScreen1.setVisibility(View.VISIBLE);
                        binding.fullDetailScreen1.setAlpha(0f);
                        binding.fullDetailScreen1.animate().alpha(1f).setDuration(500).start();
                        binding.fullDetailScreen1.requestFocus();
                        binding.btnPlay.requestFocus();
                        binding.viewPagerExtras2.setVisibility(View.VISIBLE);
                        binding.viewPagerExtras2.setAlpha(0f);
                        binding.viewPagerExtras2.animate().alpha(1f).setDuration(500).start();
                        return false;
                    }
                })
                .into(binding.ivPosterPrincipal);

        String url = "";
        // The logo step runs only when the logo list exists. Without a break, the last logo tagged
        // "es" wins. If none matches, the first non-null logo is used, and if every entry is null,
        // url stays empty and the load still runs.
        if (images != null && images.getLogos() != null){

            List<LogosEntity> logos = images.getLogos();
            for (LogosEntity logo : logos) {
                if (logo != null && logo.getIso6391() != null) {
                    if (logo.getIso6391().equals("es")) {
                        url = "https://image.tmdb.org/t/p/" + Quality + logo.getFilePath();
                    }
                }
            }

            if (url.isEmpty()) {
                for (LogosEntity logo : images.getLogos()) {
                    if (logo != null) {
                        url = "https://image.tmdb.org/t/p/" + Quality + logo.getFilePath();
                        break;
                    }
                }
            }

            Glide.with(this).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.ivLogo);
        }
    }

    /**
     * The channel image address is loaded as it is, with no base or size prefix, and no logo is
     * loaded. The ready callback reveals the content the same way as the movie poster.
     */
    public final void setImageChannelPoster(String posterPath) {
        Glide.with(this).load(posterPath)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // Keep the loaded image to restore it after blurring
                        originalBitmap = (BitmapDrawable) resource;
                        bindingChannel.loadingView.getRoot().setVisibility(View.GONE);
                        binding.fullDetailScreen1.setVisibility(View.VISIBLE);
                        binding.fullDetailScreen1.setAlpha(0f);
                        binding.fullDetailScreen1.animate().alpha(1f).setDuration(500).start();
                        binding.fullDetailScreen1.requestFocus();
                        binding.btnPlay.requestFocus();
                        binding.viewPagerExtras2.setVisibility(View.VISIBLE);
                        binding.viewPagerExtras2.setAlpha(0f);
                        binding.viewPagerExtras2.animate().alpha(1f).setDuration(500).start();
                        return false;
                    }
                }).into(bindingChannel.ivPosterPrincipal);
    }

    /**
     * Same path building and reveal as setImagePoster, but into the series binding name. Unlike
     * the movie version, the logo load runs whenever images is non-null.
     */
    public final void setImagePosterSeries(String posterPath, ImagesEntitySeries images) {
        String Quality = "w1280";
        String path;
        if (!posterPath.startsWith("http"))
            path = "https://image.tmdb.org/t/p/" + Quality + posterPath;
        else
            path = posterPath;

        Glide.with(this).load(path)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // Keep the loaded image to restore it after blurring
                        originalBitmap = (BitmapDrawable) resource;
                        bindingSerie.loadingView.getRoot().setVisibility(View.GONE);
                        binding.fullDetailScreen1.setVisibility(View.VISIBLE);
                        binding.fullDetailScreen1.setAlpha(0f);
                        binding.fullDetailScreen1.animate().alpha(1f).setDuration(500).start();
                        binding.fullDetailScreen1.requestFocus();
                        binding.btnPlay.requestFocus();
                        binding.viewPagerExtras2.setVisibility(View.VISIBLE);
                        binding.viewPagerExtras2.setAlpha(0f);
                        binding.viewPagerExtras2.animate().alpha(1f).setDuration(500).start();
                        return false;
                    }
                }).into(bindingSerie.ivPosterPrincipal);

        String url = "";
        if (images != null){
            // This tolerates a null logo list. url then stays empty and the
            // load below still runs.
            if (images.getLogos() != null){
                List<LogosEntity> logos = images.getLogos();
                for (LogosEntity logo : logos) {
                    if (logo != null && logo.getIso6391() != null) {
                        if (logo.getIso6391().equals("es")) {
                            url = "https://image.tmdb.org/t/p/" + Quality + logo.getFilePath();
                        }
                    }
                }

                if (url.isEmpty()) {
                    for (LogosEntity logo : images.getLogos()) {
                        if (logo != null) {
                            url = "https://image.tmdb.org/t/p/" + Quality + logo.getFilePath();
                            break;
                        }
                    }
                }
            }


            Glide.with(this).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(bindingSerie.ivLogo);
        }
    }

    /**
     * Same order as setMovieData: images, text, tabs, play listener, then the favorite icon.
     */
    public final void setSerieData() {
        setImagePosterSeries(serie.getBackdropPath(), serie.getImages());
        // The first-air date must have at least 4 characters.
        setTitleOverViewAndYearSeries(serie.getNumberOfSeasons(), serie.getOverview(), serie.getFirstAirDate().substring(0, 4), serie.getGenres());
        setTableAndViewPager();
        setOnPlaySerieListener();
        setIsFavorite(serie.isFavorite());
    }

    /**
     * Finds the first season whose name equals the given one exactly. A name with no match throws
     * AssertionError. Needs episodesFragment, so it only works on the series path.
     */
    public final void setRecyclerView(String name) {
        List<SeasonsEntity> temp = serie.getSeasons();
        SeasonsEntity seasonsEntity = null;
        for (SeasonsEntity seasonsEntity1 : temp) {
            if (seasonsEntity1.getName().equals(name)) {
                seasonsEntity = seasonsEntity1;
                break;
            }
        }

        if (seasonsEntity == null) throw new AssertionError();
        // Swaps in the chosen season's episodes and its MediaItemBase list, and then asks the
        // fragment to redraw its list.
        episodesFragment.setEpisodesEntity(seasonsEntity.getEpisodes());
        episodesFragment.setMediaItemBaseList(seasonsEntity.getEpisodeListItemBase(serie.getId()));
        episodesFragment.setRecyclerview();
    }

    /**
     * Builds a movie item the same way as createItemSerie. The video address is decrypted and then
     * trimmed, the title goes into the metadata, and DRM is added only when the scheme resolves to
     * a UUID.
     */
    public final MediaItem createItem(MoviesDB mediaItem) {

        MediaItem.Builder mediaItem1;
        mediaItem1 = new MediaItem.Builder();
        UUID drmUUID = null;
        String drmServer = "";
        ImmutableMap<String, String> drmHeaders = ImmutableMap.of();

        if (mediaItem.getDrmScheme() != null && mediaItem.getDrmUrl() != null) {
            try {
                drmUUID = Util.getDrmUuid(mediaItem.getDrmScheme());
            } catch (Exception ignored) {
            }
            if (drmUUID != null) {
                drmServer = AESUtil.decrypt(mediaItem.getDrmUrl());
            }
        }

        // Configure the MediaItem for media playback.
        MediaItem.ClippingConfiguration.Builder clippingConfig = new MediaItem.ClippingConfiguration.Builder();

        String mime = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(AESUtil.decrypt(mediaItem.getVideo()).trim()), null));

        mediaItem1.setUri(AESUtil.decrypt(mediaItem.getVideo()).trim()).setMediaMetadata(new com.google.android.exoplayer2.MediaMetadata.Builder().setTitle(mediaItem.getTitle()).build()).setMimeType(mime).setClippingConfiguration(clippingConfig.build());

        if (drmUUID != null) {
            // Configure the DRM properties and pass it as an argument to the setDrmConfiguration()
            mediaItem1.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(drmUUID).setLicenseUri(drmServer).setLicenseRequestHeaders(drmHeaders).build());
        }
        return mediaItem1.build();
    }

    /**
     * Unlike the movie and episode versions, this one trims the URL and the DRM data before
     * passing them to AESUtil.decrypt. It also sets the channel image as the artwork URI in the
     * metadata.
     */
    public final MediaItem createItemChannel(ChannelsDB mediaItem) {

        String path = null;
        MediaItem.Builder mediaItem1;
        mediaItem1 = new MediaItem.Builder();
        UUID drmUUID = null;
        String drmServer = "";
        ImmutableMap<String, String> drmHeaders = ImmutableMap.of();

        if (mediaItem.getDrmScheme() != null && mediaItem.getdrmData() != null) {
            try {
                drmUUID = Util.getDrmUuid(mediaItem.getDrmScheme());
            } catch (Exception ignored) {
            }
            if (drmUUID != null) {
                drmServer = AESUtil.decrypt(mediaItem.getdrmData().trim());
            }
        }

        // Configure the MediaItem for media playback.
        MediaItem.ClippingConfiguration.Builder clippingConfig = new MediaItem.ClippingConfiguration.Builder();

        // path is always null here, so the content type is inferred from the decrypted URI alone.
        String mime = Util.getAdaptiveMimeTypeForContentType(Util.inferContentType(Uri.parse(AESUtil.decrypt(mediaItem.getUrl().trim())), path));

        mediaItem1.setUri(AESUtil.decrypt(mediaItem.getUrl().trim())).setMediaMetadata(new com.google.android.exoplayer2.MediaMetadata.Builder().setArtworkUri(Uri.parse(mediaItem.getImage())).setTitle(mediaItem.getTitle()).build()).setMimeType(mime).setClippingConfiguration(clippingConfig.build());

        if (drmUUID != null) {
            // Configure the DRM properties and pass it as an argument to the setDrmConfiguration()
            mediaItem1.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(drmUUID).setLicenseUri(drmServer).setLicenseRequestHeaders(drmHeaders).build());
        }
        return mediaItem1.build();
    }

    @Override
    public void onGenreSelected(String temporada, String selectedGenre) {
        // temporada is a season name that goes to setRecyclerView. selectedGenre is not used.
        setRecyclerView(temporada);
    }

    @Override
    public void onFavoriteClick(MediaMetadata mediaMetadata, int itemPosition) {
         // Inverts the flag carried in the player's metadata and only updates the local model,
         // icon and toast. No favorite request is sent from here, and itemPosition is ignored.
         handleFavoriteByType(type, !MetadataExtras.isFavorite(mediaMetadata));
    }

    @Override
    public void onEpisodeClick(EpisodesEntity ep, int episodePosition) {
        // Same flow as the series play button, but for the clicked episode. resumePosition is only
        // set on the movie path, so this seeks to 0.
        MediaItemBase item = new MediaItemBase(ep.getVideo(), ep.getName(), serie.getId(), "serie", ep.getStillPath(), serie.isFavorite(), ep.getDrmScheme(), ep.getDrmUrl(), ep.getEpisodeNumber(), ep.getSeasonNumber());
        mediaPlaybackManager.setAndBuildMediaItems(Collections.singletonList(item));
        mediaPlaybackManager.preparePlayer();
        mediaPlaybackManager.playWhenReady(true);
        mediaPlaybackManager.seekToTimeWindow(resumePosition);
        Intent intent = new Intent(this, FullscreenPlayerActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in_custom, R.anim.fade_out_custom);
    }
}
