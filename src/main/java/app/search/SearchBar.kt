/*
 * Draws a single-line search field in a row, with optional leading content before it and a clear
 * button after it whenever the query is non-empty. The field is controlled: it shows only the
 * query passed in and reports each edit through onQueryChange, so the caller must store the new
 * text and pass it back for typing to appear. Pressing the keyboard's search action hides the
 * software keyboard.
 */
package app.search

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun SearchBar(query: String,
              onQueryChange: (String) -> Unit,
              modifier: Modifier,
              leadingContent: (@Composable () -> Unit)? = null,
              focusRequester: FocusRequester? = null,) {
	// Read once per composition; it can be null, and then the search action does nothing.
	val keyboardController = LocalSoftwareKeyboardController.current

	Row(
		modifier = modifier,
		verticalAlignment = Alignment.CenterVertically,
	) {
		// Invoked inside the row before the field, so it sits at the start; when null, nothing is
		// drawn there.
		leadingContent?.invoke()
		// The text field fills the width left between the leading content and the clear button.
		var fieldModifier = Modifier.weight(1f).padding(horizontal = 10.dp)
		// The focus requester is attached only when one is supplied, letting callers move focus
		// into the field; without one the field is laid out the same way.
		if (focusRequester != null) {
			fieldModifier = fieldModifier.focusRequester(focusRequester)
		}
		BasicTextField(
			value = query,
			onValueChange = onQueryChange,
			modifier = fieldModifier,
			textStyle = MaterialTheme.typography.body1.copy(
				color = MaterialTheme.colors.onSurface,
				fontSize = 17.sp,
				letterSpacing = 0.sp,
			),
			keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
			keyboardActions = KeyboardActions(onSearch = { keyboardController?.hide() }),
			singleLine = true,
			cursorBrush = SolidColor(MaterialTheme.colors.primary),
		)
		// Clearing works by reporting an empty string through onQueryChange, and the button
		// disappears once the caller passes the empty query back.
		if (query.isNotEmpty()) {
			IconButton(
				onClick = { onQueryChange("") },
				content = SearchBarContent.clearIcon,
			)
		}
	}
}
