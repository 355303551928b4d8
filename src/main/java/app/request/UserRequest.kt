package app.request

import app.model.User
import com.cytavio.api.cytavio.entities.UserEntity

/**
 * Result mapper of a follow or unfollow request: the server's answer stands for the user the
 * request was sent for, who is handed back as is.
 */
class UserRequest(private val user: User) : (UserEntity) -> User {
    override fun invoke(entity: UserEntity): User = user
}
