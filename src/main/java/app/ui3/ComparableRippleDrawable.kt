package app.ui3

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import drawables.ComparableDrawable
import drawables.DrawableWrapper

class ComparableRippleDrawable(
    private val tint: ColorStateList?,
    private val background: Drawable?,
    private val mask: ShapeDrawable?
) : DrawableWrapper() {

    init {
        // A null tint throws here.
        RippleDrawable(tint!!, background, mask).also { drawable ->
            require(drawable !is ComparableDrawable) { "drawable is already a ComparableDrawable" }
            // Detaches the previous drawable so it no longer invalidates this wrapper.
            wrapped?.callback = null // Clear callback from existing wrapped drawable.
            wrapped = drawable
            drawable.callback = this
        }
    }

    /**
     * Equivalence compares the constructor arguments, not the ripple's current drawing state.
     */
    override fun isEquivalentTo(other: ComparableDrawable?): Boolean =
        other is ComparableRippleDrawable &&
                tint == other.tint &&
                background == other.background &&
                mask == other.mask
}
