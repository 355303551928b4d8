package collectionlist

import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import app.extension.FilterFactory
import j6.c_2
import model.sortTypesFor
import navigation.ListRequests

class CollectionSortAction(
  val screen: CollectionListScreen,
) : Function1<Collection, Unit> {

  override fun invoke(collection: Collection) {
    // The collection's default sort fills the first two sets. The third lists the sort types
    // allowed for collections, which differ by login state.
    c_2
      .a(screen)
      .e(
        ListRequests.movieList(
          MovieListType.COLLECTION,
          FilterFactory.fromPieces(listOf(SortFilter(
            LinkedHashSet(listOf(collection.defaultSort)),
            LinkedHashSet(listOf(collection.defaultSort)),
            LinkedHashSet(sortTypesFor(
              MovieListType.COLLECTION,
              screen.preferences.value.isLoggedIn(),
            )),
          ))),
          collection,
        )
      )
  }
}
