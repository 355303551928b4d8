package app.movie.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.compose.selection.SelectionParams
import us.a_2

/**
 * Фабрика для создания вьюмоделей с параметрами
 */
class KoinViewModelFactory(private val params: SelectionParams) : ViewModelProvider.Factory, a_2 {
	/**
	 * Every requested class receives the same SelectionParams.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return a_2.a_3.a()
			.c(modelClass.kotlin, params) as T
	}
}
