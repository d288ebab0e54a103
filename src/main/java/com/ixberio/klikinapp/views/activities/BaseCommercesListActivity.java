/*
 * Shared commerce list screen: it builds its presenter, attaches itself as the presenter's view,
 * wires the list adapter and SearchView to it, then starts a first search, with the last known
 * position when location permission is held. Subclasses supply the presenter and the two search
 * calls; the presenter fills the list through the View callbacks, and a later permission grant
 * reruns that first search.
 */
package com.ixberio.klikinapp.views.activities;

import android.Manifest;
import android.app.*;
import android.content.pm.PackageManager;
import android.location.*;
import android.os.Bundle;
import android.os.Process;
import android.widget.*;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.mvp.presenters.BasePresenter;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.adapters.CommerceAdapter;

import java.util.List;

/**
 * P must also handle search and close events, which this activity forwards from its own SearchView
 * callbacks, and row taps, since the adapter reports them to it.
 */
public abstract class BaseCommercesListActivity<P extends BasePresenter & androidx.appcompat.widget.SearchView.OnQueryTextListener
        & androidx.appcompat.widget.SearchView.OnCloseListener & CommerceAdapter.CommerceSelectedListener>
        extends Activity implements View, SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    protected P mPresenter;
    private CommerceAdapter mAdapter;

    protected abstract P injectPresenter();

    protected abstract void searchAllCommerces();

    protected abstract void searchAllCommercesWithLocation(LatLng location);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commerces_list);
        // Presenter first: the adapter below takes it as its listener, and the search at the end
        // needs it attached.
        mPresenter = injectPresenter();
        mPresenter.attachView(this);
        mPresenter.onCreate();
        mAdapter = new CommerceAdapter(this, mPresenter);
        ((ListView) findViewById(R.id.list)).setAdapter(mAdapter);
        SearchView search = findViewById(R.id.search);
        search.setOnQueryTextListener(this);
        search.setOnCloseListener(this);
        listCommerces();
    }

    /** Without the permission, asks for it and lists without a location meanwhile. */
    private void listCommerces() {
        // Checks this process's own pid and uid; the request is answered later in
        // onRequestPermissionsResult, which does not check the code 0.
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Only enabled providers; the first one holding a cached fix wins, and if none has one
            // the search goes on without a position.
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    searchAllCommercesWithLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                    return;
                }
            }
        }
        searchAllCommerces();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result counts; a denial or an empty result, as when the dialog is
        // cancelled, leaves the list from the search without a position.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listCommerces();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return mPresenter.onQueryTextSubmit(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return mPresenter.onQueryTextChange(newText);
    }

    @Override
    public boolean onClose() {
        return mPresenter.onClose();
    }

    @Override
    public void clearList() {
        mAdapter.clear();
    }

    @Override
    public void showProgress() {
        findViewById(R.id.progress).setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        findViewById(R.id.progress).setVisibility(android.view.View.GONE);
    }

    @Override
    public void setCommerces(List<CommerceDTO> commerces) {
        // Appends rather than replaces, so the presenter must call clearList first to avoid
        // duplicate rows.
        mAdapter.addAll(commerces);
    }

    @Override
    public void showErrorDialog(String message) {
        showDialog(null, message);
    }

    @Override
    public void showErrorDialog(int messageId) {
        showDialog(null, getString(messageId));
    }

    protected void showDialog(String title, String message) {
        // A null title shows none, and OK only dismisses.
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }
}
