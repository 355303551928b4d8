/*
 * Koin definition that always returns Dispatchers.IO as the CoroutineDispatcher, ignoring both the
 * scope and any parameters passed.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class ConstantsFactory() : (Scope, ParametersHolder) -> CoroutineDispatcher  {
         override fun invoke(scope:Scope, args:ParametersHolder):CoroutineDispatcher {
     return Dispatchers.IO
}
}
