/*
 * Retrofit declaration of the commerce calls, two GET requests with query parameters; a null
 * parameter is left out of the URL, and search takes its field names as one comma-joined string.
 */
package com.ixberio.klikinapp.model.rest.api;

import com.ixberio.klikinapp.model.entities.CommerceDTO;

import java.util.List;

import retrofit2.http.*;
import rx.Observable;

public interface CommercesApi {

    @GET("commerces")
    Observable<List<CommerceDTO>> getCommerces(@Query("whiteLabelGroupId") String groupId, @Query("customerId") String customerId, @Query("latitude") Double latitude, @Query("longitude") Double longitude);

    @GET("commerces/search")
    Observable<List<CommerceDTO>> search(@Query("query") String query, @Query("customerId") String customerId, @Query("fields") String fields);
}
