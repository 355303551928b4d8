package collectionlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.a_2
import wrappers.ScreenWrapper

class ArgsViewModelFactory(
  val dependency: ScreenWrapper,
) : ViewModelProvider.Factory, a_2 {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Same as ViewModelFactory, except the wrapped screen is passed to the resolver as its
    // parameter.
    return a_2.a_3.a().c(modelClass.kotlin, dependency) as T
  }
}
