/*
 * Draws a centred row of page dots, one per page, with the active dot fully opaque and the others
 * at 25% alpha. pageCount and activeIndex must be set before the view is attached, because the
 * dots are created in onAttachedToWindow. After that, setActiveIndicator only changes each dot's
 * alpha.
 */
package app.ui.tour

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import app.extension.dpToPx
import com.cytavio.kinoriumapp.R

internal class TourIndicatorView(context: Context) : LinearLayout(context) {
    var pageCount = 0
    var activeIndex = 0
    /**
     * Only filled on attach, so calling setActiveIndicator before the view is attached throws
     * because this lateinit is still unset.
     */
    private lateinit var indicators: ArrayList<ImageView>
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params =
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL
        params.setMargins(0, dpToPx(20, context), 0, dpToPx(20, context))
        layoutParams = params
        indicators = ArrayList(pageCount)
        repeat(pageCount) { index ->
            ImageView(context).also {
                it.setImageResource(R.drawable.tour_indicator)
                if (index != activeIndex) it.alpha = 0.25f
                addView(it)
                // Spacers go only between dots; for example, 3 pages give dot, space, dot, space,
                // dot.
                if (index != pageCount - 1) {
                    addView(
                        Space(context).apply { layoutParams = ViewGroup.LayoutParams(dpToPx(14, context), MATCH_PARENT) }
                    )
                }
                indicators.add(it)
            }
        }
    }

    fun setActiveIndicator(position: Int) {
        activeIndex = position
        indicators.forEachIndexed { index, imageView ->
            imageView.alpha = if (index == activeIndex) 1f else 0.25f
        }
    }
}
