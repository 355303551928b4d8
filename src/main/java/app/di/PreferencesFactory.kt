/*
 * Koin definition that creates a TooltipOverlayPresenter over the app Preferences taken from the
 * scope. It does not read injection parameters.
 */
package app.di

import app.ui3.TooltipOverlayPresenter
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class PreferencesFactory() : (Scope, ParametersHolder) -> TooltipOverlayPresenter  {
         override fun invoke(scope:Scope, args:ParametersHolder):TooltipOverlayPresenter {
     return TooltipOverlayPresenter(scope.get<Preferences>())
}
}
