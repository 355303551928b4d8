/*
 * Fills a LazyRow with one item per tag, passing no keys and a content type lookup that returns
 * null for every tag, and draws each index with a fresh TagItemRenderer using the given height and
 * click handler.
 */
package app.movie.ui

import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyListScope
import com.cytavio.domain.entities.filter.NamedItem

class TagRowContent(
    val tags: List<Parcelable>,
    val spacing: Float,
    val context: Context,
    val onTagClick: (NamedItem?, MovieTagItem) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(rowContentLazyColumn: LazyListScope) {
        rowContentLazyColumn.items(
            tags.size,
            null,
            TagItemIndexLookup(tags),
            itemContent = { TagItemRenderer(tags, spacing, context, onTagClick)(this, it) }
        )
    }
}
