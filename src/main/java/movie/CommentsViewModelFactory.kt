/*
 * Builds view models for ViewModelProvider by resolving the requested class from Koin's global
 * container and handing the delegate's parameters to that class's definition.
 */
package movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition

class CommentsViewModelFactory(val delegate: ParametersDefinition) : ViewModelProvider.Factory, KoinComponent {
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        // No qualifier is given, so the class's unnamed definition is the one used.
        return getKoin().get(modelClass.kotlin, null, delegate)
    }
}
