/*
 * Builds a CertificatesViewModel in the shape of a Koin definition, which is a function of a scope
 * and a parameter set. invoke resolves UserRepository and then PdfDownloader from the scope, and
 * that order must match the constructor.
 */
package com.garreno.app.di

import com.garreno.app.repository.UserRepository
import com.garreno.app.ui.main.certificates.viewmodel.CertificatesViewModel
import com.garreno.app.utils.download.PdfDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CertificatesViewModelDefinition : Function2<Scope, ParametersHolder, CertificatesViewModel> {
    override operator fun invoke(scope: Scope, parameterSet: ParametersHolder): CertificatesViewModel =
        CertificatesViewModel(
            scope.get<UserRepository>(), scope.get<PdfDownloader>(),
        )
}
