/*
 * Two trivia list pieces: an item's rich text, whose link taps are passed to the caller, and the
 * Wikipedia attribution footer, whose tap opens the footer's link itself.
 */
package app.notes

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.StatusEventComponent
import app.extension.openUrl
import app.viewmodel.TriviaViewModel
import com.cytavio.kinoriumapp.R

/** One trivia's text (TextBlockContent.java): its links run [onUriClick]. */
@Composable
fun PagingItems(trivia: TriviaViewModel.TriviaItem.Item, onUriClick: (String) -> Unit) {
    // Padding is 15 dp at the sides and 20 dp above and below, matching the footer's spacing.
    StatusEventComponent(trivia.item.content, PaddingValues(15.dp, 20.dp, 15.dp, 20.dp), onUriClick)
}

/** The Wikipedia notice under the trivia (NoteDialogContent.java's case 0): a tap opens the source page. */
@Composable
fun TriviaFooter(context: Context, footer: TriviaViewModel.TriviaItem.Footer) {
    // Remembered per context and footer, so the same click lambda survives recomposition; the
    // character offset is ignored, so a tap anywhere in the text opens the link.
    val onClick = remember(context, footer) { { _: Int -> openUrl(context, footer.link, false) } }
    ClickableText(
        AnnotatedString(stringResource(R.string.copyright_wikipedia)),
        Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
        TextStyle(color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, letterSpacing = 0.sp),
        onClick = onClick
    )
}
