/*
 * Turns an incoming URI into a navigation target for the UI. resolve tries a fixed order of cases:
 * a null URI, a trailing redirect segment, a host matching the site domain, a message host, the
 * sign-in hosts, and finally a repository lookup. toDestination maps each entity type to a
 * navigation action built on an empty model that carries only an id and a name.
 */
package app.ui3

import android.net.Uri
import app.api.ApiService
import app.export.ExportParams
import app.model.Person
import app.navigation.ActionGlobalUserFragment
import app.navigation.MovieFragmentAction
import app.navigation.PersonDialogAction
import app.repository.ContentRepository
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import kotlinx.coroutines.withContext
import androidx.navigation.NavDirections

class DeepLinkResolver(api: ApiService) {

    /**
     * Each variant is one outcome the caller must handle. Inside NavTarget, the name Uri refers to
     * the nested class, so the platform type has to be written out in full.
     */
    sealed class NavTarget() {
        object Empty : NavTarget()
        data class NavDestination(val action: NavDirections) : NavTarget()
        data class Message(val message: String) : NavTarget()
        data class Oauth(val uri: android.net.Uri) : NavTarget()
        data class Redirect(val uri: android.net.Uri) : NavTarget()
        data class Uri(val uri: android.net.Uri) : NavTarget()
    }

    private val repository = ContentRepository(api)

    suspend fun resolve(uri: Uri?): NavTarget {
        if (uri == null) {
            return NavTarget.Empty
        }
        // This check runs first, so a redirect path wins even on the site's own host.
        if (uri.pathSegments.lastOrNull() == "redirect") {
            return NavTarget.Redirect(uri)
        }
        // A missing host is treated as empty, so the check fails instead of throwing.
        if ((uri.host ?: "").contains("cytavio.com")) {
            val entityType = EntityType.fromUri(uri, null)
            return toDestination(entityType)
        }
        if (uri.host == "message") {
            return NavTarget.Message(uri.pathSegments.lastOrNull() ?: "")
        }
        // Registration, lost-password and oauth links all go to the sign-in target unchanged.
        if (uri.host in listOf("userRegister", "userLostPassword", "oauth")) return NavTarget.Oauth(
                uri
            )
        // Rewritten into the app's own oauth scheme. The original query string is kept, and an
        // export type parameter is added.
        if (uri.host == "vkAuth") {
            val newUri =
                Uri.parse("cytavio://oauth/?type=${ExportParams.VKONTAKTE.value}&${uri.query}")
            return NavTarget.Oauth(newUri)
        }
        // Any other URI is looked up through the repository on the repository's own coroutine
        // context. A null result falls through to Empty.
        val entity = withContext(repository.coroutineContext) {
            repository.getEntityFromUri(uri)
        }

        entity?.let {
            return toDestination(it)
        }

        return NavTarget.Empty
    }

    companion object {

        /**
         * In each branch a missing title becomes an empty string, so the destination always gets a
         * non-null name.
         */
        fun toDestination(entityType: EntityType): NavTarget {
            return when (entityType) {
                is EntityType.MovieEntity -> {
                    val nd = MovieFragmentAction(
                        BaseMovie.createEmpty().copy(
                            id = entityType.id,
                            title = entityType.title ?: ""
                        ),
                        ""
                    )
                    NavTarget.NavDestination(nd)
                }

                is EntityType.PersonEntity -> {
                    val nd = PersonDialogAction(
                        Person.EMPTY.copy(
                            id = entityType.id,
                            name = entityType.title ?: ""
                        )
                    )
                    NavTarget.NavDestination(nd)
                }

                is EntityType.UserEntity -> {
                    val nd = ActionGlobalUserFragment(
                        BaseUser.createEmpty().copy(
                            id = entityType.id,
                            screenName = entityType.title ?: ""
                        )
                    )
                    NavTarget.NavDestination(nd)
                }

                is EntityType.UrlEntity -> {
                    // URL entities are not mapped to an in-app action; the URI is returned as it
                    // is.
                    NavTarget.Uri(entityType.uri)
                }
            }
        }
    }
}
