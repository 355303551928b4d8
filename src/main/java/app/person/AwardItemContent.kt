/*
 * Supplies the cell for one award in a horizontal lazy list: a logo tinted in the item's colour,
 * 65dp tall, above a centred label of win and nomination counts. AwardItemContent captures the
 * list, the award group, the click handler and a Context, and returns a lambda that the lazy list
 * calls once per index. That lambda lays out the cell and hands the label to
 * buildAnnotatedStringCompat, which colours each part through the same Context.
 */
package app.person

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.movie.ui.AwardItem
import app.movie.ui.AwardListItem
import app.theme.placeholderColor
import app.extension.resolveThemeAttr
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.cytavio.kinoriumapp.R
import java.util.ArrayList

/**
 * Items are read from items, but edge padding is judged against awards.list.size, so both must
 * describe the same list. With three items, index 0 gets 20dp start and 15dp end, and index 2 gets
 * 15dp start and 20dp end; a single item gets 20dp on both sides.
 */
fun AwardItemContent(
    items: ArrayList<AwardItem>,
    awards: AwardListItem,
    onClick: () -> Unit,
    context: Context
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val startPadding = if (index == 0) 20 else 15
    val endPadding = if (index == awards.list.size - 1) 20 else 15

    Column(
        modifier = Modifier.wrapContentWidth()
            .padding(start = startPadding.dp, end = endPadding.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crossfade is set on the builder before build(), so the built request carries it.
        val request = ImageRequest.Builder(context).data(item.uri)
        request.crossfade(true)
        // Height is fixed and width follows item.ratio, with height constraints matched first, so
        // a ratio of 1.5 gives a logo 97.5dp wide; placeholder and error share one colour, and the
        // tint recolours whatever image loads.
        AsyncImage(
            model = request.build(),
            contentDescription = null,
            modifier = Modifier.height(65.dp).aspectRatio(item.ratio, true),
            placeholder = ColorPainter(MaterialTheme.colors.placeholderColor()),
            error = ColorPainter(MaterialTheme.colors.placeholderColor()),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(colorResource(item.tintColorRes))
        )
        Text(
            text = buildAnnotatedStringCompat(item.winCount, item.nominationCount, context),
            modifier = Modifier.padding(top = 5.dp, bottom = 15.dp),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

// Wins in the win colour, then a separator and the nominations count.
private fun buildAnnotatedStringCompat(winCount: Int, nominationCount: Int, context: Context): AnnotatedString {
    val builder = AnnotatedString.Builder()
    if (winCount > 0) {
        builder.append(winCount.toString())
        builder.addStyle(SpanStyle(color = Color(context.getColor(R.color.awardWin))), 0, builder.length)
    }
    if (nominationCount > 0) {
        // The separator appears only when both counts are positive: 3 and 5 give "3 • 5", 0 and 5
        // give "5", 3 and 0 give "3", and 0 and 0 give an empty label.
        if (winCount > 0) {
            val start = builder.length
            builder.append(" \u2022 ")
            builder.addStyle(SpanStyle(color = Color(context.getColor(R.color.awardNomination))), start, builder.length)
        }
        val start = builder.length
        builder.append(nominationCount.toString())
        // The nomination number takes the colour behind the theme attribute, not the nomination
        // colour used for the separator.
        builder.addStyle(
            SpanStyle(color = Color(context.getColor(resolveThemeAttr(R.attr.colorCustomText1, context)))),
            start,
            builder.length
        )
    }
    return builder.toAnnotatedString()
}
