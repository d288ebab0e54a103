/*
 * Favorite commerces list, built like the main one but with its own presenter from the component,
 * answering a chosen commerce with an account confirmation message.
 */
package com.ixberio.klikinapp.views.activities;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.*;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.mvp.presenters.FavoriteCommercesListPresenter;
import com.ixberio.klikinapp.mvp.views.FavoriteCommercesListView;

public class FavoriteCommercesListActivity extends BaseCommercesListActivity<FavoriteCommercesListPresenter> implements FavoriteCommercesListView {

    @Override
    protected FavoriteCommercesListPresenter injectPresenter() {
        return IxberioApplication.getComponent().favoriteCommercesListPresenter();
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
    public void showConfirmationAccountScreen(CommerceDTO commerce) {
        // The commerce name is the format argument of confirm_account; the dialog has no title.
        showDialog(null, getString(R.string.confirm_account, commerce.getName()));
    }
}
