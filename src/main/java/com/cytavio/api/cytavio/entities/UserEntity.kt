/*
 * Models a user record that Moshi decodes from JSON with a generated adapter. The same object also
 * serves as a search result and as search user data through SearchResultEntity and
 * SearchUserDataValue. Each @Json annotation maps a server key onto a clearer Kotlin property
 * name. Nested entity types carry counters, external accounts, social networks, favorite lists and
 * pro data.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.cytavio.api.cytavio.adapters.ToString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserEntity (
    @Json(name = "cnt_common_following")       val mutualFriendCount: Int = 0,
    @Json(name = "counters")                   val counters: UserStatusCountersEntity? = null,
    @Json(name = "external_user")              val external: Map<String, ExternalUserEntity> = emptyMap(),
    @Json(name = "external_type")              val externalType: String = "",
    @Json(name = "external_name")              val externalName: String = "",
    @Json(name = "follower")                   val followerCount: Int = 0,
    @Json(name = "following")                  val friendCount: Int = 0,
    @ToString @Json(name = "image")            val imageUrl: String = "",
    @ToBoolean                                 val is_followed_by_me: Boolean = false,
    @ToBoolean                                 val is_my_follower: Boolean = false,
    @Json(name = "name")                       val firstName: String? = null,
    @Json(name = "num_up")                     val similarityCount: Int = 0,
    @Json(name = "proximity")                  val similarityPercent: Int = 0,
    @Json(name = "social")                     val socialNetworks: List<SocialNetworkEntity> = emptyList(),
    @Json(name = "surname")                    val secondName: String? = null,
    @Json(name = "ulist")                      val favoriteLists: Map<String, FilteredMovieListEntity> = emptyMap(),
    @Json(name = "user_id")                    val id: Int = 0,
                                               val email: String? = null,
                                               val nickname: String? = null,
    @ToBoolean                                 val isPrivate: Boolean = false,
                                               val notificationSettings: Map<String, List<String>>? = emptyMap(),
                                               val pro: UserProEntity? = null,
                                               val screenName: String? = null,
                                               val settings: Map<String, String> = emptyMap(),
    override val mixtype: String? = null
) : SearchResultEntity, SearchUserDataValue {
    // The check is true only when mixtype is exactly "user". Because mixtype defaults to null, a
    // record decoded without that key fails the check.
    override val mixtypeIsCorrect get() = mixtype == "user"
}
