/*
 * Declares the app's HTTP endpoints as Retrofit calls. Each call returns the raw response body, so
 * callers parse the payload themselves. Paths are relative and resolve against whatever base URL
 * the Retrofit instance is built with.
 */
package com.ixtetia.kashiapp.Network;

import com.ixtetia.kashiapp.Model.ContactRequestModel;
import com.ixtetia.kashiapp.Model.RegistrationModel;
import com.ixtetia.kashiapp.Model.RequestTypeModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @POST("api/Data")
    Call<ResponseBody> getIssueCat();

    /**
     * The id argument is inserted into the {Id} path segment.
     */
    @POST("api/Data/{Id}")
    Call<ResponseBody> getSubIssueCat(@Path("Id") String id);

    /**
     * The mobile number is sent as the query parameter mobileno.
     */
    @GET("api/Login")
    Call<ResponseBody> loginuser(@Query("mobileno") String mobileno);

    /**
     * Retrofit serialises the model with the converter it is built with and sends it as the
     * request body.
     */
    @POST("api/Registration")
    Call<ResponseBody> register(@Body RegistrationModel model);

    @POST("api/Request")
    Call<ResponseBody> requestType(@Body RequestTypeModel request);

    @POST("api/Contact")
    Call<ResponseBody> Contactrequest(@Body ContactRequestModel contact);

}
