package app.viewmodel

internal suspend inline fun UserViewModel.reloadUser() {

    val message = userUseCase.execute {
        getUser(user.value.id)
    }

    val result = message.data

    // When data is null, the previously loaded user stays in place.
    if (result != null) {
        user.value = result
    }
}
