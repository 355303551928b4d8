package app.viewmodel

import api.UserApi

/**
 * Sends the id read from user.value when the call starts.
 */
internal suspend inline fun UserApi.unfollowUser(viewModel: UserViewModel) = unfollow(viewModel.user.value.id)
