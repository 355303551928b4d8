package movie

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition

/**
 * Фабрика для создания вьюмоделей с параметрами
 */
class MovieViewModelFactory(private val params: ParametersDefinition) : ViewModelProvider.Factory, KoinComponent {
	/**
	 * Every requested class receives the same parameters.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return GlobalContext.get()
			.get(modelClass.kotlin, null, params)
	}
}
