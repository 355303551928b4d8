/*
 * Builds foldable sections. PersonContent stacks a header above body content that hides while a
 * shared Boolean state reads folded. FoldableTextWithCounter fills that header with a
 * PersonActionRow given the same state, so the row drives the folding. Helpers keep the toggle
 * across recreation, and mirror a preference into local state while writing local edits back to
 * it.
 */
package app.person

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import preferences.PreferenceProperty
import androidx.compose.runtime.collectAsState

@Composable
fun PersonContent(
    modifier: Modifier = Modifier,
    isFolded: MutableState<Boolean>,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .background(MaterialTheme.colors.background, RectangleShape)
            .fillMaxWidth(1f)
            .then(modifier)
    ) {
        // Changes in the header's size animate instead of jumping.
        Box(modifier = Modifier.animateContentSize(), contentAlignment = Alignment.TopStart) {
            header()
        }

        // The content shows only while the section is not folded.
        AnimatedVisibility(visible = !isFolded.value) {
            content()
        }
    }
}

@Composable
fun FoldableTextWithCounter(
    text: String,
    modifier: Modifier,
    isFolded: MutableState<Boolean> = rememberToggleState(false),
    textStyle: Painter? = null,
    maxLines: Int = 0,
    items: List<Pair<String, Color>> = emptyList(),
    icons: List<Pair<String, Color>> = emptyList(),
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    PersonContent(
        modifier = modifier,
        isFolded = isFolded,
        header = {
            PersonActionRow(
                text = text,
                textStyle = textStyle,
                maxLines = maxLines,
                items = items,
                icons = icons,
                isFolded = isFolded,
                onClick = onClick
            )
        }
    ) {
        content()
    }
}

@Composable
fun rememberToggleState(initial: Boolean = false): MutableState<Boolean> {
    // Keyed on initial, so a different initial value resets the stored toggle.
    return rememberSaveable(initial) { mutableStateOf(initial) }
}

@Composable
fun <T> rememberPreferences(prop: PreferenceProperty<T>): MutableState<T> {
    // Starts from prop.value until the preference flow emits.
    val stored = prop.flow.collectAsState(prop.value)
    // Keyed on the stored value, so each new emission replaces the local state and drops any local
    // edit not yet written.
    val local = rememberSaveable(stored.value) { mutableStateOf(stored.value) }
    // Runs on first composition and after every local change, saving the current value to the
    // preference.
    LaunchedEffect(local.value) { prop.setValue(local.value) }
    return local
}

inline fun MutableState<Boolean>.toggle() {
    // For example, true becomes false, and in PersonContent that shows the content.
    value = !value
}
