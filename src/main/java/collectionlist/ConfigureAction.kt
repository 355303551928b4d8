/*
 * One callback class serves several unrelated actions, chosen by the integer kind. The kind
 * decides how target and arg are cast. Kind 0 navigates from a collection list to its movies with
 * a sort filter. Kind 1 registers a response exception handler. The last branch navigates from a
 * movie to a production-company movie list.
 */
package collectionlist

import api.ResponseExceptionHandler
import app.compose.selection.g1_2
import app.compose.selection.h1_2
import app.compose.selection.i1_2
import app.compose.selection.t_2
import client.ApiClient
import cm.v_2
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.ProductionCompanyFilter
import com.cytavio.domain.util.ParcelableTriple
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import com.cytavio.kinoriumapp.presentation.view.fragments.collections.CollectionListFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import directions.NavigationRequests
import e3.l0_2
import app.extension.FilterFactory
import j6.c_2
import model.MovieInfo
import model.sortTypesFor
import navigation.ListRequests
import q0.s1_2

class ConfigureAction(
  val kind: Int,
  val target: Any?,
) : Function1<Any?, Unit> {

  override fun invoke(arg: Any?) {
    // kind selects which of the shared actions runs against target
    when (kind) {
      // A mismatched target or arg type throws ClassCastException at these casts, in every branch.
      0 -> {
        val screen = target as CollectionListFragment
        val collection = arg as Collection

        // Builds the same sort filter as CollectionSortAction: the default sort twice, then the
        // sort types for the current login state.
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
                  screen.analyticsLazy.value.isLoggedIn(),
                )),
              ))),
              collection,
            )
          )
      }
      // A handler built from the API client is appended to the configurator's collection; each
      // call adds another.
      1 -> {
        val apiClient = target as ApiClient
        val configurator = arg as v_2

        configurator
          .a
          .add(ResponseExceptionHandler(
            apiClient,
            null,
          ))
      }
      2 -> {
        val manager = target as t_2
        (arg as l0_2).c(
          i1_2.c,
          h1_2(
            s1_2.Cursor,
            manager.a(),
            g1_2.Middle,
            true,
          )
        )
      }
      else -> {
        // Every kind other than 0, 1 and 2 lands here.
        val screen = target as MovieFragment
        val actionArgs = arg as MovieInfo

        c_2
          .a(screen)
          .e(
            NavigationRequests.movieList(
              MovieListType.NAVIGATOR,
              FilterFactory.fromPieces(listOf(ProductionCompanyFilter(
                LinkedHashSet(listOf(ParcelableTriple(
                  actionArgs.id,
                  actionArgs.title,
                  actionArgs.name,
                ))),
                LinkedHashSet(emptyList()),
                LinkedHashSet(listOf(ParcelableTriple(
                  actionArgs.id,
                  actionArgs.title,
                  actionArgs.name,
                ))),
              ))),
            )
          )
      }
    }
  }
}
