/*
 * Immutable body of a Facebook sign-up request: the email and the Facebook access token.
 */
package com.ixberio.klikinapp.model.entities;

public class FacebookRegistrationDTO {

    private final String email;
    private final String accessToken;

    public FacebookRegistrationDTO(String email, String accessToken) {
        this.email = email;
        this.accessToken = accessToken;
    }
}
