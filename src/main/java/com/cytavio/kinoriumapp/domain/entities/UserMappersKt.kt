package com.cytavio.kinoriumapp.domain.entities

import app.model.User

/**
 * Copies the user's fields into the parcelable snapshot, field for field.
 */
fun User.toBaseUser(): BaseUser = BaseUser(
    id = id,
    firstName = firstName,
    secondName = secondName,
    nickname = nickname,
    screenName = screenName,
    image = image,
    friendCount = friendCount,
    followerCount = followerCount,
    similarCount = similarCount,
    totalStatusCount = totalStatusCount,
    isFriend = isFriend,
    isFollower = isFollower,
    isPrivate = isPrivate,
    similarityCount = similarityCount,
    similarityPercent = similarityPercent,
    mutualFriendCount = mutualFriendCount,
)
