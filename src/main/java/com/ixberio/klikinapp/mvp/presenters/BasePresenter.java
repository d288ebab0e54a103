package com.ixberio.klikinapp.mvp.presenters;

import com.ixberio.klikinapp.mvp.views.View;

import rx.subscriptions.SerialSubscription;

public abstract class BasePresenter {

    // Setting a new search unsubscribes the previous one, so a late response can't replace newer results.
    protected final SerialSubscription mSubscription = new SerialSubscription();

    public void onCreate() {
    }

    public abstract void attachView(View view);
}
