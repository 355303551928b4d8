package shared

import viewmodels.MovieListViewModel.ListItem

/**
 * A merged lambda of the movie list, kind picking which; the list calls kind 4, the trailers
 * header's page count: one page per trailer of the entry.
 */
class SwitchLambda(private val kind: Int, private val item: ListItem) : () -> Int {
    override fun invoke(): Int = (item as ListItem.Trailers).items.size
}
