package app.ui.ratedialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition

class RateViewModelFactory(private val provider: ParametersDefinition): ViewModelProvider.Factory,
    KoinComponent {
    /**
     * The model class and provider are forwarded to Koin, which builds the model with the
     * provider's parameters.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return getKoin().get(modelClass.kotlin, null, provider)
    }
}
