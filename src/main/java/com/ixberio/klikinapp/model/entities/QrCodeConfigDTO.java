/*
 * Answer to a QR code check: the code and its commerce.
 */
package com.ixberio.klikinapp.model.entities;

public class QrCodeConfigDTO {

    private String code;
    private CommerceDTO commerce;

    public CommerceDTO getCommerce() {
        return commerce;
    }
}
