/*
 * Renders the header of a vote list: a row with a pluralized vote count on the left and the
 * rating's annotated text on the right, followed by a 10dp gap. The count comes from item.count
 * through parseRoundedInt and a plural resource, and the rating text is built by
 * item.annotatedString from theme-resolved styling.
 */
package app.votes.ui

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.divider
import app.extension.resolveThemeAttr
import app.extension.getPluralString
import app.extension.parseRoundedInt
import app.theme.textColor
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Rating

@Composable
fun RatingSummary(
    item: Rating
) {
    val context = LocalContext.current
    Column {
        // Background, divider and padding are applied in that order, so the 15dp padding lies
        // inside the background and divider.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .divider(false, false, true)
                .padding(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A count that parseRoundedInt cannot convert is shown as 0, so the plural picks the
            // form for zero.
            val voteText = getPluralString(
                R.plurals.votes,
                context,
                item.count.parseRoundedInt() ?: 0
            )
            // Weight 1f gives the count all width left over by the rating text, pushing the rating
            // to the row's end.
            Text(
                text = voteText,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.textColor(),
                fontSize = 15.sp,
                letterSpacing = 0.sp,
            )
            // annotatedString gets a color read from the colorCustomText4 theme attribute, the
            // sizes 21sp and 14sp, and a medium sans-serif family; the minimum width keeps a short
            // rating centered in a slot at least 32dp wide.
            Text(
                text = item.annotatedString(
                    resolveThemeAttr(R.attr.colorCustomText4, context),
                    21.sp,
                    14.sp,
                    FontFamily(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                ),
                modifier = Modifier.widthIn(min = 32.dp),
                color = MaterialTheme.colorScheme.textColor(),
                textAlign = TextAlign.Center
            )
        }
        // The gap belongs to the Column, so when VoteList shows this as a sticky header the space
        // stays attached to it.
        Spacer(modifier = Modifier.size(10.dp))
    }
}
