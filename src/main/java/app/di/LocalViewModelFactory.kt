/*
 * Koin definition that creates a LoginViewModel backed by the UserManager resolved from the scope,
 * ignoring any parameters passed.
 */
package app.di

import app.auth2.LoginViewModel
import app.auth4.UserManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class LocalViewModelFactory() : (Scope, ParametersHolder) -> LoginViewModel  {
         override fun invoke(scope:Scope, args:ParametersHolder):LoginViewModel {
     return LoginViewModel(scope.get<UserManager>())
}
}
