/*
 * Draws a tappable "add comment" row for use as an item in a lazy list: a status badge with no
 * value, a fixed 15 dp gap, then the prompt text in the hint color. A tap anywhere on the row
 * calls the given callback.
 */
package app.movie.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.hintTextColor
import app.theme.itemBackground
import app.ui.status.StatusBadge
import com.cytavio.kinoriumapp.R

@Composable
fun LazyItemScope.AddCommentSection(onClickComment: () -> Unit) {
    // The clickable modifier comes before background and padding, so the padded area also takes
    // taps. fillParentMaxWidth is only available because the function extends LazyItemScope.
    Row(
        modifier = Modifier
            .clickable(onClick = onClickComment)
            .background(MaterialTheme.colorScheme.itemBackground)
            .fillParentMaxWidth()
            .padding(15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StatusBadge(null, false)

        Spacer(Modifier.width(15.dp))

        Text(
            text = stringResource(R.string.add_comment),
            color = MaterialTheme.colorScheme.hintTextColor,
            fontSize = 17.sp,
            letterSpacing = 0.sp,
        )
    }
}
