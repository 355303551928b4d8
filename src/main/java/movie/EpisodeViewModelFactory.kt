/*
 * Resolves whatever view model class the provider asks for from Koin, always passing it the same
 * delegate parameters and no qualifier.
 */
package movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition

class EpisodeViewModelFactory(val delegate: ParametersDefinition) : ViewModelProvider.Factory, KoinComponent {
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        // Every class this factory creates shares the one delegate.
        return getKoin().get(modelClass.kotlin, null, delegate)
    }
}
