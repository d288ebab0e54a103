/*
 * List screen that can also show one chosen commerce.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.CommerceDTO;

public interface CommercesListView extends View {

    void showCommerce(CommerceDTO commerce);
}
