package app.rangeslider

import android.animation.ValueAnimator

class RangeAnimatorListener(@JvmField val state: SeekBarThumb):ValueAnimator.AnimatorUpdateListener {
    /**
     * Notifies the occurrence of another frame of the animation.
     *
     * @param animation The animation being updated.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must yield Float values or this cast throws; invalidate redraws with the
        // new value.
        state.animationValue = animation.animatedValue as Float
        state.seekBar.invalidate()
    }
}
