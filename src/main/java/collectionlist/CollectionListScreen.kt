package collectionlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.auth4.UserManager
import collections.CollectionPagerContent
import app.fragments.compose.BaseComposeFragment
import j6.c_2
import app.viewmodel.CollectionListViewModel

class CollectionListScreen : BaseComposeFragment() {

  // Resolved through the navigation controller's view model store, keyed by the class name
  val viewModel: CollectionListViewModel by lazy {
    val store = c_2.a(this).c().F()
    val provider = a6.f_2(store, ViewModelFactory(), a6.a_2.a_3.b)
    val key: String? = "${CollectionListViewModel::class.java}:null"
    if (key != null) {
      provider.a(CollectionListViewModel::class, key)
    } else {
      val modelClass = CollectionListViewModel::class
      val qualifiedName = modelClass.qualifiedName
        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
      provider.a(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName")
    }
  }

  /**
   * Resolved once on first access. SYNCHRONIZED makes concurrent first reads see the same
   * instance.
   */
  val preferences = lazy<UserManager>(LazyThreadSafetyMode.SYNCHRONIZED) {
    io.ktor.utils.io.k0_2.a(this).a(UserManager::class, null)
  }

  @Composable
  override fun renderContent() {
    CollectionPagerContent(
      viewModel.pagingFlow,
      remember(this) { CollectionSortAction(this) },
      remember(viewModel) { ReloadAction(viewModel) },
    )
  }

  override fun handleCallbacks(): Boolean = false
}
