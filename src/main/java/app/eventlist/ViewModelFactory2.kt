/*
 * Creates view models by asking Koin for an instance of the requested class with the stored
 * parameters, then casting it to the requested type without a check.
 */
package app.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition

class ViewModelFactory2(
    val parameters: ParametersDefinition
) : ViewModelProvider.Factory, KoinComponent {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return getKoin().get<Any>(modelClass.kotlin, null, parameters) as T
    }
}
