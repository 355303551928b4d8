/*
 * Maps any receiver to User.EMPTY, ignoring the receiver entirely.
 */
package app.viewmodel

import app.model.User

internal class DefaultValueProvider : Function1<Any, User> {
    override fun invoke(receiver: Any): User {
        val value = User.EMPTY
        return value
    }
}
