/*
 * Holds one slider item without Gson annotations: title, poster, link, description, content id,
 * poster URL, a series flag and a recent-title label, all exposed through plain getters and
 * setters.
 */
package com.player.android.x.app.database.models.Slider;

public class SliderModel {
    private String Titulo;
    private String Poster;
    private String Link;
    private String description;
    private String movieId;
    private String UrlPoster;
    private boolean isSerie;
    private String recentTitle;

    public SliderModel(){ }
    /**
     * Parameter names differ from the fields they fill: title goes to Titulo, url to Poster, vid
     * to Link and descripcion to description. UrlPoster is a separate field from Poster.
     */
    public SliderModel(String title, String descripcion, String url, String vid, String movieId, boolean isSerie, String UrlPoster, String recentTitle) {
        Titulo = title;
        Poster = url;
        Link = vid;
        this.movieId = movieId;
        this.isSerie = isSerie;
        this.description = descripcion;
        this.UrlPoster = UrlPoster;
        this.recentTitle = recentTitle;
    }

    public void setLink(String link) {
        Link = link;
    }
    public void setPoster(String poster) {
        Poster = poster;
    }
    public void setTitulo(String titulo) {
        Titulo = titulo;
    }

    public boolean isSerie() {
        return isSerie;
    }
    public void setSerie(boolean serie) {
        isSerie = serie;
    }

    public String getRecentTitle() {
        return recentTitle;
    }
    public void setRecentTitle(String recentTitle) {
        this.recentTitle = recentTitle;
    }

    public String getUrlPoster() {
        return UrlPoster;
    }
    public void setUrlPoster(String urlPoster) {
        UrlPoster = urlPoster;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Both isSerie/setSerie and getisSerie/setisSerie read and write the same isSerie field, so
     * either pair sees the other's changes.
     */
    public boolean getisSerie() {
        return isSerie;
    }
    public void setisSerie(boolean isSerie) {
        this.isSerie = isSerie;
    }

    public String getMovieId() {
        return movieId;
    }
    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getTitulo() {
        return Titulo;
    }
    public String getPoster() {
        return Poster;
    }
    public String getLink() {
        return Link;
    }

}
