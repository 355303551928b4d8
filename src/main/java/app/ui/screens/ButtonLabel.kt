package app.ui.screens

import app.wrappers.ad_2
import app.wrappers.bd_2
import app.wrappers.yc_2
import com.cytavio.kinoriumapp.R

class ButtonLabel(
    val labelRes: Int,
    val enabled: Boolean,
): (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as i0.g3_2
        val composer = p2 as i1.p_2
        val changed = p3 as Int
        // 0x11 keeps bit 0 and bit 4. A value of 16 sends the call to x() without drawing text.
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            val text = androidx.lifecycle.g1_2.i(labelRes, composer)
            val textStyle: h3.z2_2 = (composer.s(bd_2.b) as ad_2).i
            // The colour is white90 when enabled and white50 otherwise; the style comes from the
            // ad_2 read through bd_2.b.
            yc_2.b(
                text, null,
                c3.a_2.a(if (enabled) R.color.white90 else R.color.white50, composer),
                0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, textStyle, composer, 0, 0, 65530
            )
        } else {
            composer.x()
        }
        return Unit
    }
}
