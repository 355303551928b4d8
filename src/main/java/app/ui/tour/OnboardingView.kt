/*
 * Builds an onboarding screen when the view is attached: a horizontally scrollable background
 * image lies under a vertical column holding a slide pager, a button and a page indicator. The
 * background image and its scale depend on the device's maximum texture size. On the first
 * pre-draw, fixed positions along the background are converted to pixels at the view's height and
 * paired with the pages' centers, giving per-page ratios in pageOffsets and the starting scroll.
 * All lateinit fields are set only in onAttachedToWindow, so reading them earlier throws.
 */
package app.ui.tour

import android.content.Context
import android.graphics.Matrix
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.doOnPreDraw
import androidx.viewpager2.widget.ViewPager2
import app.extension.createButtonColorStateList
import app.extension.dpToPx
import app.extension.getMaxTextureSize
import app.extension.resolveThemeAttr
import com.cytavio.kinoriumapp.R

class OnboardingView(context: Context) : FrameLayout(context) {
    lateinit var scrollBackground: HorizontalScrollView
    lateinit var viewPager: ViewPager2
    lateinit var button: Button
    internal lateinit var tourIndicator: TourIndicatorView

    /**
     * Pixel x-positions on the background, one per slide, computed at the measured height; six
     * entries, as many as introSlides.
     */
    lateinit var roboCenters: List<Float>
    /**
     * Null until the first layout; the page listener skips the parallax until then.
     */
    var pageCenters: List<Float>? = null

    /**
     * Per-page ratio of background gap to page gap between neighbouring centers, with a trailing 0
     * for the last page.
     */
    lateinit var pageOffsets: List<Float>

    /**
     * Drawable and text pairs in page order; the list's size also sets the indicator's page count.
     */
    val introSlides = listOf(
        R.drawable.onboarding_image_3 to R.string.intro_text_1,
        R.drawable.onboarding_image_6 to R.string.intro_text_2,
        R.drawable.onboarding_image_2 to R.string.intro_text_3,
        R.drawable.onboarding_image_1 to R.string.intro_text_4,
        R.drawable.onboarding_image_4 to R.string.intro_text_5,
        R.drawable.onboarding_image_5 to R.string.intro_text_6,
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val totalWidthTemplate = 2208f
        val totalRobotsWidth = 7501f
        var scaledWidth = totalWidthTemplate
        var isHighRes = false

        // Devices whose texture limit is below the full background width get the smaller image
        if (getMaxTextureSize(context) < totalRobotsWidth.toInt()) {
            // Shrinks the width in proportion to the texture limit; e.g. a 4096 limit gives 2208 /
            // 7501 * 4096 ≈ 1205.7.
            scaledWidth = totalWidthTemplate / totalRobotsWidth * getMaxTextureSize(context)
            isHighRes = true
        }

        // Runs once just before the first draw, after measuring, so width and height hold real
        // values; scrollBackground is assigned further down, which is fine because this block runs
        // later.
        doOnPreDraw {
            (scrollBackground.children.first() as ImageView).apply {
                imageMatrix = Matrix().apply {
                    // Uniform scale that maps scaledWidth onto the view height; e.g. height 1920
                    // with scaledWidth 2208 gives about 0.87.
                    val scale = this@OnboardingView.height.toFloat() / scaledWidth.toFloat()

                    setScale(scale, scale)
                }
            }

            roboCenters = listOf(1485, 2460, 3317, 4245, 5143, 6171)
                .map { height * it / totalWidthTemplate }
            // Page i is centered at (i + 0.5) * width, e.g. 540, 1620, 2700 for width 1080.
            pageCenters = Array(roboCenters.size) { index ->
                (index + 0.5).toFloat() * width
            }.toList()

            val roboOffsets = roboCenters.drop(1)
                .mapIndexed { index, fl -> fl - roboCenters[index] }
            val pageOffsets = pageCenters!!.drop(1)
                .mapIndexed { index, fl -> fl - pageCenters!![index] }

            // Five gap ratios plus the appended 0f give six entries; at height 2208 and width 1000
            // the first is (2460 - 1485) / 1000 = 0.975.
            this.pageOffsets = roboOffsets.zip(pageOffsets)
                .map { (roboOffset, pageOffset) -> roboOffset / pageOffset } + listOf(0f)

            val initialScroll = roboCenters.indices.map { -width * it.toFloat() }

            // Aligns the first background center with the first page center; with the numbers
            // above that is 1485 - 500 = 985 px.
            scrollBackground.scrollTo((roboCenters[0] - pageCenters!![0]).toInt(), 0)
        }

        scrollBackground = HorizontalScrollView(context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            isFillViewport = true
            isHorizontalScrollBarEnabled = false

            addView(
                ImageView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
                    // MATRIX scale type lets the imageMatrix set in the pre-draw block decide the
                    // drawn size.
                    scaleType = ImageView.ScaleType.MATRIX
                    setImageResource(
                        if (isHighRes) R.drawable.onboarding_background_4096 else R.drawable.onboarding_background
                    )
                }
            )
        }

        viewPager = ViewPager2(context).apply {
            // Weight 1 gives the pager whatever column height is left after the button and
            // indicator.
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1f)
            adapter = TourPageAdapter(introSlides)

            registerOnPageChangeCallback(TourPageChangeListener(this@OnboardingView))
        }

        button = Button(context).apply {
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // 44 dp side margins, converted to pixels for this context.
                setMargins(dpToPx(44, context), 0, dpToPx(44, context), 0)
            }

            setTextColor(
                createButtonColorStateList(
                    context,
                    resolveThemeAttr(R.attr.colorOnPrimarySurface, context),
                    R.color.white50,
                    R.color.white50
                )
            )
            textSize = 16f

            setOnClickListener(NextButtonClickListener(this, this@OnboardingView))
        }

        tourIndicator = TourIndicatorView(context).apply {
            pageCount = introSlides.size
            activeIndex = 0
        }

        // Added first, so it is drawn beneath the column.
        addView(scrollBackground)
        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL

                setOnApplyWindowInsetsListener(WindowInsetsPaddingListener(this))

                addView(viewPager)
                addView(button)
                addView(tourIndicator)
            }
        )
    }
}
