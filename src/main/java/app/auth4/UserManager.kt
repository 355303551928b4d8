package app.auth4

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import api.WsConnection
import app.api.RemoteDataSource
import app.core.RepoResultUseCase
import app.core.UiState
import app.dialog.AlertDialogResourceCoroutine
import app.display.Logger2
import app.extension.FilterPreferences
import app.model.User
import com.cytavio.api.cytavio.WsMessage
import com.cytavio.api.cytavio.WsMessageType
import com.cytavio.api.cytavio.entities.ApiError
import com.cytavio.api.cytavio.entities.UserEntity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity
import com.facebook.AccessToken
import entitymapper.mapUserProfile
import io.ktor.websocket.close
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Manages the user state.
 */
class UserManager(
  val authConfig: WsConnection,
  val scope: CoroutineDispatcher,
  remote: RemoteDataSource,
  val preferences: Preferences
) : CoroutineScope {
  // Login state recorded at the last user update.
  var lastLoggedIn: Boolean? = null

  private val userCache = RepoResultUseCase(remote, UserEntity::mapUserProfile)
  private val userUpdater = RepoResultUseCase(remote, UserEntity::mapUserProfile)
  // Answers that carry no user (logout) map to the guest.
  private val rawUserUpdater = RepoResultUseCase(remote) { _: Any -> User.EMPTY }

  /**
   * SupervisorJob keeps one failed child coroutine from cancelling the rest of this scope.
   */
  private val job by lazy { SupervisorJob() }

  override val coroutineContext: CoroutineContext
    get() = job + scope

  /**
   * Starts as the guest user; id 0 means logged out.
   */
  val userState: MutableStateFlow<User> by lazy { MutableStateFlow(User.EMPTY) }

  val loggedInFlow: Flow<Boolean> = userState.map { it.id != 0 }

  /**
   * Ids of the users the server banned while the app runs; their events are hidden.
   */
  val userChannel = MutableStateFlow(emptyList<Int>())

  /**
   * One event per login; true when this install has never had a signed-in user before. Buffered, so
   * the update (a server answer's X-Auth-User header among them) never waits for MainActivity's
   * collector on the main thread; a login not yet collected gives way to the next.
   */
  val loginEvents = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  fun isLoggedIn(): Boolean {
    return userState.value.id != 0
  }

  /**
   * The Movies tab's home button as a shortcut to the "future" list (MainNavigationListener). Nothing
   * in this version handles that button's click, so the shortcut stays off.
   */
  fun isFutureShortcutEnabled(): Boolean = false

  val userId: Int?
    get() {
      val id = userState.value.id
      // A negative id counts as logged in for isLoggedIn but still yields null here.
      return if (id > 0) id else null
    }

  val eventChannel = MutableSharedFlow<WsMessage>()

  // eventrows:
  /**
   * Ids of the events the user reported (kept in the preferences as text); the event lists hide them.
   */
  val hiddenEventIds: FilterPreferences.UserIds
    get() = FilterPreferences.UserIds(preferences.rawReportedEventIds)

  /**
   * Returns true only if already logged in. Otherwise it returns false even after opening
   * AuthActivity, so the caller should not continue the guarded action.
   */
  suspend fun showAuthDialog(activity: Activity, @StringRes title: Int): Boolean {
    if (isLoggedIn()) return true
    val ok = withContext(Dispatchers.Main) {
      AlertDialogResourceCoroutine(activity, title, R.string.alert_button_ok, R.string.alert_button_cancel).show()
    }
    if (ok) {
      activity.startActivity(Intent(activity, AuthActivity::class.java))
    }
    return false
  }

  suspend fun showAuthDialogFor(context: Context, navigator: NavController, @StringRes title: Int): Boolean {
    if (isLoggedIn()) return true
    val ok = withContext(Dispatchers.Main) {
      AlertDialogResourceCoroutine(context, title, R.string.alert_button_ok, R.string.alert_button_cancel).show()
    }
    if (ok) {
      navigator.navigate(ActionOnlyNavDirections(R.id.action_global_authActivity))
    }
    return false
  }

  /**
   * Returns true when login status differs from lastLoggedIn, with null read as logged out; e.g.
   * lastLoggedIn true and id 0 means a logout and resets the session.
   */
  suspend fun updateLoginState(user: User): Boolean {
    val lastState = lastLoggedIn ?: false
    val tryLoginProgress = lastState != (user.id != 0)
    if (tryLoginProgress && user.id == 0) {
      // The user has just logged out: reset the session state.
      authConfig.config.setFilters()
      authConfig.session?.let { it.close() }
      authConfig.platform.deleteCookie()
      AccessToken.setCurrentAccessToken(null)
    }
    // A login: no user before this one, in memory nor stored ("" before the first update). Not a
    // start that restores the stored user, nor a second update of the same login (the bare user of a
    // server answer's X-Auth-User header, then the loaded one, each pass lastLoggedIn's test).
    val isLogin = user.id != 0 && !isLoggedIn() && preferences.rawUserId.value.let { it == "" || it == "0" }
    // Read before the new user is stored, so this holds the previous user's state.
    lastLoggedIn = isLoggedIn()
    userState.value = user
    // Stored as a decimal string, "0" for a guest.
    preferences.rawUserId.setValue(user.id.toString())
    if (isLogin) {
      loginEvents.emit(!preferences.loggedInOnce.value)
    }
    return tryLoginProgress
  }

  suspend fun refreshIfLoggedIn() {
    if (isLoggedIn()) {
      userUpdater.getResult { it.getUser(userId ?: 0) }
    }
  }

  fun start(
    lifecycleScope: LifecycleCoroutineScope,
    logger: Logger2
  ) {
    launch {
      withContext(scope) {
        // Any of the three sources can change the login state, so their emissions are
        // handled in one place.
        merge(
          userCache.limiter,
          userUpdater.limiter,
          rawUserUpdater.limiter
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
            logger.debug(userId.toString())
            authConfig.subscribe(userId) { msg ->
              eventChannel.emit(msg)
              if (msg.type == WsMessageType.UPDATE_PROFILE) {
                refreshIfLoggedIn()
              }
              if (msg.type == WsMessageType.BLOCK_EVENT) {
                // The message argument carries the id to add to the blocked set
                userChannel.value = msg.args.toIntOrNull()
                  ?.let { userChannel.value + it }
                  ?: return@subscribe
              }
            }
          }
        }
      }
    }
    // Started in its own coroutine so the first user fetch does not wait on the collection
    // above.
    launch {
      withContext(scope) {
        updateUser()
      }
    }
  }

  suspend fun login(
    username: String,
    password: String
  ) = userCache.getResult { it.loginUser(username, password) }

  suspend fun logout() = rawUserUpdater.getResult { it.logout() }

  suspend fun reauthorize() =
    userCache.getResult { it.loginUser(null, null) }

  suspend fun updateUser() {
    // Without a user id, 0 is sent in its place.
    userCache.getResult { it.getUser(userId ?: 0) }
  }
}
