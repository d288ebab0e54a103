package com.ixberio.klikinapp.mvp.presenters;

import android.location.Location;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.model.LatLng;
import com.ixberio.klikinapp.BuildConfig;
import com.ixberio.klikinapp.R;
import com.ixberio.klikinapp.domain.commerces.GetCommercesByFranchiseUsecase;
import com.ixberio.klikinapp.domain.commerces.SearchCommercesUsecase;
import com.ixberio.klikinapp.model.entities.CommerceDTO;
import com.ixberio.klikinapp.model.entities.IxberioSession;
import com.ixberio.klikinapp.mvp.views.CommercesListView;
import com.ixberio.klikinapp.mvp.views.View;
import com.ixberio.klikinapp.views.adapters.CommerceAdapter;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Func1;

/**
 * Drives the commerce list screen. It loads this build's white-label group's commerces, either all
 * of them or those matching a search query, computes each one's distance from the user when a
 * position is known, sorts them and hands the list to the attached view. SearchView callbacks
 * route to the loaders: a non-empty submitted query searches, and an empty query or closing the
 * box reloads the full list. `attachView` must run before any load, and every load reads the
 * session customer's id, so a customer must be present. Each subscription is stored in
 * `mSubscription`.
 */
public class CommercesListPresenter extends BasePresenter implements SearchView.OnCloseListener, SearchView.OnQueryTextListener, CommerceAdapter.CommerceSelectedListener {

    private final GetCommercesByFranchiseUsecase mGetCommercesByFranchiseUsecase;
    private final SearchCommercesUsecase mSearchCommercesUsecase;
    private CommercesListView mView;


    /**
     * Set only by `searchAllCommercesWithLocation` and never cleared, so later plain or query
     * searches reuse the last known position.
     */
    private LatLng mCurrentUserPosition;

    /**
     * Distances are straight-line metres truncated to int, for example 1523.8 becomes 1523. A
     * commerce that is null, or has a latitude or longitude exactly 0.0, is skipped and keeps
     * whatever distance it already had. With no user position, each remaining commerce gets a null
     * distance.
     */
    private final Func1<List<CommerceDTO>, List<CommerceDTO>> distanceToCommercesMapFunction = commerces -> {
        Location locationA = null;
        if (mCurrentUserPosition != null) {
            locationA = new Location("");
            locationA.setLatitude(mCurrentUserPosition.latitude);
            locationA.setLongitude(mCurrentUserPosition.longitude);
        }
        for (CommerceDTO commerce : commerces) {
            if (commerce == null) continue;
            if (commerce.getLatitude() == 0.0 || commerce.getLongitude() == 0.0) continue;
            Location locationB = new Location("");
            locationB.setLatitude(commerce.getLatitude());
            locationB.setLongitude(commerce.getLongitude());
            if (locationA != null) {
                commerce.setDistance((int) locationA.distanceTo(locationB));
            } else {
                commerce.setDistance(null);
            }

        }
        return CommerceDTO.sortByDistance(commerces);
    };

    @Inject
    public CommercesListPresenter(GetCommercesByFranchiseUsecase getCommercesByFranchiseUsecase, SearchCommercesUsecase searchCommercesUsecase) {
        this.mGetCommercesByFranchiseUsecase = getCommercesByFranchiseUsecase;
        this.mSearchCommercesUsecase = searchCommercesUsecase;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void attachView(View view) {
        // A view that is not a `CommercesListView` fails here with a `ClassCastException`.
        mView = (CommercesListView) view;
    }

    public void searchAllCommercesWithLocation(LatLng currentLocation) {
        // The list is cleared and the spinner shown before the request, and both callbacks hide
        // the spinner.
        mView.clearList();
        mView.showProgress();
        this.mCurrentUserPosition = currentLocation;
        mSubscription.set(mGetCommercesByFranchiseUsecase.executeWithLocation(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId(), currentLocation).map(distanceToCommercesMapFunction).subscribe(commercesList -> {
            mView.hideProgress();
            mView.setCommerces(commercesList);
        }, t -> {
            mView.hideProgress();
            mView.showErrorDialog(R.string.error_default);
        }));
    }

    public void searchAllCommerces() {
        mView.clearList();
        mView.showProgress();
        mSubscription.set(mGetCommercesByFranchiseUsecase.execute(BuildConfig.WLGROUPID, IxberioSession.getInstance().getCustomer().getId()).map(distanceToCommercesMapFunction).subscribe(commercesList -> {
            mView.hideProgress();
            mView.setCommerces(commercesList);
        }, t -> {
            mView.hideProgress();
            mView.showErrorDialog(R.string.error_default);
        }));
    }

    public void searchCommercesByQuery(String query) {
        mView.clearList();
        mView.showProgress();
        // Matches are kept only if their `whiteLabelGroupId` contains this build's group id.
        // `toList` then gathers them into one list, so the view gets a single update and any error
        // replaces the whole result.
        mSubscription.set(mSearchCommercesUsecase.executeByQuery(query, IxberioSession.getInstance().getCustomer().getId(), new String[]{"name", "active", "shortDescription", "location", "category", "address", "promotions", "points", "whiteLabelGroupId", "photos"}).filter(commerceDTO -> commerceDTO.getWhiteLabelGroupId().contains(BuildConfig.WLGROUPID)).toList().map(distanceToCommercesMapFunction).subscribe(commercesList -> {
            mView.hideProgress();
            mView.setCommerces(commercesList);
        }, t -> {
            mView.hideProgress();
            // A failed query shows the "no commerces" message rather than the generic error.
            mView.showErrorDialog(R.string.no_commerces);
        }));
    }

    @Override
    public void onCommerceSelected(CommerceDTO commerceDTO) {
        mView.showCommerce(commerceDTO);
    }

    @Override
    public boolean onClose() {
        searchAllCommerces();
        // Returning false leaves the SearchView to perform its default close behaviour after the
        // reload starts.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query != null && !query.equals("")) {
            searchCommercesByQuery(query);
        } else {
            searchAllCommerces();
        }
        // Returning true marks the submit as handled, so the SearchView takes no default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text reloads the full list. Other edits wait for submit.
        if (newText.equals("")) {
            searchAllCommerces();
        }
        return false;
    }

}
