/*
 * Keeps the Application instance and its Dagger component behind static getters, usable only after
 * onCreate has run, and on an InvalidSessionEvent from the default EventBus wipes the session and
 * reopens login.
 */
package com.ixberio.klikinapp;

import android.app.Application;
import android.content.*;

import com.ixberio.klikinapp.di.*;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.model.events.InvalidSessionEvent;
import com.ixberio.klikinapp.views.activities.LoginActivity;

import de.greenrobot.event.EventBus;

public class IxberioApplication extends Application {

    private static IxberioApplication sInstance;

    private ApplicationComponent mComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mComponent = DaggerApplicationComponent.create();
        EventBus.getDefault().register(this);
    }

    public static Context getContext() {
        return sInstance;
    }

    public static ApplicationComponent getComponent() {
        return sInstance.mComponent;
    }

    public void onEventMainThread(InvalidSessionEvent event) {
        IxberioSession.getInstance().clear();
        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
        // drops every screen already open, so back can't return to them.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
