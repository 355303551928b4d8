/*
 * Koin definition for MovieListViewModel that combines eight positional injection parameters with
 * five dependencies resolved from the graph.
 */
package app.di

import app.api.ApiService
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.episodes.check.CheckEpisodesCall
import viewmodels.MovieListViewModel
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.SeriesProductionStatusType
import com.cytavio.kinoriumapp.domain.entities.filter.ExtendedFilter
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class MovieListViewModelFactory() : (Scope, ParametersHolder) -> MovieListViewModel  {
         override fun invoke(scope:Scope, args:ParametersHolder):MovieListViewModel {
     // Parameters are read strictly by index 0 to 7, so callers must pass them in that order, for
     // example: type, string, null, status, filter, extended filter, true, null. Indices 2 and 7
     // are both Int?, so the types will not catch it if the two are swapped.
     return MovieListViewModel(args.get<MovieListType>(0), args.get<String>(1), args.get<Int?>(2), args.get<SeriesProductionStatusType>(3), args.get<Filter>(4), args.get<ExtendedFilter>(5), args.get<Boolean>(6), args.get<Int?>(7), scope.get<UserManager>(), scope.get<Preferences>(), scope.get<CheckEpisodesCall>(), scope.get<ApiService>(), scope.get<RemoteDataSource>())
}
}
