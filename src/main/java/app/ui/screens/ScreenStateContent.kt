/*
 * Adds lazy-list items according to authState: a loading item while Idle or InProgress, nothing
 * during ProceedToNewPassword or VkLoginRequired, and after Success or Error either an error item
 * or one UserListItem per entry. A class of the same name is an (InputStream?) callback that hands
 * the stream to its RegistrationViewModel receiver.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.navigation.NavController
import app.auth2.AuthSubmitViewModel2
import app.auth2.RegistrationViewModel
import app.compose.stateItem
import app.model.UserList
import java.io.InputStream
import kotlin.jvm.internal.FunctionReferenceImpl

fun LazyListScope.ScreenStateContent(
    authState: AuthSubmitViewModel2.AuthState,
    listState: UserList,
    navigator: NavController
) {
    when (authState) {
        AuthSubmitViewModel2.AuthState.Idle, is AuthSubmitViewModel2.AuthState.InProgress -> {
            stateItem(
                key = "loading",
                content = LoadingItem(
                    scope = this
                )
            )
        }
        is AuthSubmitViewModel2.AuthState.ProceedToNewPassword, is AuthSubmitViewModel2.AuthState.VkLoginRequired -> {
            // Nothing is shown in these states
        }
        AuthSubmitViewModel2.AuthState.Success, is AuthSubmitViewModel2.AuthState.Error -> {
            // An Error state with loaded items still shows those items, and the error item appears
            // only when the list is empty.
            if (listState.items.isEmpty()) {
                stateItem(
                    key = "error",
                    content = ErrorItemContent
                )
            } else {
                items(listState.items) { item ->
                    UserListItem(item, navigator)
                }
            }
        }
    }
}

class ScreenStateContent(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (InputStream?) -> Any? {
    /**
     * The receiver must be a RegistrationViewModel or the cast throws, and a null stream becomes
     * update(photo = null, clearPhoto = true).
     */
    override fun invoke(stream: InputStream?) {
        (receiver as RegistrationViewModel).update(photo = stream, clearPhoto = stream == null)
    }
}
