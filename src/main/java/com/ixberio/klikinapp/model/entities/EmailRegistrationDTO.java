/*
 * Immutable body of an email sign-up request: the new customer's name, email and password.
 */
package com.ixberio.klikinapp.model.entities;

public class EmailRegistrationDTO {

    private final String name;
    private final String email;
    private final String password;

    public EmailRegistrationDTO(String name, String email, String password) {
        this.name = name;
        this.email = email;
        this.password = password;
    }
}
