package app.ui.screens

import app.auth2.RegistrationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class QueryUpdateRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Any? {
    /**
     * receiver must be a RegistrationViewModel; only the first name is updated (the reference
     * hands its String to update's first parameter).
     */
    override fun invoke(p0: String) {
        (receiver as RegistrationViewModel).update(firstName = p0)
    }
}
