/*
 * Koin definition for SensorController. Its SensorManager is not taken from the graph; the caller
 * must pass it as parameter 0.
 */
package app.di

import android.hardware.SensorManager
import app.ui3.SensorController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SensorManagerFactory() : (Scope, ParametersHolder) -> SensorController  {
         override fun invoke(scope:Scope, args:ParametersHolder):SensorController {
     return SensorController(args.get<SensorManager>(0))
}
}
