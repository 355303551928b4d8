package app.collections

import androidx.navigation.NavController
import app.model.CollectionSearchResult
import app.model.sortTypesFor
import app.navigation.MovieListFragmentAction
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.domain.entities.Collection

/**
 * Opens the found collection's movie list, as a row of the Navigator's collections does; the search
 * result has no counts nor sort of its own, so the list takes the collections' first sort.
 */
fun NavController.navigateToCollection(collection: CollectionSearchResult) {
    val sort = sortTypesFor(MovieListType.COLLECTION, false).first()
    navigate(MovieListFragmentAction(MovieListType.COLLECTION, null, Collection(collection.id, collection.name, 0, 0, 0, 0, false, sort), null, null, null))
}
