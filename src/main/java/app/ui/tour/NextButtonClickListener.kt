/*
 * Moves the onboarding pager forward one page per tap; on the last slide it instead slides the
 * tour view down by its own height over 250 ms, and TourEndAnimatorListener finishes the tour.
 */
package app.ui.tour

import android.view.View
import android.widget.Button

internal class NextButtonClickListener(private val button: Button, private val tourView: OnboardingView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (tourView.viewPager.currentItem < tourView.introSlides.size - 1) {
            tourView.viewPager.setCurrentItem(tourView.viewPager.currentItem + 1, true)
        } else {
            tourView.animate().setDuration(250L).translationYBy(tourView.height.toFloat()).also {
                it.setListener(TourEndAnimatorListener(button, tourView))
            }
        }
    }
}
