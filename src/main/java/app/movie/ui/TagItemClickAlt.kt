/*
 * Adapts a one-argument tag click to onTagClick, always passing null as the NamedItem.
 */
package app.movie.ui

import com.cytavio.domain.entities.filter.NamedItem

class TagItemClickAlt(val onTagClick: (NamedItem?, MovieTagItem) -> Unit) : (MovieTagItem) -> Unit {
    override fun invoke(path: MovieTagItem) {
        this.onTagClick(null, path)
    }
}
