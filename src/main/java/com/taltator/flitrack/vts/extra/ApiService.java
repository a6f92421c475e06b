/*
 * Retrofit interface for the server's single call: GET api with action and server_name query
 * parameters, answered as a ConnectStatusBean Observable.
 */
package com.taltator.flitrack.vts.extra;

import com.taltator.flitrack.vts.models.ConnectStatusBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's API.
 */
public interface ApiService {

    @GET("api")
    Observable<ConnectStatusBean> getConnectStatus(@Query("action") String action, @Query("server_name") String serverName);
}
