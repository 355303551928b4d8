package app.movielist

import android.view.View
import app.movie.ui.MovieTagItem
import com.facebook.litho.annotations.Event
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.NamedItem

/** A filter row built a replacement piece; the owner of the filter applies it. */
@Event
class FilterChangedEvent {
    @JvmField var filterPiece: FilterPiece<*>? = null
}

/** A segment of a segmented control was chosen. */
@Event
class IndexChangedEvent {
    @JvmField var index: Int = 0
}

/** A removable tag was tapped to take its item out of the filter. */
@Event
class ItemRemovedEvent {
    @JvmField var item: NamedItem? = null
}

/** A tag's text was tapped. */
@Event
class TagViewEvent {
    @JvmField var view: View? = null
    @JvmField var item: NamedItem? = null
    @JvmField var tagItem: MovieTagItem? = null
}
