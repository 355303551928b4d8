/*
 * Koin definition that builds a NotificationListViewModel from a RemoteDataSource and a
 * DeepLinkResolver resolved from the scope, ignoring any injection parameters passed in.
 */
package app.di

import app.api.RemoteDataSource
import app.ui3.DeepLinkResolver
import app.viewmodel.NotificationListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CombinedViewModelFactory() : (Scope, ParametersHolder) -> NotificationListViewModel  {
         override fun invoke(scope:Scope, args:ParametersHolder):NotificationListViewModel {
     return NotificationListViewModel(scope.get<RemoteDataSource>(), scope.get<DeepLinkResolver>())
}
}
