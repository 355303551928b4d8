package app.di

import app.api.RemoteDataSource
import app.auth4.UserManager
import app.viewmodel.LikeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class PairViewModelFactory() : (Scope, ParametersHolder) -> LikeViewModel  {
         override fun invoke(scope:Scope, args:ParametersHolder):LikeViewModel {
     val userManager = scope.get<UserManager>()
     val remoteDataSource = scope.get<RemoteDataSource>()
     // Resolved user-first but passed remote-first, matching LikeViewModel's constructor order.
     return LikeViewModel(remoteDataSource, userManager)
}
}
