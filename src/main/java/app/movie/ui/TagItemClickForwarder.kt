/*
 * Forwards a clicked MovieTagItem to onTagClick with a null NamedItem.
 */
package app.movie.ui

import com.cytavio.domain.entities.filter.NamedItem

class TagItemClickForwarder(
    val onTagClick: (NamedItem?, MovieTagItem) -> Unit
): (MovieTagItem) -> Unit {
    override fun invoke(path: MovieTagItem) {
        onTagClick(null, path)
    }
}
