package com.ixberio.klikinapp.mvp.presenters;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.commerces.GetCommercesByFranchiseUsecase;
import com.ixberio.klikinapp.domain.commerces.SearchCommercesUsecase;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.mvp.views.FavoriteCommercesListView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.adapters.CommerceAdapter;

import javax.inject.Inject;

/**
 * Presents the favourite-commerces list for this build's white-label group. It offers the same
 * full, located and query searches as the main list, but shows the use-case results without
 * computing distances or re-sorting. Selecting a commerce opens the account confirmation screen
 * instead of the commerce detail. SearchView callbacks route between query search and full reload
 * the same way, and `attachView` plus a session customer are needed before any load.
 */
public class FavoriteCommercesListPresenter extends BasePresenter implements SearchView.OnCloseListener, SearchView.OnQueryTextListener, CommerceAdapter.CommerceSelectedListener {

    private final GetCommercesByFranchiseUsecase mGetCommercesByFranchiseUsecase;
    private final SearchCommercesUsecase mSearchCommercesUsecase;
    private FavoriteCommercesListView mView;

    /**
     * Package-private, so only injection or same-package code can construct it.
     */
    @Inject
    FavoriteCommercesListPresenter(GetCommercesByFranchiseUsecase getCommercesByFranchiseUsecase, SearchCommercesUsecase searchCommercesUsecase) {
        this.mGetCommercesByFranchiseUsecase = getCommercesByFranchiseUsecase;
        this.mSearchCommercesUsecase = searchCommercesUsecase;
    }

    public void searchAllCommercesWithLocation(LatLng currentLocation) {
        mView.clearList();
        mView.showProgress();
        // The located use case is still given the position, but its list goes to the view as is,
        // without the distance mapping.
        mSubscription.set(mGetCommercesByFranchiseUsecase.executeWithLocation(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId(), currentLocation).subscribe(commercesList -> {
            mView.hideProgress();
            mView.setCommerces(commercesList);
        }, t -> {
            mView.hideProgress();
            mView.showErrorDialog(R.string.error_default);
        }));
    }

    public void searchAllCommerces() {
        mView.clearList();
        // No progress indicator is shown here, yet both callbacks still call `hideProgress`.
        mSubscription.set(mGetCommercesByFranchiseUsecase.execute(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId()).subscribe(commercesList -> {
            mView.hideProgress();
            mView.setCommerces(commercesList);
        }, t -> {
            mView.hideProgress();
            mView.showErrorDialog(R.string.error_default);
        }));
    }

    public void searchCommercesByQuery(String query) {
        mView.clearList();
        // Like the full load, this shows no progress indicator and only hides it. Matches are kept
        // when their `whiteLabelGroupId` contains the build's group id, then gathered into one
        // list.
        mSubscription.set(mSearchCommercesUsecase.executeByQuery(query, IxberioSession.getInstance().getCustomer().getId(), new String[]{"name", "active", "shortDescription", "location", "category", "address", "promotions", "points", "whiteLabelGroupId", "photos"}).filter(commerceDTO -> commerceDTO.getWhiteLabelGroupId().contains(BuildConfig.WLGROUPID)).toList().subscribe(commercesList -> {
            mView.hideProgress();
            mView.setCommerces(commercesList);
        }, t -> {
            mView.hideProgress();
            mView.showErrorDialog(R.string.no_commerces);
        }));
    }

    @Override
    public void attachView(View view) {
        // Casting fails if the view is not a `FavoriteCommercesListView`.
        mView = (FavoriteCommercesListView) view;
    }

    @Override
    public boolean onClose() {
        searchAllCommerces();
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null && !query.equals("")) {
            searchCommercesByQuery(query);
        } else {
            searchAllCommerces();
        }
        // True consumes the submit. An empty query falls back to the full list.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Only an emptied search box triggers a reload.
        if (newText.equals("")) {
            searchAllCommerces();
        }
        return false;
    }

    @Override
    public void onCommerceSelected(CommerceDTO commerceDTO) {
        // Selection leads to account confirmation for that commerce, not to its detail screen.
        mView.showConfirmationAccountScreen(commerceDTO);
    }
}
