/*
 * Keeps the onboarding controls in step with the pager. While a page scrolls, it shifts the
 * background horizontally for parallax. When a page is selected, it updates the indicator dots and
 * switches the button between an outlined Next style and a rounded Got it style on the last slide.
 */
package app.ui.tour

import android.graphics.drawable.GradientDrawable
import androidx.viewpager2.widget.ViewPager2
import app.extension.createRoundedDrawable
import app.extension.dpToPx
import com.cytavio.kinoriumapp.R
import kotlin.math.min

internal class TourPageChangeListener(private val tourView: OnboardingView) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Moves the background along with the pages for a parallax effect
        val parallaxDistance = tourView.pageCenters?.get(0)?.minus(tourView.roboCenters[position])
            ?.minus(tourView.pageOffsets[position].times(positionOffsetPixels)) ?: return
        // Only negative distances move the background: d = -40 scrolls to x 40, while d = 15 keeps
        // x at 0.
        tourView.scrollBackground.scrollTo(-min(0, parallaxDistance.toInt()), 0)
    }

    override fun onPageSelected(position: Int) {
        tourView.tourIndicator.setActiveIndicator(position)
        if (position < tourView.introSlides.size - 1) {
            tourView.button.setText(R.string.intro_button_next)
            tourView.button.background = GradientDrawable().apply {
                setStroke(dpToPx(1, tourView.context), tourView.context.getColor(R.color.blueStatusColor))
                cornerRadius = dpToPx(5, tourView.context).toFloat()
            }
        } else {
            tourView.button.setText(R.string.got_it)
            tourView.button.background =
                tourView.context.createRoundedDrawable(
                    color = null,
                    strokeColor = null,
                    cornerRadius = 5f
                )
        }
    }
}
