/*
 * Each override packs its parameters into name-value pairs and passes them, with a write flag, to
 * session.call, which returns the entity type named by the method's return type. The flag is false
 * only for getUser, list, getBadgeList, getFriendVoteList, getNotificationList and
 * getDirectoryList. registerUser and updateUser also hand an optional InputStream to the call as a
 * fifth argument. Only deleteEvent reworks the answer: it wraps the single StatusEventEntity in an
 * EventListEntity so that mapEventList can turn it into the app's event. A few wire names differ
 * from the Kotlin ones, such as user_id, name for a title and private for isPrivate.
 */
package com.cytavio.api.cytavio.repository

import api.WsConnection
import app.api.RemoteDataSource
import com.cytavio.api.cytavio.entities.BadgeListEntity
import com.cytavio.api.cytavio.entities.CheckEpisodesResultEntity
import com.cytavio.api.cytavio.entities.EventListEntity
import com.cytavio.api.cytavio.entities.ExternalUserEntity
import com.cytavio.api.cytavio.entities.ExternalUserListEntity
import com.cytavio.api.cytavio.entities.FriendVoteListEntity
import com.cytavio.api.cytavio.entities.LikeEntity
import com.cytavio.api.cytavio.entities.NotificationListEntity
import com.cytavio.api.cytavio.entities.StatusEventEntity
import com.cytavio.api.cytavio.entities.UserDirectoryEntity
import com.cytavio.api.cytavio.entities.UserDirectoryListEntity
import com.cytavio.api.cytavio.entities.UserEntity
import com.cytavio.api.cytavio.entities.UserListEntity
import com.cytavio.api.cytavio.entities.UserSeriesDataEntity
import entitymapper.mapEventList
import java.io.InputStream

/**
 * The user calls over the app's client (WsConnection.client). The server method is the
 * repository method's name; reads are GET, writes POST (multipart when a photo goes with them).
 * The server keeps the session in the "auth" cookie it sets on loginUser.
 */
class UserRepository(private val session: WsConnection) : RemoteDataSource {

    /**
     * Both credentials are nullable and are sent even when null.
     */
    override suspend fun loginUser(login: String?, password: String?): UserEntity =
        session.call("loginUser", true, arrayOf("login" to login, "password" to password))

    /**
     * No parameters. The return type is Any, so nothing in the answer is relied on here.
     */
    override suspend fun logout(): Any = session.call("logout", true, arrayOf())

    /**
     * The four text fields go as pairs, and photo goes as a separate fifth argument; photo may be
     * null.
     */
    override suspend fun registerUser(
        name: String, surname: String, email: String, password: String, photo: InputStream?,
    ): UserEntity = session.call(
        "registerUser", true,
        arrayOf("name" to name, "surname" to surname, "email" to email, "password" to password), photo
    )

    /**
     * The id is sent under user_id, not userId as elsewhere, together with ukey; both are Strings
     * passed as given.
     */
    override suspend fun submitRegisterUser(userId: String, ukey: String): UserEntity =
        session.call("submitRegisterUser", true, arrayOf("user_id" to userId, "ukey" to ukey))

    override suspend fun forgotPassword(email: String): UserEntity =
        session.call("forgotPassword", true, arrayOf("email" to email))

    /**
     * Also uses user_id; the token and the new password travel in the same call.
     */
    override suspend fun restorePassword(userId: String, token: String, password: String): UserEntity =
        session.call("restorePassword", true, arrayOf("user_id" to userId, "token" to token, "password" to password))

    override suspend fun getUser(id: Int): UserEntity =
        session.call("getUser", false, arrayOf("id" to id))

    /**
     * Every profile field is nullable and is sent as a pair even when null, so a null does not
     * drop the field from the array. removeImage is always present, and image goes as the fifth
     * argument.
     */
    override suspend fun updateUser(
        isPrivate: Boolean?, name: String?, surname: String?, nickname: String?, email: String?, password: String?,
        removeImage: Boolean, image: InputStream?,
    ): UserEntity = session.call(
        "updateUser", true,
        arrayOf(
            "isPrivate" to isPrivate, "name" to name, "surname" to surname, "nickname" to nickname,
            "email" to email, "password" to password, "removeImage" to removeImage,
        ),
        image
    )

    /**
     * One setting per call: its name and a Boolean value.
     */
    override suspend fun setUserSettings(setting: String, value: Boolean): UserEntity =
        session.call("setUserSettings", true, arrayOf("setting" to setting, "value" to value))

    /**
     * source and type are required; the other five values are nullable, and all of them go out as
     * pairs.
     */
    override suspend fun getExternalUser(
        source: String, type: String, token: String?, secret: String?, userId: String?, email: String?, password: String?,
    ): UserEntity = session.call(
        "getExternalUser", true,
        arrayOf(
            "source" to source, "type" to type, "token" to token, "secret" to secret, "userId" to userId,
            "email" to email, "password" to password,
        )
    )

    override suspend fun disconnectExternalUser(type: String): UserEntity =
        session.call("disconnectExternalUser", true, arrayOf("type" to type))

    /**
     * lists is sent as one pair holding the whole list; exportVotes and importVotes are separate
     * flags.
     */
    override suspend fun importVotes(
        type: String, login: String?, exportVotes: Boolean, importVotes: Boolean, lists: List<String>,
    ): ExternalUserEntity = session.call(
        "importVotes", true,
        arrayOf("type" to type, "login" to login, "exportVotes" to exportVotes, "importVotes" to importVotes, "lists" to lists)
    )

