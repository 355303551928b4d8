/*
 * Renders status text whose paragraph-styled ranges appear as quote blocks, and offers two
 * clickable-text wrappers that route taps on string annotations. StatusEventComponent converts the
 * text once and lays it out through StatusEventActions. In onTextLayout it turns each paragraph
 * style range into a rectangle kept in Compose state. Those rectangles feed a drawBehind lambda
 * that paints a background, a left bar and a quote mark for each block, shifted by the content
 * padding. StatusEventActions passes the tapped annotation to a callback, while StatusEventLabel
 * opens it as a deep link or an external link.
 */
package app.compose

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.core.graphics.drawable.toBitmap
import app.extension.toAnnotatedString
import com.cytavio.kinoriumapp.R
import theme.decorationColor
import app.theme.themedColor

/**
 * Block rectangles are known only after layout, so the first draw pass paints no decoration;
 * assigning the state lists in onTextLayout triggers a redraw that includes them.
 */
@Composable
fun StatusEventComponent(
    text: String,
    contentPadding: PaddingValues,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    val density = LocalDensity.current

    // The HTML source is converted once per text and context
    val annotatedText = remember(text, context) { text.toAnnotatedString(context, emptyMap()) }

    // Areas filled in after the text layout and painted behind the text
    var quoteMarks by remember(text, context) { mutableStateOf(emptyList<Rect>()) }
    var quoteLines by remember(text, context) { mutableStateOf(emptyList<Rect>()) }
    var quoteBackgrounds by remember(text, context) { mutableStateOf(emptyList<Rect>()) }

    val quoteColor = MaterialTheme.colorScheme.themedColor(R.color.gray9, R.color.gray10)
    // The bitmap is built once per context; if the drawable can't be loaded it is null and no
    // quote marks are drawn.
    val quoteBitmap = remember(context) {
        context.getDrawable(R.drawable.ic_quote)?.toBitmap()?.asImageBitmap()
    }
    val backgroundColor = colorResource(R.color.gray2)
    val lineColor = MaterialTheme.colorScheme.decorationColor()

    // This is the width of the vertical bar; 3 dp at density 2 gives 6 px.
    val strokeWidth = with(density) { 3.dp.toPx() }
    val startPadding = with(density) { contentPadding.calculateStartPadding(layoutDirection).toPx() }
    val endPadding = with(density) { contentPadding.calculateEndPadding(layoutDirection).toPx() }
    val topPadding = with(density) { contentPadding.calculateTopPadding().toPx() }
    // Layout rectangles are relative to the text, which sits inside the padding, so each one is
    // shifted by this offset; 16 dp start and 8 dp top padding at density 2 give (32, 16).
    val contentOffset = Offset(startPadding, topPadding)

    // The key list names every value the lambda reads, so changing any rectangle list, color,
    // bitmap or padding builds a new lambda and redraws with it.
    val drawQuotes = remember<DrawScope.() -> Unit>(
        text, context, quoteMarks, quoteLines, quoteBackgrounds,
        backgroundColor, lineColor, quoteColor, quoteBitmap, contentOffset, startPadding, endPadding, strokeWidth
    ) {
        {
            // Left is block.left + startPadding - startPadding, so the fill starts at the block's
            // left in component space. Its width adds both paddings, so a block from text x 0 to
            // the layout width fills the whole component width.
            quoteBackgrounds.forEach { block ->
                drawRect(
                    color = backgroundColor,
                    topLeft = Offset(block.left + contentOffset.x - startPadding, block.top + contentOffset.y),
                    size = Size(block.width + startPadding + endPadding, block.height)
                )
            }
            // Each line rect sits strokeWidth to the left of its block, and the bar is drawn from
            // that rect's top-left to its bottom-left.
            quoteLines.forEach { line ->
                drawLine(
                    color = lineColor,
                    start = line.topLeft + contentOffset,
                    end = line.bottomLeft + contentOffset,
                    strokeWidth = strokeWidth
                )
            }
            // The mark is placed at the block's top-left and tinted with quoteColor. drawImage
            // uses the bitmap's own pixel size, so the 12 dp mark rect supplies only the position.
            quoteBitmap?.let { bitmap ->
                quoteMarks.forEach { mark ->
                    drawImage(
                        image = bitmap,
                        topLeft = mark.topLeft + contentOffset,
                        colorFilter = ColorFilter.tint(quoteColor)
                    )
                }
            }
        }
    }

    // drawBehind comes before padding, so the decorations can paint into the padded area; the
    // caller's modifier follows both and so applies inside the padding.
    StatusEventActions(
        text = annotatedText,
        onClick = onClick,
        modifier = Modifier.drawBehind(drawQuotes).padding(contentPadding).then(modifier),
        onTextLayout = { layoutResult ->
            val blocks = annotatedText.paragraphStyles.map { range ->
                val firstLine = layoutResult.getLineForOffset(range.start)
                // range.end is exclusive, so the last character is at end - 1, and maxOf keeps an
                // empty range on its start line; a range of 10 to 25 spans the lines holding
                // offsets 10 and 24.
                val lastLine = layoutResult.getLineForOffset(maxOf(range.start, range.end - 1))
                // Each block runs from its first line's left edge to the full layout width, and
                // from that line's top to its last line's bottom.
                Rect(
                    left = layoutResult.getLineLeft(firstLine),
                    top = layoutResult.getLineTop(firstLine),
                    right = layoutResult.size.width.toFloat(),
                    bottom = layoutResult.getLineBottom(lastLine)
                )
            }
            val markSize = with(density) { 12.dp.toPx() }
            quoteMarks = blocks.map { block -> Rect(block.topLeft, Size(markSize, markSize)) }
            quoteLines = blocks.map { block -> Rect(block.left - strokeWidth, block.top, block.left, block.bottom) }
            quoteBackgrounds = blocks
        }
    )
}

/**
 * Unlike StatusEventActions, this treats the tapped annotation as a URI. A URI the navigation
 * graph has as a deep link navigates in-app, any other one is offered to the system, and taps with
 * no annotation do nothing.
 */
@Composable
fun StatusEventLabel(
    text: AnnotatedString,
    navigator: NavController,
    modifier: Modifier,
    style: TextStyle,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
) {
    val context = LocalContext.current

    ClickableText(
        text = text,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onClick = { offset ->
            text.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation ->
                val uri = Uri.parse(annotation.item)
                if (navigator.graph.hasDeepLink(uri)) {
                    navigator.navigate(uri)
                } else {
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this link; the tap does nothing.
                    }
                }
            }
        }
    )
}

/**
 * Hands the item of the first string annotation under the tap to onClick, whatever its tag; taps
 * outside any annotation are ignored. onTextLayout is passed through so callers such as
 * StatusEventComponent can measure the laid-out lines.
 */
@Composable
fun StatusEventActions(
    text: AnnotatedString,
    onClick: (String) -> Unit,
    modifier: Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    ClickableText(
        text = text,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = { offset ->
            text.getStringAnnotations(offset, offset).firstOrNull()?.let { annotation -> onClick(annotation.item) }
        }
    )
}
