package app.auth4

import androidx.lifecycle.LifecycleCoroutineScope
import app.core.UiState
import app.display.Logger2
import app.model.User
import com.cytavio.api.cytavio.WsMessageType
import com.cytavio.api.cytavio.entities.ApiError
import app.util.FilterStatusMapper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.withContext

class UserManager {
    suspend fun UserManager.handleUserUpdateIn(
        lifecycleScope: LifecycleCoroutineScope,
        logger: Logger2
    ) {
        scope.launch {
            withContext(dispatcher) {
                // Any of the three sources can change the login state, so their emissions are
                // handled in one place.
                merge(
                    userCache.flow,
                    userUpdater.flow,
                    rawUserUpdater.flow
                ).collect { cacheRes ->
                    val loggedIn = when (cacheRes) {
                        is UiState.Success -> updateLoginState(cacheRes.data as? User ?: User.EMPTY)
                        is UiState.Error -> when (cacheRes.error) {
                            is ApiError -> updateLoginState(User.EMPTY)
                            else -> {
                                // Errors other than ApiError are logged and count as not logged
                                // in, but do not reset the user.
                                cacheRes.error?.let(logger::exception)
                                false
                            }
                        }

                        else -> false
                    }
                    // The socket subscription runs in the lifecycle scope, not the manager scope.
                    if (loggedIn) lifecycleScope.launch {
                        logger.debug(getUserId().toString())
                        authConfig.subscribe(getUserId()) { msg ->
                            eventChannel.emit(msg)
                            if (msg.type == WsMessageType.UPDATE_PROFILE) {
                                refreshIfLoggedIn()
                            }
                            if (msg.type == WsMessageType.BLOCK_EVENT) {
                                // The message argument carries the id to add to the blocked set
                                userChannel.value = msg.args.toIntOrNull()
                                    ?.let { FilterStatusMapper.add(userChannel.value, it) }
                                    ?: return@subscribe
                            }
                        }
                    }
                }
            }
        }
        // Started in its own coroutine so the first user fetch does not wait on the collection
        // above.
        scope.launch {
            withContext(dispatcher) {
                updateUser()
            }
        }
    }

    suspend fun UserManager.login(
        username: String,
        password: String
    ) = userCache.fetch { getTrailers(username, password) }

    suspend fun UserManager.logout() = userCache.fetch { logout() }

    suspend fun UserManager.reauthorize() =
        userCache.fetch { getTrailers(null, null) }

    suspend fun UserManager.updateUser() {
        // Without a user id, 0 is sent in its place.
        userCache.fetch { updateUser(getUserId() ?: 0) }
    }
}
