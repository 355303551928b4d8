package collectionlist

import app.viewmodel.CollectionListViewModel

/**
 * Adapts reload to a no-argument callback for the pager content.
 */
class ReloadAction(
  private val viewModel: CollectionListViewModel,
) : Function0<Unit> {

  override fun invoke() {
    viewModel.reload()
  }
}
