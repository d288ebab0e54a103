/*
 * Login screen: sends the typed email and password to the injected SecurityRepository, and on
 * success stores the token and customer in the shared session and opens the commerce list; any
 * failure shows a generic error.
 */
package com.ixberio.klikinapp.views.activities;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ixberio.klikinapp.*;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.repository.SecurityRepository;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends Activity {

    @Inject
    SecurityRepository mSecurityRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Injection fills mSecurityRepository and has to happen before the button can be tapped.
        IxberioApplication.getComponent().inject(this);
        findViewById(R.id.login).setOnClickListener(v -> login());
    }

    private void login() {
        String email = ((EditText) findViewById(R.id.email)).getText().toString();
        String password = ((EditText) findViewById(R.id.password)).getText().toString();
        // The call runs on the IO pool and its answer comes back on the main thread, where the
        // session and UI work below happens.
        mSecurityRepository.login(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(security -> {
                    IxberioSession.getInstance().setToken(security.getToken());
                    IxberioSession.getInstance().setCustomer(security.getCustomer());
                    startActivity(new Intent(this, CommercesListActivity.class));
                    // Finishing keeps back from returning to the login form.
                    finish();
                }, t -> new AlertDialog.Builder(this).setMessage(R.string.error_default).setPositiveButton(android.R.string.ok, null).show());
    }
}
