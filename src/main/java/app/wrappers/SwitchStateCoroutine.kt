/*
 * A suspending block that turns the swipe state's current value into a stream through
 * ImageCaptureSupplier1 kind 0 and handles each Boolean it emits.
 */
package app.wrappers

import app.wrappers.ma_2
import app.wrappers.q_2

/** Follows the swipe state's value and reports changes that differ from the checked state. */
class SwitchStateCoroutine1(
    private val enabledState: q_2<Boolean>,
    private val checkedState: i1.w1_2<Boolean>,
    private val onChangeState: i1.w1_2<((Boolean) -> Unit)?>,
    private val valueState: i1.w1_2<Boolean>
) : suspend (yq.h0_2) -> Unit {
    override suspend fun invoke(scope: yq.h0_2) {
        val values = androidx.lifecycle.f1_2.p(ImageCaptureSupplier1(0, enabledState))
        br.h_2.e(values) { result: Boolean ->
            ma_2.a
            // A value equal to the checked state is ignored; otherwise the listener, if set,
            // receives it and valueState is flipped.
            if (checkedState.value != result) {
                onChangeState.value?.invoke(result)
                valueState.value = !valueState.value
            }
        }
    }
}
