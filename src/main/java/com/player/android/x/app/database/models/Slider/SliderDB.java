/*
 * Models one slider entry parsed by Gson, linking a content id and type to its images, title,
 * description and categories. The banner and logo getters turn missing values into an empty
 * string, so callers can test with isEmpty instead of checking for null. The other accessors
 * return fields unchanged.
 */
package com.player.android.x.app.database.models.Slider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SliderDB {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("category")
    private List<CategoryEntity> category;
    /**
     * Unlike the other fields this one has no Expose annotation, so a Gson built with
     * excludeFieldsWithoutExposeAnnotation neither reads nor writes it; its JSON key is the
     * camelCase nameOfContent.
     */
    @SerializedName("nameOfContent")
    private String nameofcontent;
    @Expose
    @SerializedName("id_of_content")
    private String idOfContent;
    @Expose
    @SerializedName("logo_image")
    private String logoImage;
    @Expose
    @SerializedName("banner_image")
    private String bannerImage;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("_id")
    private String Id;

    public String getBannerImage() {
        // Null, empty and the literal text null all come back as an empty string; any other value,
        // even blank spaces, is returned as stored.
        if (bannerImage == null || bannerImage.isEmpty() || bannerImage.equals("null")) {
            return "";
        }
        return bannerImage;
    }
    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getNameofcontent() {
        return nameofcontent;
    }
    public void setNameofcontent(String nameofcontent) {
        this.nameofcontent = nameofcontent;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }
    public void setCategory(List<CategoryEntity> category) {
        this.category = category;
    }


    public String getLogoImage() {
        // Same rule as the banner: null, empty or the four-letter string null yields an empty
        // string.
        if (logoImage == null || logoImage.isEmpty() || logoImage.equals("null")) {
            return "";
        }
        return logoImage;
    }
    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getIdOfContent() {
        return idOfContent;
    }
    public void setIdOfContent(String idOfContent) {
        this.idOfContent = idOfContent;
    }

    /**
     * Unlike banner and logo, this image is returned raw, so a null or literal null value reaches
     * the caller.
     */
    public String getImage() {
        return image;
    }
    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return Id;
    }
    public void setId(String Id) {
        this.Id = Id;
    }
}
