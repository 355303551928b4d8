/*
 * Koin definition that wraps the graph's Logger2 in a new NetworkLogCallback, ignoring any
 * injection parameters.
 */
package app.di

import api.NetworkLogCallback
import app.display.Logger2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServiceFactory() : (Scope, ParametersHolder) -> NetworkLogCallback  {
         override fun invoke(scope:Scope, args:ParametersHolder):NetworkLogCallback {
     return NetworkLogCallback(scope.get<Logger2>())
}
}
