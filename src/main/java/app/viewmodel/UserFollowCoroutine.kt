/*
 * Follows the user whose id is in the view model's user state at the time of the call.
 */
package app.viewmodel

import app.api.RemoteDataSource

internal suspend inline fun RemoteDataSource.followUser(viewModel: UserViewModel) = follow(viewModel.user.value.id)
