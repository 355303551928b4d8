/*
 * Hosts the Compose collection pager. Its view model is scoped to the current navigation
 * back-stack entry and built by the Koin-backed factory. It hands the pager the paging flow, a
 * sort action that navigates to a movie list, and a reload action that invalidates the model.
 */
package collectionlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.auth4.UserManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.collections.CollectionPagerContent
import app.fragments.compose.BaseComposeFragment
import app.viewmodel.CollectionCategoryListViewModel
import org.koin.android.ext.android.getKoin

class CollectionListScreen : BaseComposeFragment() {

  // Resolved through the navigation controller's view model store, keyed by the class name
  val viewModel: CollectionCategoryListViewModel by lazy {
    // The `!!` throws if the nav controller has no current entry, so the model must only be read
    // once navigation has one.
    val store = findNavController().currentBackStackEntry!!.viewModelStore
    val provider = ViewModelProvider(store, ViewModelFactory())
    // The key is the class's string form followed by ":null", so this store holds one instance per
    // key.
    val key: String? = "${CollectionCategoryListViewModel::class.java}:null"
    if (key != null) {
      provider[key, CollectionCategoryListViewModel::class]
    } else {
      provider[CollectionCategoryListViewModel::class]
    }
  }

  /**
   * Resolved from Koin on first access and then reused.
   */
  val preferences = lazy<UserManager>(LazyThreadSafetyMode.SYNCHRONIZED) {
    getKoin().get(UserManager::class, null)
  }

  @Composable
  override fun renderContent() {
    // `remember` keeps one action instance per screen and per view model across recompositions.
    CollectionPagerContent(
      viewModel.pagingFlow,
      remember(this) { CollectionSortAction(this) },
      remember(viewModel) { ReloadAction(viewModel) },
    )
  }

  override fun shouldHandleActivityCallbacks(): Boolean = false
}
