/*
 * Runs external sign-in, friend search and auth deep links, and publishes progress through three
 * state flows. signIn picks a route for each ExportParams: a browser URL, the Facebook SDK login,
 * or a query of the device contacts. Facebook tokens and OAuth deep links both end in
 * authorizeAndLogin. That method either logs in through okAuth and updates userManager, or fetches
 * friends into friendsState. onDeepLink first lets deepLinkResolver turn redirect links into a
 * target Uri, then dispatches on its host to OAuth completion, password reset or registration.
 */
package app.auth2

import analytics.AnalyticsEvent
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import com.cytavio.api.cytavio.entities.ExternalUserListEntity
import com.cytavio.api.cytavio.entities.UserEntity
import com.cytavio.api.cytavio.entities.VkAuthInfo
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import app.core.RepoResultUseCase
import app.ui3.DeepLinkResolver
import app.di.ServiceLocator
import app.model.User
import app.model.UserList
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.display.Logger2
import entitymapper.mapUserProfile
import mapper.toExternalUserList
import kotlinx.coroutines.cancel
import org.json.JSONArray
import api.WsConnection
import app.api.RemoteDataSource
import app.export.ExportParams
import auth.GetExternalUser
import auth.SubmitRegisterUser
import app.auth4.UserManager
import app.extension.openUrl
import app.extension.parseExternalType

