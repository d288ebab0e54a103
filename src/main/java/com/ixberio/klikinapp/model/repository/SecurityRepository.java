/*
 * Account operations, each as an Observable: login, password reminder, sign-up by email or
 * Facebook, logout, token refresh, a user's lopd settings and account removal.
 */
package com.ixberio.klikinapp.model.repository;

import com.ixberio.klikinapp.model.entities.*;

import java.util.List;

import rx.Observable;

public interface SecurityRepository {

    Observable<SecurityDTO> login(String username, String password);

    Observable<SecurityDTO> rememberPassword(String email);

    Observable<SecurityDTO> registerByEmail(EmailRegistrationDTO emailRegistration);

    Observable<SecurityDTO> registerByFacebook(FacebookRegistrationDTO facebookRegistration);

    Observable<String> logout();

    Observable<SecurityDTO> refreshToken();

    Observable<List<LopdInfoDTO>> getLopdInfo(String userId);

    Observable<String> removeAccount(String userId, RemoveAccountRequestDTO removeAccountRequestDTO);
}
