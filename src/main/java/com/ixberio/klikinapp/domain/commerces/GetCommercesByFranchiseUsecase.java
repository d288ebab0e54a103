/*
 * Fetches a white-label group's commerces for a customer, with or without a position, running the
 * request on the IO pool and delivering the list on the Android main thread.
 */
package com.ixberio.klikinapp.domain.commerces;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.repository.CommercesRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCommercesByFranchiseUsecase {

    private final CommercesRepository mCommercesRepository;

    @Inject
    public GetCommercesByFranchiseUsecase(CommercesRepository commercesRepository) {
        this.mCommercesRepository = commercesRepository;
    }

    public Observable<List<CommerceDTO>> execute(String groupId, String customerId) {
        // Null coordinates mean no position; with the REST data source bound, Retrofit leaves null
        // query parameters out of the request.
        return scheduled(mCommercesRepository.getCommerces(groupId, customerId, null, null));
    }

    public Observable<List<CommerceDTO>> executeWithLocation(String groupId, String customerId, LatLng location) {
        // location must be non-null, or reading its fields throws NullPointerException.
        return scheduled(mCommercesRepository.getCommerces(groupId, customerId, location.latitude, location.longitude));
    }

    private Observable<List<CommerceDTO>> scheduled(Observable<List<CommerceDTO>> commerces) {
        return commerces.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }
}
