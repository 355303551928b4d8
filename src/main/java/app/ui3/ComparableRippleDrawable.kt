/*
 * Wraps a RippleDrawable built from a tint, background and mask so Litho can compare instances by
 * those three inputs.
 */
package app.ui3

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import com.facebook.litho.drawable.ComparableDrawable
import com.facebook.litho.drawable.ComparableDrawableWrapper

class ComparableRippleDrawable(
    private val tint: ColorStateList?,
    private val background: Drawable?,
    private val mask: ShapeDrawable?
) : ComparableDrawableWrapper(
    // A null tint throws here. The wrapper becomes the ripple's callback.
    RippleDrawable(tint!!, background, mask)
) {

    /**
     * Each input is compared with its own equals, so two separately created drawables count as
     * different unless their class overrides equals; both nulls count as equal.
     */
    override fun isEquivalentTo(other: ComparableDrawable): Boolean =
        other is ComparableRippleDrawable &&
                tint == other.tint &&
                background == other.background &&
                mask == other.mask
}
