package app.viewmodel

import api.UserApi

/**
 * Sends the id read from user.value when the call starts.
 */
internal suspend inline fun UserApi.followUser(viewModel: UserViewModel) = follow(viewModel.user.value.id)
