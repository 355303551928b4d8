package collectionlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.a_2

class ViewModelFactory : ViewModelProvider.Factory, a_2 {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Resolved without parameters. The unchecked cast fails at the caller if another type comes
    // back.
    return a_2.a_3.a().c(modelClass.kotlin, null) as T
  }
}
