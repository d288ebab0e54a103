/*
 * Single shared holder of the current session token and customer, filled by LoginActivity after a
 * successful login and emptied by clear when the application handles an invalid session; its
 * fields are plain, unsynchronized references.
 */
package com.ixberio.klikinapp.model.entities;

public class IxberioSession {

    private static final IxberioSession INSTANCE = new IxberioSession();

    private String mToken;
    private CustomerDTO mCustomer;

    public static IxberioSession getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public CustomerDTO getCustomer() {
        return mCustomer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.mCustomer = customer;
    }

    public void clear() {
        mToken = null;
        mCustomer = null;
    }
}
