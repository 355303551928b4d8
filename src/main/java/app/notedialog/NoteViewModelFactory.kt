/*
 * Lets ViewModelProvider obtain view models by resolving the requested class from Koin, with no
 * qualifier and the stored parameters.
 */
package app.notedialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition

class NoteViewModelFactory(
    private val dependencies: ParametersDefinition
): ViewModelProvider.Factory, KoinComponent {
    /**
     * The class must be declared in the Koin graph, or get throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get<T>(
        modelClass.kotlin,
        null,
        dependencies
    )
}
