/*
 * Draws one entry of a tag row by index, choosing its look from the entry's runtime type. A Vod
 * becomes a clickable poster image that opens the VOD's link; a MovieTagItem becomes a chip
 * forwarding clicks to onTagClick; a TicketsTag becomes a buy-tickets chip with a tinted ticket
 * icon. Any other type draws nothing and reports a NotImplementedError through the logger from
 * ServiceLocator. The spacing value sets the height, in dp, of every drawn element.
 */
package app.movie.ui

import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.dp
import app.model.Vod
import app.di.ServiceLocator
import app.display.Logger2
import app.tags.TagChip
import androidx.compose.material3.MaterialTheme
import app.theme.imagePlaceholder
import app.extension.parseUri
import app.extension.getTintedDrawable
import coil3.compose.AsyncImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R

class TagItemRenderer(
    val tags : List<Parcelable>,
    val spacing : Float,
    val context: Context,
    val onTagClick: (NamedItem?, MovieTagItem) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(rowContent: LazyItemScope, index: Int) {
        val item = tags[index]
        when (item) {
            is Vod -> {
                // The poster URL is built from the VOD type, e.g. type 12 gives ".../vod_12.svg".
                // Placeholder and error both use the placeholder color, so a failed load leaves a
                // plain tile.
                val posterUrl = parseUri("https://images.vod-catalog.example/web/vod/vod_${item.type}.svg")
                // The poster's click handler is kept per context and item, so the same Vod reuses
                // one TagPosterClick across recompositions.
                val vod = remember(context, item) { TagPosterClick(context, item) }
                AsyncImage(
                    model = posterUrl,
                    contentDescription = null,
                    modifier = Modifier.height(spacing.dp).clickable(onClick = vod),
                    placeholder = ColorPainter(MaterialTheme.colorScheme.imagePlaceholder()),
                    error = ColorPainter(MaterialTheme.colorScheme.imagePlaceholder())
                )
            }

            is MovieTagItem -> {
                TagChip(
                    Modifier.height(spacing.dp),
                    item,
                    onClick = remember(onTagClick) { TagItemClickForwarder( onTagClick ) }
                )
            }

            is TicketsTag -> {
                // The TicketsTag's own fields are not read: the chip always shows the buy-tickets
                // string in the blue status colour, with its other three fields null.
                val ticketsTag = remember(context) {
                    MovieTagItem(
                        text = context.getString(R.string.buy_tickets),
                        colorRes = R.color.blueStatusColor,
                        null,
                        null,
                        null
                    )
                }
                // Ticket icon tinted with the white50 colour; rebuilt only when the context
                // changes.
                val ticketIcon = remember(context) {
                    getTintedDrawable(context, R.drawable.ic_ticket, R.color.white50)
                }
                val modifier = Modifier.height(spacing.dp)
                val icon = rememberDrawablePainter(ticketIcon)
                // Clicks on the tickets chip reach onTagClick with a null NamedItem, the same as
                // ordinary tag chips.
                val onclick = remember(onTagClick) { TagItemClickAlt( onTagClick ) }
                TagChip(
                    modifier,
                    ticketsTag,
                    icon,
                    onClick = onclick
                )
            }

            else -> ServiceLocator.get(Logger2::class.java)
                .exception(NotImplementedError("Unknown movie tag: $item"))
        }
    }
}
