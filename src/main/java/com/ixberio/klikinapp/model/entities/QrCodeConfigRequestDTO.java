/*
 * Immutable body of a QR code check, holding just the code.
 */
package com.ixberio.klikinapp.model.entities;

public class QrCodeConfigRequestDTO {

    private final String code;

    public QrCodeConfigRequestDTO(String code) {
        this.code = code;
    }
}
