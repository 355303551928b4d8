/*
 * Moves an object in the view model's directory, sending toPosition - itemCount + 1; for example,
 * 10 and 5 give 6.
 */
package app.viewmodel

import app.api.RemoteDataSource
import viewmodels.MovieListViewModel

internal suspend inline fun RemoteDataSource.move(viewModel: MovieListViewModel, objectId: Int, toPosition: Int, itemCount: Int) =
    moveObjectInDirectory(viewModel.listId, objectId, toPosition - itemCount + 1)
