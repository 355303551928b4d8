/*
 * Carries a range seek bar's progress, bounds, step count and two animation fractions through view
 * state saving. writeToParcel appends the six values after the superclass state. CREATOR lets the
 * superclass constructor consume its part first and then reads the fields in the same order.
 */
package app.rangeslider

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SeekBarSavedState : View.BaseSavedState {
    var progress = 0f
    var minValue = 0f
    var maxValue = 0f
    var steps = 0
    var animationFraction = 0f
    var visibleFraction = 0f

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeFloat(progress)
        out.writeFloat(minValue)
        out.writeFloat(maxValue)
        out.writeInt(steps)
        out.writeFloat(animationFraction)
        out.writeFloat(visibleFraction)
    }

    constructor(superState: Parcelable) : super(superState)

    /**
     * Reads only the base state; the six fields are filled in afterwards by CREATOR.
     */
    constructor(source: Parcel) : super(source)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeekBarSavedState> = object : Parcelable.Creator<SeekBarSavedState> {
            // The read order must match writeToParcel exactly: float, float, float, int, float,
            // float. Reordering either side shifts every later field.
            override fun createFromParcel(source: Parcel) = SeekBarSavedState(source).apply {
                progress = source.readFloat()
                minValue = source.readFloat()
                maxValue = source.readFloat()
                steps = source.readInt()
                animationFraction = source.readFloat()
                visibleFraction = source.readFloat()
            }

            override fun newArray(size: Int) = arrayOfNulls<SeekBarSavedState>(size)
        }
    }
}
