/*
 * Models a full series record parsed by Gson, carrying metadata, images, credits, genres, headers,
 * flags and seasons. Most accessors pass fields through. getSeasons prunes the stored season list
 * using each season's getEpisodes, which itself sorts and filters episodes. getCastToString
 * formats the credits cast as a readable block of text.
 */
package com.player.android.x.app.database.models.Series;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.player.android.x.app.database.HeadersEntity;

import java.util.List;

public class SeriesDB {
    @Expose
    @SerializedName("credits")
    private CreditsEntity credits;
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * Stored exactly as parsed from the visitas key; nothing in this class changes it except the
     * setter.
     */
    @Expose
    @SerializedName("visitas")
    private int visitas;
    @Expose
    @SerializedName("images")
    private ImagesEntitySeries images;
    @Expose
    @SerializedName("vote_average")
    private double voteAverage;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("tagline")
    private String tagline;
    @Expose
    @SerializedName("first_air_date")
    private String firstAirDate;
    @Expose
    @SerializedName("poster_path")
    private String posterPath;
    @Expose
    @SerializedName("popularity")
    private double popularity;
    @Expose
    @SerializedName("overview")
    private String overview;
    @Expose
    @SerializedName("seasons")
    private List<SeasonsEntity> seasons;
    @Expose
    @SerializedName("imdb_id")
    private String imdbId;
    @Expose
    @SerializedName("genres")
    private List<GenresEntitySeries> genres;
    @Expose
    @SerializedName("backdrop_path")
    private String backdropPath;
    /**
     * The NonNull annotation is a lint hint only; Gson fills this from the _id key without
     * checking it.
     */
    @Expose
    @SerializedName("_id")
    @NonNull
    private String Id;
    @Expose
    @SerializedName("headers")
    private List<HeadersEntity> headers;
    @Expose
    @SerializedName("deleted")
    private boolean deleted;
    @Expose
    @SerializedName("favorite")
    private boolean favorite;
    /**
     * Read straight from number_of_seasons, so it can differ from the size of getSeasons once
     * empty seasons are pruned.
     */
    @Expose
    @SerializedName("number_of_seasons")
    private int numberOfSeasons;

    public int getNumberOfSeasons() {
        return numberOfSeasons;
    }
    public void setNumberOfSeasons(int numberOfSeasons) {
        this.numberOfSeasons = numberOfSeasons;
    }

    /**
     * Takes every field, but the parameter order differs from the declaration order: backdropPath
     * comes after favorite and headers comes last, so positional callers must follow this
     * signature.
     */
    public SeriesDB(CreditsEntity credits, String createdAt, int visitas, ImagesEntitySeries images, double voteAverage, String name, String tagline, String firstAirDate, String posterPath, double popularity, String overview, List<SeasonsEntity> seasons, String imdbId, List<GenresEntitySeries> genres, boolean deleted, boolean favorite, String backdropPath, @NonNull String Id, int numberOfSeasons, List<HeadersEntity>headers){
        this.credits = credits;
        this.createdAt = createdAt;
        this.visitas = visitas;
        this.images = images;
        this.voteAverage = voteAverage;
        this.name = name;
        this.tagline = tagline;
        this.firstAirDate = firstAirDate;
        this.posterPath = posterPath;
        this.popularity = popularity;
        this.overview = overview;
        this.seasons = seasons;
        this.imdbId = imdbId;
        this.genres = genres;
        this.deleted = deleted;
        this.favorite = favorite;
        this.backdropPath = backdropPath;
        this.Id = Id;
        this.numberOfSeasons = numberOfSeasons;
        this.headers = headers;
    }

    /**
     * No-argument form for building an empty instance whose fields are filled afterwards, by
     * setters or by Gson.
     */
    public SeriesDB(){
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
    public String getCreatedAt() {
        return createdAt;
    }
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
    public int getVisitas() {
        return visitas;
    }
    public void setVisitas(int visitas) {
        this.visitas = visitas;
    }
    public ImagesEntitySeries getImages() {
        return images;
    }
    public void setImages(ImagesEntitySeries images) {
        this.images = images;
    }
    public double getVoteAverage() {
        return voteAverage;
    }
    public void setVoteAverage(double voteAverage) {
        this.voteAverage = voteAverage;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getTagline() {
        return tagline;
    }
    public void setTagline(String tagline) {
        this.tagline = tagline;
    }
    public String getFirstAirDate() {
        return firstAirDate;
    }
    public void setFirstAirDate(String firstAirDate) {
        this.firstAirDate = firstAirDate;
    }
    public String getPosterPath() {
        return posterPath;
    }
    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }
    public double getPopularity() {
        return popularity;
    }
    public void setPopularity(double popularity) {
        this.popularity = popularity;
    }
    public String getOverview() {
        return overview;
    }
    public void setOverview(String overview) {
        this.overview = overview;
    }
    public List<SeasonsEntity> getSeasons() {
        //se les envia solo las temporadas que tienen episodios
        List<SeasonsEntity> seasonsWithEpisodes = seasons;
        // Iterates from the end so removing index i never shifts a season not yet checked. With
        // seasons A (two valid episodes) and B (none), i=1 removes B and i=0 keeps A, leaving one
        // season.
        for (int i = seasons.size() - 1; i >= 0; i--) {
            // getEpisodes on each season also sorts and prunes its episodes, so a season whose
            // every episode lacks a long enough video counts as empty and is dropped. Seasons and
            // each episode list must be set.
            if (seasons.get(i).getEpisodes().isEmpty()) {
                seasonsWithEpisodes.remove(i);
            }
        }

        return seasonsWithEpisodes;
    }
    public void setSeasons(List<SeasonsEntity> seasons) {
        this.seasons = seasons;
    }
    public String getImdbId() {
        return imdbId;
    }
    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }
    public List<GenresEntitySeries> getGenres() {
        return genres;
    }
    public void setGenres(List<GenresEntitySeries> genres) {
        this.genres = genres;
    }
    public String getBackdropPath() {
        return backdropPath;
    }
    public void setBackdropPath(String backdropPath) {
        this.backdropPath = backdropPath;
    }
    public String getId() {
        return Id;
    }
    public void setId(String Id) {
        this.Id = Id;
    }
    public boolean isDeleted() {
        return deleted;
    }
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
    public List<HeadersEntity> getHeaders() {
        return headers;
    }
    public void setHeaders(List<HeadersEntity> headers) {
        this.headers = headers;
    }
    public CreditsEntity getCredits(){
        return credits;
    }
    public void setCredits(CreditsEntity credits){
        this.credits = credits;
    }

    /**
     * Builds one block per cast member, with a blank line between blocks but none after the last.
     * Credits must be set, and an empty cast gives an empty string.
     */
    public String getCastToString(){
        StringBuilder cast = new StringBuilder();
        List<CastEntity> castList = credits.getCast();
        for(int i = 0; i < castList.size(); i++){
            String character = castList.get(i).getCharacter();
            String name = castList.get(i).getName();
            cast.append("Personaje: ").append(character);
            cast.append("\n");
            cast.append("Nombre del actor: ").append(name);
            // For two members this yields Personaje: a, a newline, Nombre del actor: b, a blank
            // line, then the second block with no trailing newline.
            if (i != castList.size()-1){
                cast.append("\n\n");
            }
        }

        return cast.toString();
    }



}
