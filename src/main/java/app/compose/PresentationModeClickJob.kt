/*
 * Collapses the sort list if it is open and waits 300 ms before passing the chosen presentation
 * mode on; when the list is already closed, the callback runs at once.
 */
package app.compose

import androidx.compose.runtime.MutableState
import com.cytavio.domain.entities.PresentationMode
import kotlinx.coroutines.delay

internal suspend fun PresentationModeClickJob(
    sortTypesExpanded: MutableState<Boolean>,
    onPresentationModeClick: (PresentationMode) -> Unit,
    mode: PresentationMode
) {

    if (sortTypesExpanded.value) {
        sortTypesExpanded.value = false
        delay(300)
    }
    onPresentationModeClick.invoke(mode)

}
