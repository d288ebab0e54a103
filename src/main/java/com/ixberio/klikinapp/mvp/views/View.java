/*
 * What a presenter drives on a list screen: clearing and filling the list, progress, and errors as
 * text or a string resource.
 */
package com.ixberio.klikinapp.mvp.views;

import com.ixberio.klikinapp.model.entities.CommerceDTO;

import java.util.List;

public interface View {

    void clearList();

    void showProgress();

    void hideProgress();

    void setCommerces(List<CommerceDTO> commerces);

    void showErrorDialog(String message);

    void showErrorDialog(int messageId);
}
