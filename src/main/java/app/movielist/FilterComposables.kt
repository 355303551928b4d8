/*
 * Compose building blocks for filter screens: chips for filter items and status items, and a
 * section that shows an optional title above a wrapping list of filter chips. renderFilterSection
 * draws each chip through renderFilterItem and passes its own callback as the chip's remove
 * callback. Which callbacks and flags are set decides each chip's clickability, colours and
 * padding.
 */
package app.movielist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import app.movie.ui.StatusItem
import app.extension.borders
import app.theme.iconColor
import app.theme.placeholderColor
import app.theme.primaryTextColor
import app.theme.screenBackground

/**
 * Modifiers apply in order: click area, then rounded background, then inner padding, so the
 * background and touch area include the padding. The caller's modifier is appended last. End
 * padding shrinks from 10 to 5 dp when a close icon follows the text.
 */
@Composable
/**
 * @param itemClick Если задан колбэк, элемент будет кликабельным
 * @param removeItem Если задан колбэк, будет показан крестик
 */
fun renderFilterItem(
    modifier: Modifier,
    item: NamedItem,
    itemClick: ((NamedItem) -> Unit)?,
    removeItem: ((NamedItem) -> Unit)? = null
) = Row(
    modifier = Modifier
        .clickable(enabled = itemClick != null) { itemClick?.invoke(item) }
        .background(
            color = if (item.isExcluded) colorResource(id = R.color.redFilterColor) else MaterialTheme.colorScheme.placeholderColor(),
            shape = RoundedCornerShape(2.dp)
        )
        .padding(
            start = 10.dp, end = if (removeItem != null) 5.dp else 10.dp
        )
        .heightIn(min = 17.dp)
        .then(modifier),
    verticalAlignment = Alignment.CenterVertically
) {
    // An excluded item gets both the red background chosen above and struck-through text.
    Text(
        text = item.name.toString(),
        modifier = Modifier.padding(vertical = 4.5.dp),
        color = colorResource(id = R.color.black80),
        fontSize = 14.sp,
        letterSpacing = 0.sp,
        textDecoration = if (item.isExcluded) TextDecoration.LineThrough else null
    )

    if (removeItem != null) {
        // The icon has its own click handler, so a tap on it calls removeItem. A tap elsewhere on
        // the chip calls itemClick, if one is set.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(17.dp)
                .padding(start = 2.dp)
                .clickable { removeItem(item) },
            colorFilter = ColorFilter.tint(colorResource(id = R.color.black80))
        )
    }
}

/**
 * Unlike renderFilterItem, the background comes from the item's own colour resource, and padding
 * is always 10 dp on both sides.
 */
@Composable
/**
 * @param pictureRes Если задан, будет показан слева
 */
fun renderStatusItem(
    modifier: Modifier,
    item: StatusItem,
    pictureRes: Painter? = null,
    onClick: ((StatusItem) -> Unit)?
) = Row(
    modifier = Modifier
        .clickable(enabled = onClick != null) { onClick?.invoke(item) }
        .background(
            color = colorResource(id = item.colorRes),
            shape = RoundedCornerShape(2.dp)
        )
        .padding(horizontal = 10.dp)
        .heightIn(min = 17.dp)
        .then(modifier),
    verticalAlignment = Alignment.CenterVertically
) {
    // The picture and its 5 dp gap appear together or not at all, so a chip without a picture has
    // no leading space.
    if (pictureRes != null) {
        Image(
            painter = pictureRes,
            contentDescription = ""
        )

        Spacer(modifier = Modifier.width(5.dp))
    }

    Text(
        text = item.text,
        modifier = Modifier.padding(vertical = 4.5.dp),
        color = when (item.colorRes) {
            // Text colour is matched to the background resource. For example, blueStatusColor gets
            // white, gray2 gets white50, and any other colour gets black80.
            R.color.blueStatusColor -> colorResource(id = R.color.white)
            R.color.gray2 -> colorResource(id = R.color.white50)
            else -> colorResource(id = R.color.black80)
        },
        fontSize = 14.sp
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderFilterSection(
    items: List<NamedItem>,
    title: String,
    onItemClick: ((NamedItem) -> Unit)?
) = Row(
    modifier = Modifier
        .borders(bottom = true)
        .background(MaterialTheme.colorScheme.screenBackground())
        .clickable(enabled = false) { null!! }
        .padding(start = 15.dp, top = 20.dp, bottom = 20.dp)
) {
    // weight(1f) gives this column all the width the trailing icon leaves free, so long chip lists
    // wrap before the icon.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.spacedBy(7.5.dp)
    ) {
        // A title that is empty or only whitespace is skipped, so the list starts at the top with
        // no gap.
        if (!title.isBlank()) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.primaryTextColor(),
                fontSize = 17.sp,
                letterSpacing = 0.sp
            )
        }

        // FlowRow moves chips to a new line when the width runs out, with 7.5 dp gaps in both
        // directions. An empty list shows only the title.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(7.5.dp),
            verticalArrangement = Arrangement.spacedBy(7.5.dp)
        ) {
            // itemClick is null, so a chip body is never clickable. When onItemClick is set, each
            // chip shows a close icon that passes its item to onItemClick.
            items.forEach { renderFilterItem(Modifier, it, null, onItemClick) }
        }
    }

    // Zero alpha makes the arrow invisible, but it still takes up its size and end padding in the
    // row.
    Icon(
        painter = painterResource(id = R.drawable.ic_accessory_arrow),
        contentDescription = null,
        modifier = Modifier.padding(end = 6.5.dp),
        tint = MaterialTheme.colorScheme.iconColor().copy(alpha = 0f)
    )
}
