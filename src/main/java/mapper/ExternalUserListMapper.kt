package mapper

import app.model.UserList
import com.cytavio.api.cytavio.entities.ExternalUserListEntity
import entitymapper.mapUser

/** The friends the server found through an outside account or the contacts, as a user list. */
fun ExternalUserListEntity.toExternalUserList(): UserList = UserList(list.map(::mapUser), hasMore, count)
