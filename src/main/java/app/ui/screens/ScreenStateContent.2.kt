package app.ui.screens

import app.auth2.RegistrationViewModel
import java.io.InputStream
import kotlin.jvm.internal.FunctionReferenceImpl

class ScreenStateContent(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (InputStream?) -> Unit {
    /**
     * A null stream marks the image as removed; a non-null stream sets the new image and clears
     * that flag.
     */
    override fun invoke(stream: InputStream?) {
        (receiver as RegistrationViewModel).update(imageStream = stream, isImageRemoved = stream == null)
    }
}
