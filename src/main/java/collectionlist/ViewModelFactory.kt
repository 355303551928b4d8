/*
 * Creates view models by resolving the requested class from Koin with no qualifier and no
 * parameters.
 */
package collectionlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.component.KoinComponent

class ViewModelFactory : ViewModelProvider.Factory, KoinComponent {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return getKoin().get(modelClass.kotlin, null, null) as T
  }
}
