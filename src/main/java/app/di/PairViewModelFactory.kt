/*
 * Koin definition that resolves a UserManager and a RemoteDataSource from the scope and builds a
 * ReactionViewModel from them, without reading any injection parameters.
 */
package app.di

import app.api.RemoteDataSource
import app.auth4.UserManager
import app.viewmodel.ReactionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class PairViewModelFactory() : (Scope, ParametersHolder) -> ReactionViewModel  {
         override fun invoke(scope:Scope, args:ParametersHolder):ReactionViewModel {
     val userManager = scope.get<UserManager>()
     val remoteDataSource = scope.get<RemoteDataSource>()
     // Resolved user-first but passed remote-first, matching ReactionViewModel's constructor order.
     return ReactionViewModel(remoteDataSource, userManager)
}
}
