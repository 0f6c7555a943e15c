package com.player.android.x.app.database.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A streaming platform of the home row. provider_id is the {plataformId} of the platform's
 * content requests.
 */
public class Plataform {
    @Expose
    @SerializedName("provider_id")
    private String provider_id;
    @Expose
    @SerializedName("provider_name")
    private String provider_name;
    @Expose
    @SerializedName("logo_path")
    private String logo_path;

    public Plataform() {
    }

    public String getProvider_id() {
        return provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public String getLogo_path() {
        return logo_path;
    }
}
