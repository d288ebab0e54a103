/*
 * Implements `SecurityRepository` by forwarding login, password reminder, registration, logout,
 * token refresh, privacy-settings and account-removal calls to a Retrofit `SecurityApi`. Login and
 * password reminder wrap their arguments in a `SecurityRequestParamsDTO`, and the privacy-settings
 * call adds the build's contract id. The other methods pass their arguments through unchanged.
 * Every request carries the headers added by the base adapter, including the session token when
 * one is set.
 */
package com.ixberio.klikinapp.model.rest.datasources;

import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.model.entities.EmailRegistrationDTO;
import com.ixberio.klikinapp.model.entities.FacebookRegistrationDTO;
import com.ixberio.klikinapp.model.entities.LopdInfoDTO;
import com.ixberio.klikinapp.model.entities.RemoveAccountRequestDTO;
import com.ixberio.klikinapp.model.entities.SecurityDTO;
import com.ixberio.klikinapp.model.entities.SecurityRequestParamsDTO;
import com.ixberio.klikinapp.model.repository.SecurityRepository;
import com.ixberio.klikinapp.model.rest.api.SecurityApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class SecurityRestDataSource extends BaseRestDataSource implements SecurityRepository {

    @Inject
    public SecurityRestDataSource() {
    }

    /**
     * The field initializer runs after the superclass constructor, so each instance builds its own
     * Retrofit client while it is being constructed.
     */
    SecurityApi mSecurityApi = getApiAdapter().create(SecurityApi.class);

    @Override
    public Observable<SecurityDTO> login(String username, String password) {
        // Only username and password are set on the params object. Its other fields stay at their
        // defaults.
        SecurityRequestParamsDTO requestParams = new SecurityRequestParamsDTO().setUsername(username).setPassword(password);
        return mSecurityApi.login(requestParams);
    }

    @Override
    public Observable<SecurityDTO> rememberPassword(String email) {
        // Only the email is set here, so the same DTO type serves both login and reminder.
        SecurityRequestParamsDTO params = new SecurityRequestParamsDTO().setEmail(email);
        return mSecurityApi.rememberPassword(params);
    }

    @Override
    public Observable<SecurityDTO> registerByEmail(EmailRegistrationDTO emailRegistration) {
        return mSecurityApi.registerByEmail(emailRegistration);
    }

    @Override
    public Observable<SecurityDTO> registerByFacebook(FacebookRegistrationDTO facebookRegistration) {
        return mSecurityApi.registerByFacebook(facebookRegistration);
    }

    @Override
    public Observable<String> logout() {
        return mSecurityApi.logout();
    }

    @Override
    public Observable<SecurityDTO> refreshToken() {
        return mSecurityApi.refreshToken();
    }

    @Override
    public Observable<List<LopdInfoDTO>> getLopdInfo(String userId) {
        // The contract id comes from the build config, not from the caller.
        return mSecurityApi.getLopdSettings(userId, BuildConfig.CONTRACTID);
    }

    @Override
    public Observable<String> removeAccount(String userId, RemoveAccountRequestDTO removeAccountRequestDTO) {
        return mSecurityApi.removeAccount(userId, removeAccountRequestDTO);
    }
}
