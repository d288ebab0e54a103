/*
 * Body of the login and password-reminder calls, built by chaining setters that each return this;
 * fields never set stay null.
 */
package com.ixberio.klikinapp.model.entities;

public class SecurityRequestParamsDTO {

    private String username;
    private String password;
    private String email;

    public SecurityRequestParamsDTO setUsername(String username) {
        this.username = username;
        return this;
    }

    public SecurityRequestParamsDTO setPassword(String password) {
        this.password = password;
        return this;
    }

    public SecurityRequestParamsDTO setEmail(String email) {
        this.email = email;
        return this;
    }
}
