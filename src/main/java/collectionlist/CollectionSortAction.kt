/*
 * Turns a tapped collection into navigation to a collection-type movie list, preset with a sort
 * filter.
 */
package collectionlist

import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import androidx.navigation.fragment.findNavController
import app.extension.fromPieces
import app.model.sortTypesFor
import app.navigation.MovieListFragmentAction

class CollectionSortAction(
  val screen: CollectionListScreen,
) : Function1<Collection, Unit> {

  /**
   * The collection's default sort fills the first two sets. The third holds the sort types for
   * collection lists, which depend on whether the user is logged in; it is read from the screen's
   * preferences at click time.
   */
  override fun invoke(collection: Collection) {
    screen
      .findNavController()
      .navigate(
        MovieListFragmentAction(
          MovieListType.COLLECTION,
          fromPieces(listOf(SortFilter(
            LinkedHashSet(listOf(collection.defaultSort)),
            LinkedHashSet(listOf(collection.defaultSort)),
            LinkedHashSet(sortTypesFor(
              MovieListType.COLLECTION,
              screen.preferences.value.isLoggedIn(),
            )),
          ))),
          collection,
          null,
          null,
          null,
        )
      )
  }
}
