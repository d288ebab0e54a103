/*
 * Retrofit declaration of the QR code check, a POST carrying the request DTO as its body.
 */
package com.ixberio.klikinapp.model.rest.api;

import com.ixberio.klikinapp.model.entities.*;

import retrofit2.http.*;
import rx.Observable;

public interface QrCodesApi {

    @POST("qrcodes/check")
    Observable<QrCodeConfigDTO> check(@Body QrCodeConfigRequestDTO qrCodeRequest);
}
