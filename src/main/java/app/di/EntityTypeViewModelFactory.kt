/*
 * Koin definition for NewsViewModel. The caller must supply the EntityType as injection parameter
 * 0, while the ApiService comes from the graph.
 */
package app.di

import app.api.ApiService
import app.viewmodel.NewsViewModel
import com.cytavio.domain.entities.EntityType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class EntityTypeViewModelFactory() : (Scope, ParametersHolder) -> NewsViewModel  {
         override fun invoke(scope:Scope, args:ParametersHolder):NewsViewModel {
     return NewsViewModel(args.get<EntityType>(0), scope.get<ApiService>())
}
}
