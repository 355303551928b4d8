package app.auth4

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import api.WsConnection
import app.api.RemoteDataSource
import app.core.RepoResultUseCase
import app.dialog.AlertDialogResourceCoroutine
import br.k1_2
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.User
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity
import entitymapper.toUser
import factory.RawUserMapper
import io.ktor.websocket.u_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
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

  private val userCache = RepoResultUseCase(remote, ::toUser)
  private val userUpdater = RepoResultUseCase(remote, ::toUser)
  private val rawUserUpdater = RepoResultUseCase(remote, RawUserMapper(2))

  /**
   * SupervisorJob keeps one failed child coroutine from cancelling the rest of this scope.
   */
  private val job by lazy { SupervisorJob() }

  override val coroutineContext: CoroutineContext
    get() = job + scope

  /**
   * Starts as the guest user; user_id 0 means logged out.
   */
  private val userState = lazy { MutableStateFlow(User.guestUser) }

  fun getUserState(): MutableStateFlow<User> = userState.value

  val loggedInFlow: Flow<Boolean> = getUserState().map { it.user_id != 0 }

  val userChannel = MutableStateFlow(emptyList<Any>())

  fun isLoggedIn(): Boolean {
    return getUserState().value.user_id != 0
  }

  fun getUserId(): Int? {
    val id = getUserState().value.user_id
    // A negative id counts as logged in for isLoggedIn but still yields null here.
    return if (id > 0) id else null
  }

  val eventChannel = k1_2.b(6, null)

  /**
   * Returns true only if already logged in. Otherwise it returns false even after opening
   * AuthActivity, so the caller should not continue the guarded action.
   */
  suspend fun showAuthDialog(activity: Activity, @StringRes title: Int): Boolean {
    if (isLoggedIn()) return true
    val ok =
      withContext(Dispatchers.Main, AlertDialogResourceCoroutine(activity, title, R.string.alert_button_ok, R.string.alert_button_cancel))
    if (ok) {
      activity.startActivity(Intent(activity, AuthActivity::class.java))
    }
    return false
  }

  suspend fun showAuthDialogFor(context: Context, navigator: NavController, @StringRes title: Int): Boolean {
    if (isLoggedIn()) return true
    val ok =
      withContext(Dispatchers.Main, AlertDialogResourceCoroutine(context, title, R.string.alert_button_ok, R.string.alert_button_cancel))
    if (ok) {
      navigator.navigate(ActionOnlyNavDirections(R.id.action_global_authActivity))
    }
    return false
  }

  /**
   * Returns true when login status differs from lastLoggedIn, with null read as logged out; e.g.
   * lastLoggedIn true and user_id 0 means a logout and resets the session.
   */
  suspend fun updateLoginState(user: User): Boolean {
    val lastState = lastLoggedIn ?: false
    val tryLoginProgress = lastState != (user.user_id != 0)
    if (tryLoginProgress && user.user_id == 0) {
      // The user has just logged out: reset the session state.
      authConfig.config.reload()
      authConfig.session?.let { u_2.b(it) }
      authConfig.platform.deleteCookie()
      com.facebook.a_2.b_2.b()
    }
    // Read before the new user is stored, so this holds the previous user's state.
    lastLoggedIn = isLoggedIn()
    getUserState().value = user
    // Stored as a decimal string, "0" for a guest.
    preferences.rawUserId.set(user.user_id.toString())
    return tryLoginProgress
  }

  companion object {
    @JvmStatic
    suspend fun refreshIfLoggedIn(um: UserManager) {
      if (um.isLoggedIn()) {
        um.userUpdater.getResult { it.getProfile() }
      }
    }
  }
}
