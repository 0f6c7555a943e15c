/*
 * Models one season of a series parsed by Gson. Both episode methods keep only episodes whose
 * video string is non-null and at least ten characters long: getEpisodes sorts and prunes the
 * stored list, while getEpisodeListItemBase copies the surviving episodes into media items tagged
 * with a caller's series id.
 */
package com.player.android.x.app.database.models.Series;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.player.android.x.app.database.models.MediaItemBase;

import java.util.ArrayList;
import java.util.List;

public class SeasonsEntity {
    @Expose
    @SerializedName("_id")
    private String Id;
    @Expose
    @SerializedName("air_date")
    private String airDate;
    @Expose
    @SerializedName("episodes")
    private List<EpisodesEntity> episodes;
    /**
     * Separate from the string Id above: setId(int) writes this field, while getId returns the
     * string one.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("poster_path")
    private String posterPath;
    @Expose
    @SerializedName("season_number")
    private int seasonNumber;
    @Expose
    @SerializedName("images")
    private ImagesEntitySeries images;
    @Expose
    @SerializedName("overview")
    private String overview;
    @Expose
    @SerializedName("name")
    private String name;


    public ImagesEntitySeries getImages() {
        return images;
    }
    public void setImages(ImagesEntitySeries images) {
        this.images = images;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public SeasonsEntity() {}

    public String getPosterPath() {
        return posterPath;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<EpisodesEntity> getEpisodes() {
        /*
        Aqui se ordena la lista de episodios por episodeNumber
      and se eliminan episodios que no tengan video asociado al episodio.
         */
        List<EpisodesEntity> episodesOrdered = episodes;
        // The local name refers to the same list as the field, so this sort and the removal below
        // change the stored episodes in place, leaving them in ascending episode-number order.
        episodesOrdered.sort((o1, o2) -> o1.getEpisodeNumber() - o2.getEpisodeNumber());
        // Drops episodes whose video is null or shorter than ten characters: a three-character
        // value is removed, a ten-character one kept. Episodes must have been set beforehand.
        episodesOrdered.removeIf(episode -> episode.getVideo() == null || episode.getVideo().length() < 10);

        return episodesOrdered;
    }

    public List<MediaItemBase> getEpisodeListItemBase(String serieId) {
        /*Convertir lista de episodios a lista de MediaItemBase
        stillPath se usa para el poster del episodio
        */
        List<MediaItemBase> mediaItemBases = new ArrayList<>();
        // Walks the stored list in its current order, which is ascending only if getEpisodes ran
        // first; unlike that method it leaves the list unchanged.
        for (EpisodesEntity episode : episodes) {
            if (episode.getVideo() != null && episode.getVideo().length() >= 10) {
                // Each kept episode maps to a media item with the fixed type serie, the given
                // series id, the still path as poster, its DRM fields, and its episode and season
                // numbers.
                mediaItemBases.add(new MediaItemBase(
                        episode.getVideo(),
                        episode.getName(),
                        serieId,
                        "serie",
                        episode.getStillPath(),
                        false,
                        episode.getDrmScheme(),
                        episode.getDrmUrl(),
                        episode.getEpisodeNumber(),
                        episode.getSeasonNumber()
                ));
            }
        }

        return mediaItemBases;
    }

    public void setEpisodes(List<EpisodesEntity> episodes) {
        this.episodes = episodes;
    }

    public String getAirDate() {
        return airDate;
    }

    public void setAirDate(String airDate) {
        this.airDate = airDate;
    }

    public String getId() {
        return Id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}
