/*
 * Marks the auth state in progress for contacts, sends the contact maps as one JSON array string
 * to the external-friends lookup, then stores the returned list, or an empty one when no data came
 * back, and sets Success.
 */
package app.auth2

import app.export.ExportParams
import app.model.UserList
import org.json.JSONArray

class FindFriendsInContactsAction(
        private val viewModel: AuthSubmitViewModel2,
        private val contacts: List<Map<String, String>>
) {
    suspend fun invoke() {
        viewModel.authState.value = AuthSubmitViewModel2.AuthState.InProgress(ExportParams.CONTACTS)

        viewModel.externalFriends.getResult {
            it.findFriendsInContacts(JSONArray(contacts).toString())
        }.also {
            viewModel.friendsState.value = it.data ?: UserList(emptyList(), false, 0)
            viewModel.authState.value = AuthSubmitViewModel2.AuthState.Success
        }
    }
}
