/*
 * Gets view models from the global Koin container for ViewModelProvider, handing every requested
 * class the parameters the delegate defines.
 */
package movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition

class PhotoViewModelFactory(val delegate: ParametersDefinition) : ViewModelProvider.Factory, KoinComponent {
    override fun getKoin(): Koin {
        // Looks up in the app-wide Koin context on each call.
        return GlobalContext.get()
    }

    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return getKoin().get(modelClass.kotlin, null, delegate)
    }
}
