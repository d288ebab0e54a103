/*
 * Customer identity from a session answer: its id and email, read only.
 */
package com.ixberio.klikinapp.model.entities;

public class CustomerDTO {

    private String id;
    private String email;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
