/*
 * Searches commerces by text in the given fields and emits them one by one, fetched on the IO pool
 * and delivered on the main thread.
 */
package com.ixberio.klikinapp.domain.commerces;

import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.repository.CommercesRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchCommercesUsecase {

    private final CommercesRepository mCommercesRepository;

    @Inject
    public SearchCommercesUsecase(CommercesRepository commercesRepository) {
        this.mCommercesRepository = commercesRepository;
    }

    public Observable<CommerceDTO> executeByQuery(String query, String customerId, String[] fields) {
        // flatMap turns each list into its items, so an empty result emits nothing before
        // completing.
        return mCommercesRepository.search(query, customerId, fields)
                .flatMap(Observable::from)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
