/*
 * Koin definition for AwardViewModel that takes its EntityType from injection parameter 0 and its
 * ApiService from the graph, so every caller must pass the type.
 */
package app.di

import app.api.ApiService
import app.viewmodel.AwardViewModel
import com.cytavio.domain.entities.EntityType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class EntityViewModelFactory() : (Scope, ParametersHolder) -> AwardViewModel  {
         override fun invoke(scope:Scope, args:ParametersHolder):AwardViewModel {
     return AwardViewModel(args.get<EntityType>(0), scope.get<ApiService>())
}
}
