/*
 * Favorites screen that can also ask to confirm the account for a commerce.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.CommerceDTO;

public interface FavoriteCommercesListView extends View {

    void showConfirmationAccountScreen(CommerceDTO commerce);
}
