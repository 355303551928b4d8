/*
 * Builds one tappable bottom-sheet row as a Litho Text builder. The row has a fixed height,
 * horizontal padding and vertically centered text. The text uses a caller-given color resource or
 * the theme's colorOnSurface. The background is a ripple built from colorCustomText4 and a
 * rectangle filled with colorSurface, and the caller's click handler is attached last.
 */
package app.ui.components

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import app.extension.getColorStateList
import app.extension.resolveThemeAttr
import app.ui3.ComparableRippleDrawable
import com.facebook.litho.ClickEvent
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.VerticalGravity
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R

object BottomSheetItems {

    /**
     * Returns the builder unbuilt, so callers can still add props. SelectImageBottomSheetComponent
     * passes it straight to Column.child.
     */
    @JvmStatic
    fun ComponentContext.createTextButton(textRes: Int, textColor: Int? = null, clickHandler: EventHandler<ClickEvent>): Text.Builder {
        val builder = Text.create(this)
        builder.textRes(textRes)
        // without an explicit color the theme's surface text color is used
        if (textColor == null) {
            builder.textColorAttr(R.attr.colorOnSurface)
        }
        // Exactly one color setter runs, since this test is the opposite of the one above.
        if (textColor != null) {
            builder.textColorRes(textColor)
        }
        builder.verticalGravity(VerticalGravity.CENTER)
        builder.textSizeRes(R.dimen.select_photo_bottom_sheet_text_size)
        val sizedBuilder = builder.heightRes(R.dimen.select_photo_bottom_sheet_height)
            .paddingRes(YogaEdge.HORIZONTAL, R.dimen.select_photo_bottom_sheet_padding)

        val androidContext = androidContext
        // The !! throws if getColorStateList returns null for the resolved colorCustomText4
        // attribute.
        val colorStateList = getColorStateList(resolveThemeAttr(R.attr.colorCustomText4, androidContext), androidContext)!!
        val shapeDrawable = ShapeDrawable(RectShape()).apply {
            // The fill color is resolved from the theme on each call, so the rectangle follows the
            // current theme's surface color.
            paint.color = androidContext.getColor(resolveThemeAttr(R.attr.colorSurface, androidContext))
        }
        return sizedBuilder.background(
            ComparableRippleDrawable(colorStateList, null, shapeDrawable)
        ).clickHandler(clickHandler)
    }
}
