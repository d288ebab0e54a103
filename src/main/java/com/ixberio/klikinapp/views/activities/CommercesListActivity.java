/*
 * Main commerce list: takes its presenter from the application's component, passes both searches
 * on to it, shows a chosen commerce as a dialog of name and address, and opens the favorites from
 * a menu.
 */
package com.ixberio.klikinapp.views.activities;

import android.content.Intent;
import android.view.*;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.*;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.mvp.presenters.CommercesListPresenter;
import com.ixberio.klikinapp.mvp.views.CommercesListView;

public class CommercesListActivity extends BaseCommercesListActivity<CommercesListPresenter> implements CommercesListView {

    @Override
    protected CommercesListPresenter injectPresenter() {
        return IxberioApplication.getComponent().commercesListPresenter();
    }

    @Override
    protected void searchAllCommerces() {
        mPresenter.searchAllCommerces();
    }

    @Override
    protected void searchAllCommercesWithLocation(LatLng location) {
        mPresenter.searchAllCommercesWithLocation(location);
    }

    @Override
    public void showCommerce(CommerceDTO commerce) {
        // The name becomes the dialog title, the address its message.
        showDialog(commerce.getName(), commerce.getAddress());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only item, added without an id, so any selection below opens the favorites.
        menu.add(R.string.favorite_commerces);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, FavoriteCommercesListActivity.class));
        return true;
    }
}
