/*
 * QrCodesRepository that passes the check straight to its Retrofit proxy.
 */
package com.ixberio.klikinapp.model.rest.datasources;

import com.ixberio.klikinapp.model.entities.*;
import com.ixberio.klikinapp.model.repository.QrCodesRepository;
import com.ixberio.klikinapp.model.rest.api.QrCodesApi;

import javax.inject.Inject;

import rx.Observable;

public class QrCodesRestDataSource extends BaseRestDataSource implements QrCodesRepository {

    @Inject
    public QrCodesRestDataSource() {
    }

    /**
     * Proxy built once per instance while it is constructed, from the adapter the base class
     * provides.
     */
    QrCodesApi mQrCodesApi = getApiAdapter().create(QrCodesApi.class);

    @Override
    public Observable<QrCodeConfigDTO> check(QrCodeConfigRequestDTO qrCodeRequest) {
        return mQrCodesApi.check(qrCodeRequest);
    }
}
