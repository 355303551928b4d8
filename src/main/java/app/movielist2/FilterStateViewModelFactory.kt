package app.movielist2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

/**
 * Makes a view model through Koin with the given parameters.
 */
class FilterStateViewModelFactory(private val parameters: () -> ParametersHolder) : ViewModelProvider.Factory, KoinComponent {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get(modelClass.kotlin, null, parameters)
}
