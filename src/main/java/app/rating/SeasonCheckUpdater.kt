package app.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SeasonCheckUpdater(
        val seasonId: Int,
        val stateHolder: MutableState<TextFieldValue>,
        val onChanged: (String) -> Unit
) : (TextFieldValue) -> Unit {
    /**
     * The stored value and the text passed to onChanged are cut to seasonId characters. A negative
     * seasonId makes take throw.
     */
    override fun invoke(state: TextFieldValue) {
        val seasonCheck = state.annotatedString
        stateHolder.value = state.copy(
                text = seasonCheck.text.take(seasonId)
        )
        onChanged(seasonCheck.text.take(seasonId))
    }
}
