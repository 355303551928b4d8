/*
 * Creates each requested view model through Koin's global container, so that the definition
 * receives the parameters that the delegate supplies.
 */
package movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition

class CriticReviewViewModelFactory(val delegate: ParametersDefinition) : ViewModelProvider.Factory, KoinComponent {
    override fun getKoin(): Koin {
        // Lookups through this KoinComponent go to the app-wide container.
        return GlobalContext.get()
    }

    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return getKoin().get(modelClass.kotlin, null, delegate)
    }
}
