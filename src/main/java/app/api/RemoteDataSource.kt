/*
 * Declares the suspending user-account requests behind one interface. It covers session and
 * registration, profile and settings, linked outside accounts, following, notifications,
 * directories, episode marks, notes, likes and event moderation. Each call returns its parsed
 * entity directly and must be called from a coroutine. Many account calls return a UserEntity,
 * while the directory calls return directory entities.
 */
package app.api

import com.cytavio.api.cytavio.entities.BadgeListEntity
import com.cytavio.api.cytavio.entities.CheckEpisodesResultEntity
import com.cytavio.api.cytavio.entities.ExternalUserEntity
import com.cytavio.api.cytavio.entities.ExternalUserListEntity
import com.cytavio.api.cytavio.entities.FriendVoteListEntity
import com.cytavio.api.cytavio.entities.LikeEntity
import com.cytavio.api.cytavio.entities.NotificationListEntity
import com.cytavio.api.cytavio.entities.UserDirectoryEntity
import com.cytavio.api.cytavio.entities.UserDirectoryListEntity
import com.cytavio.api.cytavio.entities.UserEntity
import com.cytavio.api.cytavio.entities.UserListEntity
import com.cytavio.api.cytavio.entities.UserSeriesDataEntity
import java.io.InputStream

/**
 * The user calls of the server (session, profile, friends, notifications, lists, episodes, notes);
 * implemented by com.cytavio.api.cytavio.repository.UserRepository.
 */
interface RemoteDataSource {
    /**
     * login and password are both nullable in the signature.
     */
    suspend fun loginUser(login: String?, password: String?): UserEntity

    suspend fun logout(): Any

    /**
     * photo may be null, so registration can be sent without a picture stream.
     */
    suspend fun registerUser(name: String, surname: String, email: String, password: String, photo: InputStream?): UserEntity

    suspend fun submitRegisterUser(userId: String, ukey: String): UserEntity

    suspend fun forgotPassword(email: String): UserEntity

    suspend fun restorePassword(userId: String, token: String, password: String): UserEntity

    suspend fun getUser(id: Int): UserEntity

    /**
     * removeImage is required and image is a separate nullable stream, so a call can drop the
     * picture, send a new one or leave it; the other profile fields are nullable and may each be
     * left out.
     */
    suspend fun updateUser(
        isPrivate: Boolean?, name: String?, surname: String?, nickname: String?, email: String?, password: String?,
        removeImage: Boolean, image: InputStream?,
    ): UserEntity

    suspend fun setUserSettings(setting: String, value: Boolean): UserEntity

    /**
     * Only source and type are non-null; token, secret, userId, email and password are all
     * optional in the signature.
     */
    suspend fun getExternalUser(
        source: String, type: String, token: String?, secret: String?, userId: String?, email: String?, password: String?,
    ): UserEntity

    suspend fun disconnectExternalUser(type: String): UserEntity

    /**
     * exportVotes and importVotes are independent flags, and lists is a non-null list of strings.
     */
    suspend fun importVotes(type: String, login: String?, exportVotes: Boolean, importVotes: Boolean, lists: List<String>): ExternalUserEntity

    suspend fun findFriends(type: String?, email: String?, token: String?, secret: String?, userId: String?): ExternalUserListEntity

    suspend fun findFriendsInContacts(contacts: String): ExternalUserListEntity

    suspend fun follow(id: Int): UserEntity

    suspend fun unfollow(id: Int): UserEntity

    /**
     * query may be null; paging is by page number.
     */
    suspend fun list(type: String, userId: Int, query: String?, page: Int): UserListEntity

    suspend fun getBadgeList(userId: Int): BadgeListEntity

    suspend fun getFriendVoteList(id: Int): FriendVoteListEntity

    suspend fun getNotificationList(markSeen: Boolean): NotificationListEntity

    /**
     * id is nullable, so the call is typed to allow a status without naming one notification.
     */
    suspend fun setNotificationStatus(id: Int?, status: String): NotificationListEntity

    /**
     * ids is a nullable list of untyped values, and pageSize is set by the caller.
     */
    suspend fun getDirectoryList(ownerId: Int, ids: List<Any?>?, type: String?, page: Int, pageSize: Int): UserDirectoryListEntity

    suspend fun createDirectory(type: String, title: String, isPrivate: Boolean, autoDelete: Boolean): UserDirectoryEntity

    /** delete: remove the directory; the other values, where not null, replace the directory's. */
    suspend fun updateDirectory(id: String, delete: Boolean?, title: String?, isPrivate: Boolean?, autoDelete: Boolean?): UserDirectoryEntity?

    suspend fun addObjectToDirectory(objectId: Int, id: String): UserDirectoryEntity

    /**
     * Directories are addressed by a String id, while the object inside them has an Int id.
     */
    suspend fun removeObjectFromDirectory(objectId: Int, id: String): UserDirectoryEntity

    suspend fun moveObjectInDirectory(id: String, objectId: Int, position: Int): UserDirectoryEntity

    /**
     * episodes and season are both nullable, and checked gives the mark to apply.
     */
    suspend fun checkEpisodes(id: Int, episodes: List<Int>?, season: Int?, checked: Boolean): CheckEpisodesResultEntity

    suspend fun updateSeriesSubscription(id: Int, subscribe: Boolean): UserSeriesDataEntity

    suspend fun updateNote(id: Int, text: String?, type: String?): Any

    suspend fun setLike(like: Boolean, id: Int, type: String?): LikeEntity

    /**
     * deleteEvent and reportEvent return Any, so callers get no typed reply to read.
     */
    suspend fun deleteEvent(id: Int): Any

    suspend fun reportEvent(id: Int): Any
}
