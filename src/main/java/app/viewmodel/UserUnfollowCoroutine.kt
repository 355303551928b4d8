/*
 * Unfollows the user whose id is in the view model's user state at the time of the call.
 */
package app.viewmodel

import app.api.RemoteDataSource

internal suspend inline fun RemoteDataSource.unfollowUser(viewModel: UserViewModel) = unfollow(viewModel.user.value.id)
