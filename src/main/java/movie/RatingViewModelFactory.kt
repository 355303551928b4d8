/*
 * Connects ViewModelProvider to Koin: the requested class comes from the global container, and the
 * delegate supplies that definition's parameters.
 */
package movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition

class RatingViewModelFactory(val delegate: ParametersDefinition) : ViewModelProvider.Factory, KoinComponent {
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        // The lookup uses no qualifier, only the class and the delegate.
        return getKoin().get(modelClass.kotlin, null, delegate)
    }
}
