/*
 * Holds the current user in a state flow seeded with the given user. It builds three use cases
 * over the remote data source: one maps a user entity to a profile, and two map anything to the
 * current user.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.RemoteDataSource
import com.cytavio.api.cytavio.entities.UserEntity
import app.core.RepoResultUseCase
import entitymapper.mapUserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.model.User

class UserViewModel(
    initialUser: User,
    remoteDataSource: RemoteDataSource
) : ViewModel() {

    val user: MutableStateFlow<User>

    object UserMapper : (UserEntity) -> User {
        override fun invoke(entity: UserEntity): User {
            return entity.mapUserProfile()
        }
    }

    val userLoader = RepoResultUseCase(remoteDataSource, UserMapper)

    /**
     * The lambda reads user.value only when it runs, so assigning user in the later init block is
     * in time.
     */
    val episodeLoader = RepoResultUseCase<RemoteDataSource, Any, User>(remoteDataSource) { user.value }

    val seasonLoader = RepoResultUseCase<RemoteDataSource, Any, User>(remoteDataSource) { user.value }

    init {
        user = MutableStateFlow(initialUser)
    }

    fun refresh() {
        // The launch runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { reloadUser() }
    }
}
