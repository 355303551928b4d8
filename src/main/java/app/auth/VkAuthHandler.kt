package app.auth

import com.cytavio.kinoriumapp.presentation.view.fragments.auth.VkEnterCredentialsFragment
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class VkAuthHandler(
    private val kind: Int,
    private val target: Any
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // kind 0 forwards typed text to the view model, any other kind copies the holder's value into a state
        when (kind) {
            0 -> (target as VkEnterCredentialsFragment).viewModel.updateCredentials(newPassword = p1 as String)
            else -> (target as MutableState<Any?>).value = (p1 as FocusState).isFocused
        }
        // Returns Unit for every kind, because callers only see the generic (Any?) -> Any?
        // function type.
        return Unit
    }
}
