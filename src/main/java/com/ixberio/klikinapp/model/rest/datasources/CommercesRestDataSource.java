/*
 * CommercesRepository that forwards each call to a Retrofit proxy made from its base class's
 * adapter, joining the field array into one string for search.
 */
package com.ixberio.klikinapp.model.rest.datasources;

import android.text.TextUtils;

import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.repository.CommercesRepository;
import com.ixberio.klikinapp.model.rest.api.CommercesApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CommercesRestDataSource extends BaseRestDataSource implements CommercesRepository {

    @Inject
    public CommercesRestDataSource() {
    }

    CommercesApi mCommercesApi = getApiAdapter().create(CommercesApi.class);

    @Override
    public Observable<List<CommerceDTO>> getCommerces(String groupId, String customerId, Double latitude, Double longitude) {
        return mCommercesApi.getCommerces(groupId, customerId, latitude, longitude);
    }

    @Override
    public Observable<List<CommerceDTO>> search(String query, String customerId, String[] fields) {
        // {"name", "address"} becomes "name,address"; a null array throws NullPointerException.
        return mCommercesApi.search(query, customerId, TextUtils.join(",", fields));
    }
}
