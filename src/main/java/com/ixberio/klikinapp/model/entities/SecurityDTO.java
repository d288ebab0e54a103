/*
 * Answer to login, registration and token calls: a session token and its customer.
 */
package com.ixberio.klikinapp.model.entities;

public class SecurityDTO {

    private String token;
    private CustomerDTO customer;

    public String getToken() {
        return token;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }
}
