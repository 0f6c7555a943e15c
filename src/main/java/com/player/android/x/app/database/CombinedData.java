/*
 * Gathers three lists that are loaded separately (recent items, sliders and platforms), so a
 * caller can wait until all have arrived. Each setter just stores its list, and isComplete reports
 * whether all three are set.
 */
package com.player.android.x.app.database;

import com.player.android.x.app.database.models.Plataform;
import com.player.android.x.app.database.models.Recent.RecentDB;
import com.player.android.x.app.database.models.Slider.SliderDB;

import java.util.List;

public class CombinedData {
    private List<RecentDB> recentList;
    private List<SliderDB> slidersList;
    private List<Plataform> plataformList;

    public void setRecentList(List<RecentDB> recentList) {
        this.recentList = recentList;
    }

    public void setSlidersList(List<SliderDB> slidersList) {
        this.slidersList = slidersList;
    }

    public void setPlataformList(List<Plataform> plataformList) {
        this.plataformList = plataformList;
    }

    public List<RecentDB> getRecentList() {
        return recentList;
    }

    public List<SliderDB> getSlidersList() {
        return slidersList;
    }

    public List<Plataform> getPlataformList() {
        return plataformList;
    }

    /**
     * An empty list counts as arrived: with recent set to an empty list and the other two loaded,
     * this returns true, while any unset list keeps it false.
     */
    public boolean isComplete() {
        return recentList != null && slidersList != null && plataformList != null;
    }
}
