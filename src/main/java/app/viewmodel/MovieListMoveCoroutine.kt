package app.viewmodel

import api.UserApi

/**
 * The target sent is toPosition - itemCount + 1, so moving to 5 with 3 items sends 3.
 */
internal suspend inline fun UserApi.move(viewModel: MovieListViewModel, fromPosition: Int, toPosition: Int, itemCount: Int) =
    moveListItem(viewModel.listId, fromPosition, toPosition - itemCount + 1)
