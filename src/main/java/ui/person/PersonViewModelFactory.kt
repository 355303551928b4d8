/*
 * ViewModel factory that resolves the requested class from Koin with no qualifier, passing its
 * ParametersDefinition so the created model receives those parameters.
 */
package ui.person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition

class PersonViewModelFactory(private val dependencies: ParametersDefinition) : ViewModelProvider.Factory, KoinComponent {
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return getKoin().get(modelClass.kotlin, null, dependencies)
    }
}
