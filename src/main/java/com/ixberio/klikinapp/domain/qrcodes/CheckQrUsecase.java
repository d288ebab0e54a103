/*
 * Asks the QR-code repository to check a scanned code and passes on the resulting configuration
 * only when its commerce belongs to this build's white-label group, `BuildConfig.WLGROUPID`. The
 * repository call is subscribed on the io scheduler, and results are delivered on the Android main
 * thread.
 */
package com.ixberio.klikinapp.domain.qrcodes;

import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.domain.Usecase;
import com.ixberio.klikinapp.model.entities.QrCodeConfigDTO;
import com.ixberio.klikinapp.model.entities.QrCodeConfigRequestDTO;
import com.ixberio.klikinapp.model.repository.QrCodesRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckQrUsecase implements Usecase<QrCodeConfigDTO> {

    @Inject
    public CheckQrUsecase(QrCodesRepository qrCodesRepository) {
        this.mQrCodesRepository = qrCodesRepository;
    }

    QrCodesRepository mQrCodesRepository;

    /**
     * The request goes to the repository unchanged, and each emitted configuration is filtered
     * inside `map`.
     */
    public Observable<QrCodeConfigDTO> execute(QrCodeConfigRequestDTO qrCodeRequest) {

        return mQrCodesRepository.check(qrCodeRequest)
                .map(qrCodeConfigDTO -> {
                    try {
                        // A null commerce, or any exception thrown by the group check, is
                        // swallowed here and ends up on the null path below.
                        if (qrCodeConfigDTO.getCommerce().isValidWhiteLabelGroupId(BuildConfig.WLGROUPID)) {
                            return qrCodeConfigDTO;
                        }
                    } catch (Exception ignored) {
                    }
                    // A non-matching or failed check still emits an item, null, rather than an
                    // error, so subscribers must test for null.
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<QrCodeConfigDTO> execute() {
        return null;
    }

}
