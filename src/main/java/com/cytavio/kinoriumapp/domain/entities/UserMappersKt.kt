package com.cytavio.kinoriumapp.domain.entities

import model.User

/**
 * Field names differ between models: nickname maps to fullName, screenName to nickname, secondName
 * to lastName.
 */
fun User.toBaseUser(): BaseUser = BaseUser(
    id = userId,
    firstName = firstName,
    lastName = secondName,
    fullName = nickname,
    nickname = screenName,
    avatar = image,
    followingCount = friendCount,
    followersCount = followerCount,
    commonCount = similarCount,
    itemsCount = totalStatusCount,
    following = isFriend,
    follower = isFollower,
    closed = isPrivate,
    proximityCount = similarityCount,
    proximityPercentage = similarityPercent,
    followingCommonCount = mutualFriendCount,
)
