/*
 * Koin definition that builds a SortFilterViewModel from the graph's UserManager and reads no
 * injection parameters.
 */
package app.di

import app.auth4.UserManager
import app.viewmodel.SortFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ListViewModelFactory() : (Scope, ParametersHolder) -> SortFilterViewModel  {
         override fun invoke(scope:Scope, args:ParametersHolder):SortFilterViewModel {
     return SortFilterViewModel(scope.get<UserManager>())
}
}
