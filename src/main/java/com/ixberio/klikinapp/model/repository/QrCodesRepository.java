/*
 * Checks a QR code request and yields the matching configuration.
 */
package com.ixberio.klikinapp.model.repository;

import com.ixberio.klikinapp.model.entities.*;

import rx.Observable;

public interface QrCodesRepository {

    Observable<QrCodeConfigDTO> check(QrCodeConfigRequestDTO qrCodeRequest);
}
