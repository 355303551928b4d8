package app.auth2

data class AuthFormState(
    val authFormProgress: List<AuthFormItem>,
) {
    /**
     * UnconfirmedEmail and GenericError do not count, so those server errors leave hasErrors
     * false.
     */
    val hasErrors = authFormProgress.any {
        it is AuthFormItem.WrongName
                || it is AuthFormItem.WrongSurname
                || it is AuthFormItem.WrongNickname
                || it is AuthFormItem.WrongEmail
                || it is AuthFormItem.WrongPassword
    }
    val hasReady = authFormProgress.any { it is AuthFormItem.Ready }
    // Valid stands alone in the list from a submit that passed the form's rules until the server
    // answers, and after a success: the registration form is covered meanwhile.
    val showOverlay = authFormProgress.any { it is AuthFormItem.Valid }
    /**
     * The first item of each kind, or null if absent. Computed once because the list never
     * changes.
     */
    val wrongName = authFormProgress.filterIsInstance<AuthFormItem.WrongName>().firstOrNull()
    val wrongSurname = authFormProgress.filterIsInstance<AuthFormItem.WrongSurname>().firstOrNull()
    val wrongNickname = authFormProgress.filterIsInstance<AuthFormItem.WrongNickname>().firstOrNull()
    val wrongEmail = authFormProgress.filterIsInstance<AuthFormItem.WrongEmail>().firstOrNull()
    val wrongPassword = authFormProgress.filterIsInstance<AuthFormItem.WrongPassword>().firstOrNull()
}
