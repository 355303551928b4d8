/*
 * Form states and errors for the auth screen. Ready, Idle and Valid carry nothing. Each error
 * carries an optional message. GenericError prints as "Error(message=...)" rather than under its
 * own class name.
 */
package app.auth2

sealed class AuthFormItem {
    object Ready : AuthFormItem()
    object Idle : AuthFormItem()
    object Valid : AuthFormItem()

    data class WrongEmail(val message: String? = null) : AuthFormItem()
    data class WrongPassword(val message: String? = null) : AuthFormItem()
    /**
     * UnconfirmedEmail and GenericError have no default, so callers must pass a message, even if
     * it is null.
     */
    data class UnconfirmedEmail(val message: String?) : AuthFormItem()
    data class WrongName(val message: String? = null) : AuthFormItem()
    data class WrongSurname(val message: String? = null) : AuthFormItem()
    data class WrongNickname(val message: String? = null) : AuthFormItem()
    data class GenericError(val message: String?) : AuthFormItem() {
        override fun toString() = "Error(message=$message)"
    }
}
