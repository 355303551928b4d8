/*
 * Koin definition that builds a WsConnection from four graph dependencies in constructor order:
 * session callbacks, cookie storage, logger and network log callback. It never reads injection
 * parameters.
 */
package app.di

import api.CookieStorage
import api.NetworkLogCallback
import api.WsConnection
import app.display.Logger2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CompositeServiceFactory() : (Scope, ParametersHolder) -> WsConnection  {
         override fun invoke(scope:Scope, args:ParametersHolder):WsConnection {
     return WsConnection(scope.get<WsConnection.SessionCallbacks>(), scope.get<CookieStorage>(), scope.get<Logger2>(), scope.get<NetworkLogCallback>())
}
}
