/*
 * A supplier whose kind picks the value it produces. Kind 0 wraps a predicate with p2_2.Closed,
 * and kind 1 returns the text of a component tree's b0. Kind 2 reports the activity as fully
 * drawn, and any other kind converts a drawable resource into a Bitmap.
 */
package app.wrappers

import android.graphics.Bitmap
import app.wrappers.o2_2
import app.wrappers.p2_2
import com.facebook.litho.ComponentTree

/** Shared supplier; [kind] selects which value is produced from [target]. */
class ValueSupplier1(val kind: Int, val target: Any?) : () -> Any {

    /**
     * This constructor is shorthand for kind 0, where the target is the predicate later passed to
     * o2_2.
     */
    constructor(target: Function1<*, *>) : this(0, target) {
        p2_2.Closed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        when (kind) {
            0 -> return o2_2(p2_2.Closed, target as (p2_2) -> Boolean)
            1 -> return (target as ComponentTree).b0.toString()
            2 -> {
                val activity = target as d.l_2
                d.l_2.I
                activity.reportFullyDrawn()
                return Unit
            }
            else -> {
                val holder = target as uj.h_2
                val context = holder.a.context
                val bitmap: Bitmap?
                if (context != null) {
                    ri.e_2.a
                    val drawable = context.getDrawable(holder.g)
                    bitmap = if (drawable != null) ri.i_2.a(drawable) else null
                } else {
                    bitmap = null
                }
                return bitmap!!
            }
        }
    }
}
