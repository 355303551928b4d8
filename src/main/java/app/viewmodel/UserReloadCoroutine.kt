/*
 * Fetches the current user again by id through userLoader and stores the result only when data
 * comes back.
 */
package app.viewmodel

internal suspend inline fun UserViewModel.reloadUser() {

    val message = userLoader.getResult {
        it.getUser(user.value.id)
    }

    val result = message.data

    // When no data comes back, the previous user value stays in place.
    if (result != null) {
        user.value = result
    }
}
