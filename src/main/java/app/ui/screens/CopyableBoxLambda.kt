/*
 * Returns a BoxScope composable lambda that shows the pair as one centered small line in the
 * secondary text color.
 */
package app.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import app.theme.secondaryTextColor

fun CopyableBoxLambda(
    labelAndValue: Pair<*, *>
): @Composable BoxScope.() -> Unit = {
    Text(
        text = buildString {
            // Each half goes through append(Any?), so the pair ("ID", 42) yields "ID 42" and a
            // null half prints as null.
            append(labelAndValue.first)
            append(" ")
            append(labelAndValue.second)
        },
        color = MaterialTheme.colorScheme.secondaryTextColor(),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}
