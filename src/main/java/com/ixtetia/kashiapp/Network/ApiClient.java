/*
 * Builds a new Retrofit and ApiInterface on every call and reads the base URL property only at
 * that moment, so set the property first. Retrofit rejects a base URL that does not end in a
 * slash.
 */
package com.ixtetia.kashiapp.Network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiInterface on Url.BASE_URL, or on the base URL that the system property
 * kashiapp.baseUrl names (a backend on this machine).
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "kashiapp.baseUrl";

    public static ApiInterface getApiInterface() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Url.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiInterface.class);
    }
}
