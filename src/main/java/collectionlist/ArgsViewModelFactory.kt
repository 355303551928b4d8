/*
 * Builds view models by resolving the requested class from Koin and passing the stored parameter
 * definition, so each created model receives those arguments.
 */
package collectionlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition

class ArgsViewModelFactory(
  val dependency: ParametersDefinition,
) : ViewModelProvider.Factory, KoinComponent {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return getKoin().get(modelClass.kotlin, null, dependency) as T
  }
}
