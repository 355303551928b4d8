package app.editprofile

import androidx.compose.runtime.MutableState

import profile.ProfileFormState

class ValueForwarder(
    private val stateHolder: MutableState<ProfileFormState>,
    private val callback: (String) -> Unit,
) : (b2.g0_2) -> Unit {
    /**
     * Passes the current login to callback only when it.e() returns true.
     */
    override fun invoke(it: b2.g0_2) {
        if (it.e()) {
            stateHolder.value.login
                .run(callback)
        }
    }
}
