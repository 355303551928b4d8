/*
 * Fills a lazy row with one item per element of tags, with no keys, CastItemClick(tags) as the
 * content type lookup, and CastSectionContent drawing each index with spacing, tagStyle and
 * content.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.ui3.RoundedImagePostprocessor

class TagRowLambda(
    val tags : List<Any?>,
    val spacing : Float,
    val tagStyle: RoundedImagePostprocessor,
    val content: Function1<*, *>
): (LazyListScope) -> Unit {
    override fun invoke(rowContent: LazyListScope) {
        rowContent.items(
            tags.size,
            null,
            CastItemClick(tags),
            itemContent = { CastSectionContent(tags, spacing, tagStyle, content)(this, it) }
        )
    }
}
