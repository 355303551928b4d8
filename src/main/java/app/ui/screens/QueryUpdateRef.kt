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
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Unit {
    /**
     * receiver must be a RegistrationViewModel; only the text field is updated.
     */
    override fun invoke(p0: String) {
        (receiver as RegistrationViewModel).update(text = p0)
    }
}