class AuthSubmitViewModel2(
        val userManager: UserManager,
        remoteDataSource: RemoteDataSource,
        val deepLinkResolver: DeepLinkResolver,
        val wsConnection: WsConnection,
        val logger: Logger2,
        val preferences: Preferences
) : ViewModel() {

    /**
     * Created on the first getCallbackManager call. The same instance registers the Facebook
     * callback, starts the login and is unregistered, so these calls pair up.
     */
    val callbackManagerLazy = lazy { CallbackManager.Factory.create() }

    /**
     * vkAuth also provides the coroutine context for onDeepLink's redirect step and is cancelled
     * in onCleared.
     */
    val vkAuth = SubmitRegisterUser(remoteDataSource)
    val okAuth = GetExternalUser(remoteDataSource)

    /**
     * Used here by disconnect, which ignores the returned result.
     */
    val userCache: RepoResultUseCase<RemoteDataSource, UserEntity, User> =
        RepoResultUseCase(remoteDataSource, UserEntity::mapUserProfile)
    val externalUsers: RepoResultUseCase<RemoteDataSource, ExternalUserListEntity, UserList> =
        RepoResultUseCase(remoteDataSource) { it.toExternalUserList() }
    val externalFriends: RepoResultUseCase<RemoteDataSource, ExternalUserListEntity, UserList> =
        RepoResultUseCase(remoteDataSource) { it.toExternalUserList() }

    fun getCallbackManager(): CallbackManager {
        return callbackManagerLazy.value
    }

    /**
     * Progress and result of logins, friend searches and OAuth links.
     */
    val authState = MutableStateFlow<AuthState>(AuthState.Idle)
    /**
     * Progress of a redirect link and the password-reset step. reset clears it together with
     * authState.
     */
    val submitState = MutableStateFlow<AuthState>(AuthState.Idle)
    /**
     * Last friend list found. A null server answer is stored as an empty list.
     */
    val friendsState = MutableStateFlow(UserList(emptyList(), false, 0))

    fun signIn(source: AnalyticsEvent, type: ExportParams, context: Context) {
        // Launched and not awaited, so the branches below run without waiting for the write.
        viewModelScope.launch {
            preferences.rawAuthAction.setValue(source.value)
        }
        // The cases of the enum's first eight entries, as its order was when this was written.
        when (type) {
            ExportParams.NONE -> {
            }
            // These five types log in through the browser. The URL carries source.value as
            // "action", the same query parameter that onDeepLink's oauth branch reads.
            ExportParams.VKONTAKTE, ExportParams.TWITTER, ExportParams.GOOGLE, ExportParams.APPLE, ExportParams.TELEGRAM -> {
                openUrl(context, Uri.parse("https://api.cinema.example/api/${type.value}/?action=${source.value}"), false)
            }
            ExportParams.FACEBOOK -> {
                // AUTH asks for profile, email and friends, FIND_FRIENDS for profile and friends,
                // and EXPORT for publish permission.
                val permissions = when (source) {
                    AnalyticsEvent.AUTH -> {
                        listOf(
                            "public_profile",
                            "email",
                            "user_friends"
                        )
                    }
                    AnalyticsEvent.FIND_FRIENDS -> listOf("public_profile", "user_friends")
                    AnalyticsEvent.EXPORT -> listOf("publish_actions")
                }
                // Logging In
                val accessToken = AccessToken.getCurrentAccessToken()
                // A current, unexpired token that holds every requested permission skips the
                // dialog. For example, a token granted for AUTH also covers FIND_FRIENDS, whose
                // two permissions are a subset of AUTH's.
                val isLoggedIn = accessToken != null && !accessToken.isExpired && permissions.all {
                    accessToken.permissions.contains(it)
                }
                if (isLoggedIn) {
                    viewModelScope.launch {
                        authorizeAndLogin(source, ExportParams.FACEBOOK, accessToken!!.token, null, null, accessToken.userId)
                    }
                    // No dialog is opened, so a callback left from an earlier dialog is removed
                    // from the shared manager.
                    LoginManager.getInstance().unregisterCallback(getCallbackManager())
                    return
                }
                // FacebookLoginCallback receives the dialog outcome. context must be an
                // ActivityResultRegistryOwner, or the cast throws ClassCastException.
                authState.value = AuthState.InProgress(ExportParams.FACEBOOK)
                LoginManager.getInstance().registerCallback(getCallbackManager(), FacebookLoginCallback(this, source))
                LoginManager.getInstance().logInWithReadPermissions(
                    context as ActivityResultRegistryOwner,
                    getCallbackManager(),
                    permissions
                )
            }
            ExportParams.CONTACTS -> {
                // Contacts are searched only for FIND_FRIENDS. Other sources leave every state
                // unchanged.
                if (source == AnalyticsEvent.FIND_FRIENDS) {
                    authState.value = AuthState.InProgress(ExportParams.CONTACTS)
                    // Keeps rows whose DATA is not empty. Display names without an "@" sort ahead
                    // of those with one, then rows sort by name and then by address
                    // case-insensitively. Each row becomes a name/email map from columns 1 and 3
                    // of the projection. A null cursor gives null.
                    val emails = with(context.contentResolver.query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            arrayOf(
                                    ContactsContract.CommonDataKinds.Contactables._ID,
                                    ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME_PRIMARY,
                                    ContactsContract.CommonDataKinds.Contactables.PHOTO_ID,
                                    ContactsContract.CommonDataKinds.Email.DATA,
                                    ContactsContract.CommonDataKinds.Contactables.CONTACT_ID,
                            ),
                            ContactsContract.CommonDataKinds.Contactables.DATA + " NOT LIKE " + "''",
                            null,
                            "CASE WHEN ${ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME_PRIMARY} NOT LIKE '%@%' THEN 1 ELSE 2 END, ${ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME_PRIMARY}, ${ContactsContract.CommonDataKinds.Contactables.DATA} COLLATE NOCASE"
                    )) {
                        if (this != null) {
                            // use closes the cursor even if reading a row throws.
                            use {
                                mutableListOf<Map<String, String?>>().apply {
                                    if (it.moveToFirst()) {
                                        do {
                                            this += mapOf("name" to it.getString(1), "email" to it.getString(3))
                                        } while (it.moveToNext())
                                    }
                                }
                            }
                        } else null
                    }
                    // All addresses go to the server as one JSON array string. An ApiError from
                    // getOrThrow becomes Error with its message.
                    viewModelScope.launch {
                        authState.value = try {
                            friendsState.value = externalFriends.getResult { it.findFriendsInContacts(JSONArray(emails).toString()) }.getOrThrow()
                                ?: UserList(emptyList(), false, 0)
                            AuthState.Success
                        } catch (e: ApiError) {
                            AuthState.Error(e.message)
                        }
                    }
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Reads user_id and ukey from the path pairs, for example /user_id/7/ukey/k, and logs the user
     * in with them. A null user is stored as User.EMPTY.
     */
    suspend fun handleDeepLink(uri: Uri) {
        val pairs = pathSegmentPairs(uri)
        val userId = pairs.find { it.first == "user_id" }?.second
        val ukey = pairs.find { it.first == "ukey" }?.second
        // A link missing either key leaves every state unchanged.
        if (userId == null || ukey == null) return
        // The call is outside the try, so only an ApiError raised by getOrThrow becomes Error.
        val result: ApiDataResult<User> = vkAuth.executeUnsafeSuspend(userId, ukey)
        authState.value = try {
            userManager.updateLoginState(result.getOrThrow() ?: User.EMPTY)
            AuthState.Success
        } catch (e: ApiError) {
            AuthState.Error(e.message)
        }
    }

    /**
     * Exactly one request runs: friends lookup for FIND_FRIENDS, otherwise the okAuth login.
     * authState is InProgress until the try block picks the final state.
     */
    suspend fun authorizeAndLogin(source: AnalyticsEvent, type: ExportParams, token: String?, email: String?, secret: String?, userId: String?) {
        authState.value = AuthState.InProgress(type)
        val userResult: ApiDataResult<User>? = if (source == AnalyticsEvent.FIND_FRIENDS) {
            null
        } else {
            okAuth.executeUnsafeSuspend(source.value, type.value, token, secret, userId, email, null)
        }
        val friendsResult: ApiDataResult<UserList>? = if (source != AnalyticsEvent.FIND_FRIENDS) {
            null
        } else {
            externalUsers.getResult { it.findFriends(type.value, email, token, secret, userId) }
        }
        authState.value = try {
            val user = userResult?.getOrThrow()
            val friends = friendsResult?.getOrThrow()
            if (source == AnalyticsEvent.FIND_FRIENDS) {
                friendsState.value = friends ?: UserList(emptyList(), false, 0)
                AuthState.Success
            } else if (type == ExportParams.VKONTAKTE && source == AnalyticsEvent.AUTH && user?.email.isNullOrBlank()) {
                AuthState.VkLoginRequired(VkAuthInfo(accessToken = token ?: "", secret = secret ?: ""))
            } else {
                // AUTH stores the returned user, or User.EMPTY. EXPORT passes the current user
                // back to updateLoginState with its external map rebuilt entry by entry.
                if (source == AnalyticsEvent.AUTH) {
                    userManager.updateLoginState(user ?: User.EMPTY)
                } else if (source == AnalyticsEvent.EXPORT) {
                    val current = userManager.userState.value
                    // marks the account of the exported type, other accounts stay as they are
                    val accounts = userManager.userState.value.external.map { entry ->
                        if (entry.key == type.value) {
                            entry.key to entry.value.copy()
                        } else {
                            entry.key to entry.value
                        }
                    }.toMap()
                    userManager.updateLoginState(current.copy(external = accounts))
                }
                AuthState.Success
            }
        } catch (e: ApiError) {
            AuthState.Error(e.message)
        } catch (e: Throwable) {
            // Any other failure shows the generic localized authorization error instead of a
            // server message.
            AuthState.Error((ServiceLocator.get(App::class.java) as App).getString(R.string.error_login_authorization_error))
        }
    }

    /**
     * Asks the server to unlink the account of this type, then refreshes the user if one is logged
     * in.
     */
    suspend fun disconnect(params: ExportParams) {
        userCache.getResult { remoteDataSource ->
            remoteDataSource.disconnectExternalUser(params.value)
        }
        userManager.refreshIfLoggedIn()
    }

    /**
     * Both Facebook entry points pass the token and the user id, with the two middle arguments
     * null.
     */
    suspend fun facebookLogin(
        event: AnalyticsEvent,
        token: AccessToken
    ) {
        authorizeAndLogin(
            event,
            ExportParams.FACEBOOK,
            token.token,
            null,
            null,
            token.userId
        )
    }

    /**
     * Same call as facebookLogin, with the token and user id read from the LoginResult.
     */
    suspend fun facebookLoginOnSuccess(
        event: AnalyticsEvent,
        result: LoginResult
    ) {
        authorizeAndLogin(
            event,
            ExportParams.FACEBOOK,
            result.accessToken.token,
            null,
            null,
            result.accessToken.userId
        )
    }

    /**
     * Returns both flows to Idle, so a screen stops acting on an old result.
     */
    fun reset() {
        submitState.value = AuthState.Idle
        authState.value = AuthState.Idle
    }

    /**
     * A Redirect resolution is first turned into a new Uri by SubmitDeepLinkAction, run in
     * vkAuth's context. submitState shows InProgress(null) meanwhile. Every later step reads that
     * resolved target.
     */
    suspend fun onDeepLink(uri: Uri) {
        var target = uri
        val resolution = deepLinkResolver.resolve(uri)
        if (resolution is DeepLinkResolver.NavTarget.Redirect) {
            submitState.value = AuthState.InProgress(null)
            target = withContext(vkAuth.coroutineContext) {
                SubmitDeepLinkAction(this@AuthSubmitViewModel2, resolution, uri)(this)
            }
        }
        when (target.host) {
            "oauth" -> {
                // the oauth parameters are read from the resolved link
                val action = AnalyticsEvent.fromValue(target.getQueryParameter("action") ?: "") ?: AnalyticsEvent.AUTH
                val type = (target.getQueryParameter("type") ?: "").parseExternalType()
                // Any res other than "success", including a missing one, shows the link's "error"
                // parameter or the generic message.
                if ((target.getQueryParameter("res") ?: "") != "success") {
                    authState.value = AuthState.Error(
                        target.getQueryParameter("error")
                            ?: (ServiceLocator.get(App::class.java) as App).getString(R.string.error_login_authorization_error)
                    )
                } else {
                    // VK, Google and Telegram send the token, email and secret as plain
                    // parameters. The listed no-op types do nothing, and any other type throws
                    // NoWhenBranchMatchedException.
                    when (type) {
                        ExportParams.NONE, ExportParams.TWITTER, ExportParams.FACEBOOK, ExportParams.CONTACTS -> {
                        }
                        ExportParams.VKONTAKTE, ExportParams.GOOGLE, ExportParams.TELEGRAM -> authorizeAndLogin(
                            action, type, target.getQueryParameter("access_token"),
                            target.getQueryParameter("email"), target.getQueryParameter("secret"), null
                        )
                        // Apple nests the token and email under "access_token[...]" keys. The
                        // secret stays a plain parameter.
                        ExportParams.APPLE -> authorizeAndLogin(
                            action, type, target.getQueryParameter("access_token[id]"),
                            target.getQueryParameter("access_token[email]"), target.getQueryParameter("secret"), null
                        )
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Each handled host returns here, so only an unknown host reaches the final Error.
                return
            }
            "userLostPassword" -> {
                // For example, /user_id/42/token/abc gives ProceedToNewPassword("42", "abc"). A
                // missing key becomes "".
                val pairs = pathSegmentPairs(target)
                val userId = pairs.find { it.first == "user_id" }?.second ?: ""
                val token = pairs.find { it.first == "token" }?.second ?: ""
                submitState.value = AuthState.ProceedToNewPassword(userId, token)
                return
            }
            "userRegister" -> {
                handleDeepLink(target)
                return
            }
        }
        // Unknown hosts report an error with no message.
        authState.value = AuthState.Error(null)
    }

    /**
     * Cancels vkAuth, the context that onDeepLink's redirect step runs in.
     */
    override fun onCleared() {
        vkAuth.cancel()
    }

    companion object {
        // path segments are read as key/value pairs: /key1/value1/key2/value2
        @JvmStatic
        fun pathSegmentPairs(uri: Uri): ArrayList<Pair<String, String>> {
            val list = ArrayList<Pair<String, String>>()
            // Stops one short of the end, so an odd last segment is dropped. Segments [a, 1, b, 2,
            // c] give (a, 1) and (b, 2). An empty path gives an empty list.
            for (index in 0 until uri.pathSegments.size - 1 step 2) {
                list.add(Pair(uri.pathSegments[index], uri.pathSegments[index + 1]))
            }
            return list
        }
    }

    /**
     * States shared by authState and submitState. Each flow is set only to the states it uses.
     */
    sealed class AuthState {
        /**
         * type is null for the redirect step of onDeepLink, which has no external account type.
         */
        data class InProgress(val type: ExportParams?) : AuthState()
        object Idle: AuthState()
        data class Error(val message: String?): AuthState()
        object Success: AuthState()
        data class ProceedToNewPassword(val userId: String, val token: String): AuthState()
        /**
         * Carries the VK token and secret on to the step that asks for the missing email.
         */
        data class VkLoginRequired(val info: VkAuthInfo): AuthState()
    }

}