    override suspend fun findFriends(
        type: String?, email: String?, token: String?, secret: String?, userId: String?,
    ): ExternalUserListEntity = session.call(
        "findFriends", true,
        arrayOf("type" to type, "email" to email, "token" to token, "secret" to secret, "userId" to userId)
    )

    /**
     * contacts is a single String, passed unchanged with no splitting here.
     */
    override suspend fun findFriendsInContacts(contacts: String): ExternalUserListEntity =
        session.call("findFriendsInContacts", true, arrayOf("contacts" to contacts))

    /**
     * follow and unfollow both send a single id pair and both answer with a UserEntity.
     */
    override suspend fun follow(id: Int): UserEntity = session.call("follow", true, arrayOf("id" to id))

    override suspend fun unfollow(id: Int): UserEntity = session.call("unfollow", true, arrayOf("id" to id))

    /**
     * The server method is named list. It is a read, and query may be null.
     */
    override suspend fun list(type: String, userId: Int, query: String?, page: Int): UserListEntity =
        session.call("list", false, arrayOf("type" to type, "userId" to userId, "query" to query, "page" to page))

    override suspend fun getBadgeList(userId: Int): BadgeListEntity =
        session.call("getBadgeList", false, arrayOf("userId" to userId))

    override suspend fun getFriendVoteList(id: Int): FriendVoteListEntity =
        session.call("getFriendVoteList", false, arrayOf("id" to id))

    /**
     * A read, with the flag false, even though markSeen is sent with it.
     */
    override suspend fun getNotificationList(markSeen: Boolean): NotificationListEntity =
        session.call("getNotificationList", false, arrayOf("markSeen" to markSeen))

    /**
     * id is nullable, so a call can carry a status with no id.
     */
    override suspend fun setNotificationStatus(id: Int?, status: String): NotificationListEntity =
        session.call("setNotificationStatus", true, arrayOf("id" to id, "status" to status))

    /**
     * ids is a nullable list of any values, sent as one pair; ownerId, page and pageSize are
     * always present.
     */
    override suspend fun getDirectoryList(
        ownerId: Int, ids: List<Any?>?, type: String?, page: Int, pageSize: Int,
    ): UserDirectoryListEntity = session.call(
        "getDirectoryList", false,
        arrayOf("ownerId" to ownerId, "ids" to ids, "type" to type, "page" to page, "pageSize" to pageSize)
    )

    /**
     * title is sent under name and isPrivate under private, so the Kotlin names never appear in
     * the request.
     */
    override suspend fun createDirectory(type: String, title: String, isPrivate: Boolean, autoDelete: Boolean): UserDirectoryEntity =
        session.call(
            "createDirectory", true,
            arrayOf("type" to type, "name" to title, "private" to isPrivate, "autoDelete" to autoDelete)
        )

    /**
     * Uses the same renaming as createDirectory. Every field besides id is nullable, and so is the
     * return type, so callers must handle getting no directory back.
     */
    override suspend fun updateDirectory(
        id: String, delete: Boolean?, title: String?, isPrivate: Boolean?, autoDelete: Boolean?,
    ): UserDirectoryEntity? = session.call(
        "updateDirectory", true,
        arrayOf("id" to id, "delete" to delete, "name" to title, "private" to isPrivate, "autoDelete" to autoDelete)
    )

    /**
     * The directory id is a String, while objectId is an Int.
     */
    override suspend fun addObjectToDirectory(objectId: Int, id: String): UserDirectoryEntity =
        session.call("addObjectToDirectory", true, arrayOf("objectId" to objectId, "id" to id))

    override suspend fun removeObjectFromDirectory(objectId: Int, id: String): UserDirectoryEntity =
        session.call("removeObjectFromDirectory", true, arrayOf("objectId" to objectId, "id" to id))

    /**
     * position is passed as given, with no range check here.
     */
    override suspend fun moveObjectInDirectory(id: String, objectId: Int, position: Int): UserDirectoryEntity =
        session.call("moveObjectInDirectory", true, arrayOf("id" to id, "objectId" to objectId, "position" to position))

    /**
     * episodes and season are both nullable; id and checked are the only values always present.
     */
    override suspend fun checkEpisodes(id: Int, episodes: List<Int>?, season: Int?, checked: Boolean): CheckEpisodesResultEntity =
        session.call(
            "checkEpisodes", true,
            arrayOf("id" to id, "episodes" to episodes, "season" to season, "checked" to checked)
        )

    override suspend fun updateSeriesSubscription(id: Int, subscribe: Boolean): UserSeriesDataEntity =
        session.call("updateSeriesSubscription", true, arrayOf("id" to id, "subscribe" to subscribe))

    /**
     * The answer is typed Any, and text may be null.
     */
    override suspend fun updateNote(id: Int, text: String?, type: String?): Any =
        session.call("updateNote", true, arrayOf("id" to id, "text" to text, "type" to type))

    override suspend fun setLike(like: Boolean, id: Int, type: String?): LikeEntity =
        session.call("setLike", true, arrayOf("like" to like, "id" to id, "type" to type))

    // The server answers with the deleted event, handed on as the app's StatusEvent (EventListViewModel's
    // use case casts the answer to it).
    override suspend fun deleteEvent(id: Int): Any = mapEventList(
        EventListEntity(list = listOf(session.call<StatusEventEntity>("deleteEvent", true, arrayOf("id" to id))))
    ).items.single()

    /**
     * Returns Any; unlike deleteEvent, the answer is handed back untouched.
     */
    override suspend fun reportEvent(id: Int): Any = session.call("reportEvent", true, arrayOf("id" to id))
}
