package com.player.android.x.app.database.models.Movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.player.android.x.app.database.models.Series.CastEntity;
import com.player.android.x.app.database.models.Series.CreditsEntity;

import java.util.List;

/**
 * Gson model of a movie. video and drm_url arrive AES-encrypted and are decrypted when played.
 */
public class MoviesDB {
    @Expose
    @SerializedName("_id")
    private String Id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("overview")
    private String overview;
    @Expose
    @SerializedName("poster_path")
    private String posterPath;
    @Expose
    @SerializedName("backdrop_path")
    private String backdropPath;
    @Expose
    @SerializedName("release_date")
    private String releaseDate;
    @Expose
    @SerializedName("runtime")
    private int runtime;
    @Expose
    @SerializedName("vote_average")
    private double voteAverage;
    @Expose
    @SerializedName("genres")
    private List<GenresEntity> genres;
    @Expose
    @SerializedName("images")
    private ImagesEntity images;
    @Expose
    @SerializedName("credits")
    private CreditsEntity credits;
    @Expose
    @SerializedName("video")
    private String video;
    @Expose
    @SerializedName("drm_scheme")
    private String drmScheme;
    @Expose
    @SerializedName("drm_url")
    private String drmUrl;
    @Expose
    @SerializedName("favorite")
    private boolean favorite;

    public MoviesDB() {
    }

    public String getId() {
        return Id;
    }

    public String getTitle() {
        return title;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public int getRuntime() {
        return runtime;
    }

    public double getVoteAverage() {
        return voteAverage;
    }

    public List<GenresEntity> getGenres() {
        return genres;
    }

    public ImagesEntity getImages() {
        return images;
    }

    public String getVideo() {
        return video;
    }

    public String getDrmScheme() {
        return drmScheme;
    }

    public String getDrmUrl() {
        return drmUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * Same text as SeriesDB.getCastToString; a movie without credits gives "".
     */
    public String getCastToString() {
        StringBuilder cast = new StringBuilder();
        if (credits == null || credits.getCast() == null) {
            return "";
        }
        List<CastEntity> castList = credits.getCast();
        for (int i = 0; i < castList.size(); i++) {
            cast.append("Personaje: ").append(castList.get(i).getCharacter());
            cast.append("\n");
            cast.append("Nombre del actor: ").append(castList.get(i).getName());
            if (i != castList.size() - 1) {
                cast.append("\n\n");
            }
        }
        return cast.toString();
    }
}
