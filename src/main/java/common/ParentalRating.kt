package common

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextLayoutResult
import app.model.ParentalSeverity
import com.cytavio.kinoriumapp.R

/** The name of a parental guide's severity. */
fun ratingText(context: Context, rating: ParentalSeverity): String = context.getString(
    when (rating) {
        ParentalSeverity.NONE -> R.string.parental_severity_none
        ParentalSeverity.MILD -> R.string.parental_severity_mild
        ParentalSeverity.MODERATE -> R.string.parental_severity_moderate
        ParentalSeverity.SEVERE -> R.string.parental_severity_severe
    }
)

/**
 * Keeps a link text's taps to the characters in [range]: a tap on the laid-out text outside them
 * is taken here and reaches no click. Without a range, or until the text is laid out, every tap passes.
 */
fun Modifier.linkArea(layout: TextLayoutResult?, range: IntRange? = null): Modifier =
    if (layout == null || range == null) this else pointerInput(layout, range) {
        awaitPointerEventScope {
            while (true) {
                awaitPointerEvent(PointerEventPass.Initial).changes
                    .filter { layout.getOffsetForPosition(it.position) !in range }
                    .forEach { it.consume() }
            }
        }
    }
