/*
 * Shows a paged four-column grid of movies for a genre picked from a horizontal genre row,
 * optionally limited to one platform. doInit sets up the grid and observes the genres; the first
 * genre received starts setRecyclerView, which installs a scroll listener and requests the first
 * page. Pages arrive as MovieViewModel LiveData and pass through handleMoviesResponse, which
 * appends them to the adapter on the UI thread. A generation counter, raised on each
 * setRecyclerView, makes responses for an earlier genre get dropped. While the first page loads,
 * the grid holds a skeleton adapter, which is swapped back for the real adapter when data arrives.
 */
package com.player.android.x.app.androidtv.fragments.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.android.x.app.R;
import com.player.android.x.app.androidtv.adapters.movies.TVGenresAdapter;
import com.player.android.x.app.androidtv.adapters.movies.TVMovieSerieItemAdapter;
import com.player.android.x.app.androidtv.interfaces.GenreSelectInterface;
import com.player.android.x.app.database.models.GenresDB;
import com.player.android.x.app.database.models.Movies.MoviesDB;
import com.player.android.x.app.databinding.FragmentMoviesBinding;
import com.player.android.x.app.util.SlowGridLayoutManager;
import com.player.android.x.app.util.sharedPrefs.SecureStorageManager;
import com.player.android.x.app.util.skeletons.SuspenseSkeletonLoader;
import com.player.android.x.app.viewModels.GenreViewModel;
import com.player.android.x.app.viewModels.MovieViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TVMoviesFragment extends Fragment implements GenreSelectInterface {
	//Adapters
	public TVMovieSerieItemAdapter adapter;
	//viewModels
	public MovieViewModel movieViewModel;
	public GenreViewModel genreViewModel;
	//Binding
	public FragmentMoviesBinding binding;
	//general
	public ExecutorService executors;
	public final int PAGE_SIZE = 50;
	/**
	 * isLoading is true from a page request until its response is handled, which stops the scroll
	 * listener from asking again; showItemSkeleton stays true until the first response after a
	 * load is handled.
	 */
	public boolean isLoading = false, alreadyChecked = false, showItemSkeleton = true, loadByPlataform = false;
	/**
	 * Raised by each setRecyclerView call; each request captures the current value and ignores its
	 * response if another load started meanwhile.
	 */
	private int loadGeneration = 0;
	public String plataformId = "", plataformName = "";
	//Skeleton
	public SuspenseSkeletonLoader skeletonLoader;
    //RecyclerView
    public RecyclerView recyclerView;
	//SharedPrefs
	public SecureStorageManager prefs;
	public String type;

	public TVMoviesFragment() {
	}

	public TVMoviesFragment(boolean loadByPlataform, String plataformId, String plataformName) {
		this.loadByPlataform = loadByPlataform;
		this.plataformId = plataformId;
		this.plataformName = plataformName;
		// Kept in the arguments too, so a fragment the system recreates through the empty
		// constructor gets them back in onCreate.
		Bundle args = new Bundle();
		args.putBoolean("loadByPlataform", loadByPlataform);
		args.putString("plataformId", plataformId);
		args.putString("plataformName", plataformName);
		setArguments(args);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments override the constructor fields; a fragment built with the empty constructor
		// and no arguments keeps false and empty strings.
		if (getArguments() != null) {
			loadByPlataform = getArguments().getBoolean("loadByPlataform");
			plataformId = getArguments().getString("plataformId");
			plataformName = getArguments().getString("plataformName");
		}
		//ViewModels
		movieViewModel = new ViewModelProvider(requireActivity()).get(MovieViewModel.class);
		genreViewModel = new ViewModelProvider(requireActivity()).get(GenreViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A binding kept from an earlier call is reused without calling doInit, so the grid and
		// genre observer are not set up twice for one binding.
		if (!alreadyChecked || binding == null) {
			alreadyChecked = true;
			binding = FragmentMoviesBinding.inflate(inflater, container, false);
			doInit();
		}
		return binding.getRoot();
	}

	public final void doInit() {
		recyclerView = (RecyclerView) binding.rvMovies;
		skeletonLoader = new SuspenseSkeletonLoader();
		executors = Executors.newFixedThreadPool(4);
		prefs = SecureStorageManager.getInstance(getContext());
		type = prefs.getString("listType");

		// Must come after recyclerView is set, because the genre observer calls setRecyclerView.
		setCategories();

		// This title holds only until genres arrive, when setCategories replaces it.
		if (loadByPlataform) {
			binding.tvTitle.setText(plataformName);
		}
	}
	public final void setCategories() {
		// Each emission reloads the grid with the first genre and rebuilds the genre row; a first
		// genre named "Drama" gives the title "Peliculas - Drama".
		genreViewModel.getGenre("movie").observe(getViewLifecycleOwner(), genres -> {
		    if (genres != null && !genres.isEmpty()) {
		        setRecyclerView(String.valueOf(genres.get(0).getId()));
				if (loadByPlataform) {
					binding.tvTitle.setText(plataformName + " Peliculas - " + genres.get(0).getName());
				} else {
					binding.tvTitle.setText("Peliculas - " + genres.get(0).getName());
				}
		        setCategoriesRV(genres);
		    } else {
		        // With a null or empty list, no movie request is made.
		        binding.tvCategories.setText("No categories");
		    }
		});
	}

	public final void setCategoriesRV(List<GenresDB> moviesGenres) {
	    RecyclerView rvGenres = binding.rvGenres;
	    rvGenres.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
	    rvGenres.setAdapter(new TVGenresAdapter(moviesGenres, this));
	    rvGenres.setHasFixedSize(true);

	    // Programar el foco para el primer elemento después de que se complete el layout
	    rvGenres.post(() -> {
	        // Desplazarse al primer item
	        rvGenres.smoothScrollToPosition(0);
	        rvGenres.scrollToPosition(0);

	        // Obtener el primer ViewHolder y pedirle foco
	        View firstVisibleView = rvGenres.getLayoutManager().findViewByPosition(0);
	        if (firstVisibleView != null) {
	            firstVisibleView.requestFocus();

	            rvGenres.requestFocus();
	        }
	    });
	}

	public final void setRecyclerView(String categoryId) {
		// Raised before anything else, so responses still pending for the previous category are
		// dropped.
		loadGeneration++;
		// The adapter and its grid are built only once; later calls reuse the adapter, which
		// onGenreSelected empties first.
		if (adapter == null) {
			adapter = new TVMovieSerieItemAdapter(new ArrayList<>());
			recyclerView.setAdapter(adapter);

			SlowGridLayoutManager layoutManager = new SlowGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
			recyclerView.setLayoutManager(layoutManager);

			recyclerView.setNestedScrollingEnabled(false);
			recyclerView.setHasFixedSize(true);
		}
		// Agrega el listener de scroll para cargar más datos cuando sea necesario
		recyclerView.clearOnScrollListeners();
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
				int totalItemCount = gridLayoutManager.getItemCount();
				int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

				// -1 means no item is laid out, so there is nothing to measure against.
				if (lastVisibleItem == -1) return;

				// Fires within 5 items of the end: with 50 items loaded, the last visible position
				// 45 gives 50 <= 50 and requests offset 50.
				if (!isLoading && totalItemCount <= (lastVisibleItem + 5)) {
					isLoading = true;
					loadMoreData(categoryId, totalItemCount); // Usa el offset correcto
				}
			}
		});

		// Mostrar el skeleton
		setShowItemSkeleton(true);

		// Cargar los primeros datos. Loading is set for them too, so the skeleton cells never count
		// as loaded items.
		isLoading = true;
		loadMoreData(categoryId, 0);
	}

	public final void loadMoreData(String categoryId, int offset) {
		// Mostrar indicador de carga si no es la carga inicial
		if (!showItemSkeleton) {
			showLoadingMoreIndicator(true);
		}

		// The generation at request time, compared with the current one when the response arrives.
		final int generation = loadGeneration;
		if (loadByPlataform) {
			// Each call adds a new observer bound to the view lifecycle; a later emission from it
			// is handled only while its generation is still current.
			movieViewModel.getMoviesByCategoryAndPlatform(plataformId, categoryId, offset, PAGE_SIZE, "popularity", "desc")
					.observe(getViewLifecycleOwner(), movies -> {
						if (generation == loadGeneration) handleMoviesResponse(movies);
					});
		} else {
			movieViewModel.getMoviesByCategory(categoryId, offset, PAGE_SIZE, "popularity", "desc")
					.observe(getViewLifecycleOwner(), movies -> {
						if (generation == loadGeneration) handleMoviesResponse(movies);
					});
		}
	}


	/**
	 * A null list, or a call before the adapter exists, does nothing, so isLoading stays true.
	 */
	public final void handleMoviesResponse(List<MoviesDB> movies) {
		if (adapter != null && movies != null) {
			// Posted to the grid's message queue so the adapter and flags change on the UI thread.
			recyclerView.post(() -> {
				skeletonLoader.stopPulseAnimation(recyclerView);
				isLoading = false;
									// An empty page adds nothing but still clears isLoading, so
									// scrolling can request again.
									if (movies.isEmpty()) {
					setShowItemSkeleton(false);
					showLoadingMoreIndicator(false);
					return;
				} else {
					adapter.addMovieData(movies);
					setShowItemSkeleton(false);
					showLoadingMoreIndicator(false);
				}
			});
		}
	}

	public final void showLoadingMoreIndicator(boolean show) {
	}

	public final void setShowItemSkeleton(boolean show) {
		binding.loadingView.getRoot().setBackgroundColor(getResources().getColor(android.R.color.transparent));
		if (show) {
			applySkeletonToItemsTrending();
		} else {
			// The real adapter and a new grid manager are set back only if the skeleton adapter is
			// installed.
			if (!(recyclerView.getAdapter() instanceof TVMovieSerieItemAdapter)) {
				recyclerView.setAdapter(adapter);
				recyclerView.setLayoutManager(new SlowGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
			}
			showItemSkeleton = false;
		}
	}

	public final void applySkeletonToItemsTrending() {
		// 21 placeholder cells in the same four-column grid stand in for the first page.
		recyclerView.setAdapter(skeletonLoader.getCustomSkeletonAdapter(getContext(), 21, R.layout.item_skeleton_suggest_item));
		recyclerView.setLayoutManager(new SlowGridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
	}

	@Override
	public void onGenreSelected(String categoryName, String categoryId) {
		adapter.resetMoviesList();
		if (loadByPlataform) {
			binding.tvTitle.setText(plataformName + " Peliculas - " + categoryName);
		} else {
			binding.tvTitle.setText("Peliculas - " + categoryName);
		}
		// The pulse started here is stopped when handleMoviesResponse runs for the new category.
		skeletonLoader.startPulseAnimation(recyclerView);
		setRecyclerView(categoryId);
		showItemSkeleton = true;
		showLoadingMoreIndicator(false);
		setShowItemSkeleton(true);
	}
}
