/*
 * One-argument callback picked by kind: 0 saves a Boolean as the ANONYMOUS_EVENTS setting, and 1
 * copies target's C into the visited node's B. Kind 2 writes a u2.x_2 into a state holder, and any
 * other kind returns x0.g_2 built on target.
 */
package app.ui.screens

import common.SettingKey
import app.compose2.w3_2
import app.viewmodel2.SettingsViewModel

class MixedCallback(
    val kind: Int,
    val target: Any?
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                run {
                    val listener = target as SettingsViewModel
                    listener.updateSetting(SettingKey.ANONYMOUS_EVENTS, p1 as Boolean)
                }
                Unit
            }
            1 -> {
                run {
                    val obj = target as i0.l1_2
                    val it = p1 as w2.k2_2

                    it as i0.l1_2
                    val insets: w3_2 = obj.C
                    // B is written and P1() is called only when the value differs, so an equal
                    // value causes no P1 call.
                    if (it.B != insets) {
                        it.B = insets
                        it.P1()
                    }
                }
                // Returned for each node visited, whether or not B changed.
                w2.j2_2.SkipSubtreeAndContinueTraversal
            }
            2 -> {
                val state = target as i1.w1_2<u2.x_2>
                state.value = p1 as u2.x_2
                Unit
            }
            else -> {
                val owner = target as x0.c_2
                p1 as i1.w0_2
                x0.g_2(owner)
            }
        }
    }
}
