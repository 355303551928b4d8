/*
 * Fetches a user by id from the remote source and maps it to the app model. If the fetched id
 * matches the stored signed-in id, it also refreshes the stored login state.
 */
package app.user.interactor

import app.api.RemoteDataSource
import app.auth4.UserManager
import app.core.UseCase
import app.di.ServiceLocator
import app.model.User
import entitymapper.mapUserProfile

internal class GetUser(
    private val userRepository: RemoteDataSource,
) : UseCase<User>() {
    private val userPreferences = ServiceLocator.inject(UserManager::class.java)

    override suspend fun doExecute(
        vararg params: Any?,
    ): User {
        // The first argument must be an Int id. An empty or non-Int argument list throws before
        // any request is made.
        val userId = params[0] as Int
        val user = userRepository.getUser(userId).mapUserProfile()
        userPreferences.value.let { userManager ->
            userManager.userId?.let {
                if (user.id == it)
                    userManager.updateLoginState(user)
            }
        }
        return user
    }
}
