package app.testing

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import kotlin.math.abs

/**
 * The rate dialog's rating row (RateSectionContent), whose marks draw no text: the tap targets
 * on one line, left to right, once ten or more stand there (a season's or an episode's check
 * first, then the marks 1 to 10); empty while the row is not shown.
 */
fun rateRow(view: View): List<SemanticsNode> {
    val targets = roots(view).flatMap { nodes(it) }.filter { SemanticsActions.OnClick in it.config }
    return targets.asSequence()
        .map { n -> targets.filter { abs(it.boundsInRoot.center.y - n.boundsInRoot.center.y) < 2f } }
        .firstOrNull { it.size >= 10 }
        ?.sortedBy { it.boundsInRoot.left }
        .orEmpty()
}
