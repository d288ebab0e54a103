/*
 * Dagger component that injects LoginActivity and hands out the QR check use case, the security
 * repository and both list presenters, resolving their dependencies through the nested module.
 */
package com.ixberio.klikinapp.di;

import com.ixberio.klikinapp.domain.qrcodes.CheckQrUsecase;
import com.ixberio.klikinapp.model.repository.*;
import com.ixberio.klikinapp.model.rest.datasources.*;
import com.ixberio.klikinapp.mvp.presenters.*;
import com.ixberio.klikinapp.views.activities.LoginActivity;

import dagger.*;
import dagger.Module;

@Component(modules = ApplicationComponent.RepositoryModule.class)
public interface ApplicationComponent {

    void inject(LoginActivity activity);

    CheckQrUsecase checkQrUsecase();

    SecurityRepository securityRepository();

    CommercesListPresenter commercesListPresenter();

    FavoriteCommercesListPresenter favoriteCommercesListPresenter();

    @Module
    abstract class RepositoryModule {

        @Binds
        abstract SecurityRepository securityRepository(SecurityRestDataSource dataSource);

        @Binds
        abstract QrCodesRepository qrCodesRepository(QrCodesRestDataSource dataSource);

        @Binds
        abstract CommercesRepository commercesRepository(CommercesRestDataSource dataSource);
    }
}
