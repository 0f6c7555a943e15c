/*
 * Single call fetching slider entries as SliderDB items, sending only the Authorization header.
 */
package com.player.android.x.app.network.endpoints;

import com.player.android.x.app.database.models.Slider.SliderDB;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface ApiSliders {
    @GET("sliders/")
    Call<List<SliderDB>> getSliders(@Header("Authorization") String authorization);
}
