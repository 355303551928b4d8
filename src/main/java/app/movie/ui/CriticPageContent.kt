/*
 * Draws one critic review as a page of a horizontal pager. The pager calls invoke with its scope
 * and page number, and the card is built top to bottom: a sentiment strip, then a row with the
 * publisher logo, clickable name and date, then the review text in a box of fixed height. While
 * the review is still null, text falls back to empty strings and the strip to the neutral colour,
 * so the card keeps its layout.
 */
package app.movie.ui

import android.content.Context
import android.net.Uri
import app.extension.DateFormats
import app.extension.imageModel
import app.model.CriticReview
import app.model.ItemKey
import app.theme.cardBackgroundColor
import app.theme.imagePlaceholderColor
import app.theme.secondaryTextColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.cytavio.kinoriumapp.R

class CriticPageContent(
    private val criticsState: LazyPagingItems<CriticReview>,
    private val context: Context,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: PagerScope,
        page: Int,
    ) {
        // Indexing LazyPagingItems returns null for a page that has not loaded yet and also asks
        // paging to load around that index, so every read of critic below copes with null.
        val critic = criticsState[page]

        Column(modifier = Modifier.background(MaterialTheme.colorScheme.cardBackgroundColor)) {
            // Colored strip showing whether the review is positive, neutral or negative
            val sentimentColor =
                when (critic?.sentiment) {
                    ItemKey.Positive -> R.color.positiveReview
                    // A missing critic or a missing sentiment both get the neutral colour.
                    ItemKey.Neutral, null -> R.color.neutralReview
                    ItemKey.Negative -> R.color.negativeReview
                }
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(colorResource(sentimentColor)),
            ) {}
            Spacer(modifier = Modifier.size(15.dp))
            Row(
                modifier = Modifier.padding(horizontal = 15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo address is built from publisherId, and crossfade makes the image fade
                // in over the placeholder.
                val logoRequest =
                    ImageRequest
                        .Builder(context)
                        .data(imageModel("https://images.movies.example/critics-logo/${critic?.publisherId}.png"))
                        .crossfade(true)
                        .build()
                // Placeholder and error paint the same flat colour, so a logo that is still
                // loading looks the same as one that failed.
                AsyncImage(
                    model = logoRequest,
                    contentDescription = critic?.publisher,
                    modifier = Modifier.width(40.dp),
                    error = ColorPainter(MaterialTheme.colorScheme.imagePlaceholderColor),
                    placeholder = ColorPainter(MaterialTheme.colorScheme.imagePlaceholderColor),
                )
                Spacer(modifier = Modifier.size(15.dp))
                Column(modifier = Modifier.weight(1f)) {
                    // The interaction source is remembered so press tracking survives
                    // recomposition, and isPressed turns the name from the blue colour to the red
                    // one while it is held.
                    val interactionSource = remember { MutableInteractionSource() }
                    val isPressed by interactionSource.collectIsPressedAsState()
                    // indication = null removes the ripple, so the colour change is the only press
                    // feedback. The click is turned off when the URL equals Uri.EMPTY, and the
                    // action is remembered per critic and context.
                    Text(
                        text = critic?.publisher ?: "",
                        modifier =
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                enabled = critic?.url != Uri.EMPTY,
                                onClick = remember(critic, context) { OpenUriAction(critic, context) },
                            ),
                        color = colorResource(if (isPressed) R.color.redStatusColor else R.color.blueStatusColor),
                        fontSize = 15.sp,
                        lineHeight = 20.sp,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.size(2.dp))
                    // Only the first part of the review's date is formatted, with the pattern d
                    // MMMM yyyy: the day without padding, the full month name and a four-digit
                    // year.
                    val date =
                        critic
                            ?.date
                            ?.first
                            ?.let { DateFormats.formatDateInContext(it, context, "d MMMM yyyy") }
                    Text(
                        text = date ?: "",
                        color = MaterialTheme.colorScheme.secondaryTextColor(),
                        fontSize = 12.sp,
                    )
                }
            }
            Spacer(modifier = Modifier.size(15.dp))
            // 146sp is converted to dp, so the height grows with font scale. Seven lines at 20sp
            // line height take 140sp, which leaves 6sp spare. Longer text is cut at seven lines
            // with an ellipsis, so every page has the same height.
            Box(
                modifier =
                    Modifier
                        .height(with(LocalDensity.current) { 146.sp.toDp() })
                        .padding(horizontal = 15.dp),
            ) {
                Text(
                    text = critic?.text ?: "",
                    fontSize = 15.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 7,
                )
            }
            Spacer(modifier = Modifier.size(20.dp))
        }
    }
}
