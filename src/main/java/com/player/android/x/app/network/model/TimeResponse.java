/*
 * Maps the JSON keys unixtime and datetime onto two fields through Gson annotations. The datetime
 * getter substitutes a local time string when no value was set.
 */
package com.player.android.x.app.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TimeResponse {
    @Expose
    @SerializedName("unixtime")
    private int unixtime;

    @Expose
    @SerializedName("datetime")
    private String datetime;


    public int getUnixtime() {
        return unixtime;
    }

    public void setUnixtime(int unixtime) {
        this.unixtime = unixtime;
    }

    public String getDatetime() {
        // in case datetime value is not found, fall back to the current local time
        if(datetime == null){
            // This string follows Date.toString's pattern "EEE MMM dd HH:mm:ss zzz yyyy", which
            // may differ from the format of a server-sent value. unixtime is left as it was.
            return new Date().toString();
        }
        return datetime;
    }


    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

}
