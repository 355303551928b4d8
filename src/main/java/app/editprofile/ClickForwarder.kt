package app.editprofile

import androidx.compose.runtime.MutableState

import profile.ProfileFormState

class ClickForwarder(
    private val stateHolder: MutableState<ProfileFormState>,
    private val callback: (String) -> Unit,
) : (b2.g0_2) -> Unit {
    /**
     * Passes the current email to callback only when it.e() returns true.
     */
    override fun invoke(it: b2.g0_2) {
        if (it.e()) {
            stateHolder.value.email
                .run(callback)
        }
    }
}
