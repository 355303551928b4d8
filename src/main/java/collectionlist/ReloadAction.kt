/*
 * Invalidates the given view model when invoked; the collection pager uses it as its reload
 * callback.
 */
package collectionlist

import app.viewmodel.CollectionCategoryListViewModel

class ReloadAction(
  private val viewModel: CollectionCategoryListViewModel,
) : Function0<Unit> {

  override fun invoke() {
    viewModel.invalidate()
  }
}
