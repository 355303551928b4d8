package app.rating

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SeasonCheckUpdater(
        val seasonId: Int,
        val stateHolder: MutableState<TextFieldValue>,
        val onChanged: (String) -> Unit
) : (TextFieldValue) -> Unit {
    /**
     * The stored value is cut to seasonId characters, but onChanged gets the full text. A negative
     * seasonId makes take throw.
     */
    override fun invoke(state: TextFieldValue) {
        val seasonCheck = state.annotatedString
        stateHolder.value = state.copy(
                text = seasonCheck.text.take(seasonId)
        )
        onChanged(seasonCheck.text)
    }
}
