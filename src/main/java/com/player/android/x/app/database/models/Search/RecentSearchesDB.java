/*
 * Holds one recent search query string, which Gson reads and writes under the JSON key query.
 */
package com.player.android.x.app.database.models.Search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentSearchesDB {
    @Expose
    @SerializedName("query")
    private String query;

    public RecentSearchesDB(String query, String date){
        this.query = query;
    }
}
