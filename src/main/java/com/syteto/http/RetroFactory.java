/*
 * Lazily builds one ApiService and returns that same instance afterwards. Gson converts the JSON
 * bodies, and the RxJava2 call adapter lets the interface methods return Observables.
 */
package com.syteto.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit service of the app. Its base URL is the system property api.url, this machine
 * by default.
 */
public class RetroFactory {

    private static ApiService apiService;

    /**
     * synchronized so that two first callers on different threads cannot build two instances. The
     * api.url property is read only on that first call.
     */
    public static synchronized ApiService getInstance() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", "http://localhost:8089/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
