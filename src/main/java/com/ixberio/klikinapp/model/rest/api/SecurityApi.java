/*
 * Retrofit declaration of the account calls, mostly POSTs with DTO bodies; logout and refreshToken
 * send no body, and the customer calls put the user id into the URL path.
 */
package com.ixberio.klikinapp.model.rest.api;

import com.ixberio.klikinapp.model.entities.*;

import java.util.List;

import retrofit2.http.*;
import rx.Observable;

public interface SecurityApi {

    @POST("security/login")
    Observable<SecurityDTO> login(@Body SecurityRequestParamsDTO params);

    @POST("security/rememberPassword")
    Observable<SecurityDTO> rememberPassword(@Body SecurityRequestParamsDTO params);

    @POST("security/register")
    Observable<SecurityDTO> registerByEmail(@Body EmailRegistrationDTO emailRegistration);

    @POST("security/register/facebook")
    Observable<SecurityDTO> registerByFacebook(@Body FacebookRegistrationDTO facebookRegistration);

    @POST("security/logout")
    Observable<String> logout();

    @POST("security/refreshToken")
    Observable<SecurityDTO> refreshToken();

    /**
     * userId fills the path segment and contractId is sent as a query parameter, left out when
     * null.
     */
    @GET("customers/{userId}/lopd")
    Observable<List<LopdInfoDTO>> getLopdSettings(@Path("userId") String userId, @Query("contractId") String contractId);

    @POST("customers/{userId}/remove")
    Observable<String> removeAccount(@Path("userId") String userId, @Body RemoveAccountRequestDTO removeAccountRequestDTO);
}
