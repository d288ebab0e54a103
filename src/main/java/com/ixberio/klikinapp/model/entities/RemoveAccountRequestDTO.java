/*
 * Immutable body of an account removal call, holding just the password.
 */
package com.ixberio.klikinapp.model.entities;

public class RemoveAccountRequestDTO {

    private final String password;

    public RemoveAccountRequestDTO(String password) {
        this.password = password;
    }
}
