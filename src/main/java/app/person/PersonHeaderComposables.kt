/*
 * Builds a 60.dp person-info row: an optional tinted icon, a title with an optional subtitle,
 * optional leading chips, trailing chips or a count, and an arrow. ChipList draws rounded colored
 * labels whose height comes from a 20.sp line height in the current density. PersonInfoItem calls
 * ChipList for both chip groups. A click on the row goes to onPasswordChange, while the arrow's
 * click goes to totalNumberOfCharacters.
 */
package app.person

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.hairlineBorder
import app.theme.iconTint
import app.theme.secondaryTextColor
import com.cytavio.kinoriumapp.R
import ui.arrow.Arrow

@Composable
fun ChipList(items: List<Pair<String, Color>>) {
    val density = LocalDensity.current
    // Chip height follows the 20.sp line height
    val height = remember(density) { with(density) { 20.sp.toDp() } }

    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.Top
    ) {
        items.forEach { (text, color) ->
            Text(
                text = text,
                modifier = Modifier
                    .background(color, RoundedCornerShape(height / 2))
                    .padding(horizontal = if (text.length < 2) 0.dp else 5.dp)
                    .defaultMinSize(height, height),
                color = MaterialTheme.colors.background,
                fontSize = 14.sp,
                lineHeight = 20.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun PersonInfoItem(
    text: String,
    subtext: String = "",
    imageState: Painter? = null,
    maxCharacterCount: Int = 0,
    strings: List<Pair<String, Color>> = emptyList(),
    tags: List<Pair<String, Color>> = emptyList(),
    weight: Float = 0f,
    totalBudget: Boolean = false,
    onPasswordChange: (() -> Unit)? = null,
    totalNumberOfCharacters: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .hairlineBorder(top = true)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = if (totalBudget) null else LocalIndication.current,
                enabled = onPasswordChange != null,
                onClick = { onPasswordChange?.invoke() }
            )
            .height(60.dp)
            .padding(start = if (imageState != null) 13.dp else 20.dp, end = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        imageState?.let {
            Image(
                imageState,
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp),
                colorFilter = ColorFilter.tint(MaterialTheme.colors.iconTint())
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                color = MaterialTheme.colors.onSurface,
                fontSize = 17.sp,
                letterSpacing = 0.sp
            )

            // A blank or default empty subtext shows the title alone.
            if (subtext.isNotBlank()) {
                Text(
                    text = subtext,
                    color = MaterialTheme.colors.secondaryTextColor(),
                    fontSize = 12.sp,
                    letterSpacing = 0.sp
                )
            }
        }

        // The 12.dp gap appears only when there are leading chips, so the title does not get extra
        // trailing space otherwise.
        if (strings.isNotEmpty()) {
            Spacer(modifier = Modifier.width(12.dp))
            ChipList(items = strings)
        }

        // The filling weighted spacer pushes the trailing chips and the arrow to the end edge.
        Spacer(
            modifier = Modifier
                .weight(1.0f, true)
        )

        if (maxCharacterCount > 0 || tags.isNotEmpty()) {
            // A positive count replaces the tags with a single count chip
            val items = if (maxCharacterCount > 0) {
                // For example, a maxCharacterCount of 3 shows a single blue chip reading "3", and
                // any tags are ignored.
                listOf(maxCharacterCount.toString() to colorResource(R.color.blueStatusColor))
            } else {
                tags
            }
            ChipList(items = items)
        }

        // The default weight of 0f is not NaN, so the arrow is shown unless a caller passes
        // Float.NaN.
        if (!weight.isNaN()) {
            Arrow(
                weight,
                onClick = totalNumberOfCharacters
            )
        }
    }
}
