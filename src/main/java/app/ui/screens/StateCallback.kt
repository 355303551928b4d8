/*
 * One-argument callback picked by kind. Kind 0 passes UpdateSettingBlock with the Boolean and
 * androidx.lifecycle.a1_2.a(listener) to yq.f_2.c, and kind 1 copies the visited node's C into
 * target's B and returns false. Other kinds only check that the argument is an Int and return
 * target.
 */
package app.ui.screens

import app.viewmodel2.SettingsViewModel

class StateCallback(
    val kind: Int,
    val target: Any?
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val listener = target as SettingsViewModel
                yq.f_2.c(androidx.lifecycle.a1_2.a(listener), null, null, UpdateSettingBlock(listener, p1 as Boolean, null), 3)
                return Unit
            }
            1 -> {
                run {
                    val obj = target as i0.l1_2
                    val it = p1 as w2.k2_2
                    obj.B = (it as i0.l1_2).C
                }
                return false
            }
            else -> {
                p1 as Int
                return target
            }
        }
    }
}
