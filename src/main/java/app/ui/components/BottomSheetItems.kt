package app.ui.components

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import app.extension.getColorStateList
import app.extension.resolveThemeAttr
import app.ui3.ComparableRippleDrawable
import com.facebook.litho.ComponentContext
import com.facebook.litho.EventHandler
import com.facebook.litho.l_2
import com.cytavio.kinoriumapp.R
import ec.d_2
import app.layout.f1_2
import app.layout.q1_2

object BottomSheetItems {

    @JvmStatic
    fun ComponentContext.createTextButton(textRes: Int, textColor: Int? = null, clickHandler: EventHandler<l_2>): f1_2.a_2 {
        val builder = f1_2.E0(this)
        builder.F(textRes)
        // without an explicit color the theme's surface text color is used
        if (textColor == null) {
            builder.D(R.attr.colorOnSurface)
        }
        if (textColor != null) {
            builder.E(textColor)
        }
        builder.d.g0 = q1_2.CENTER
        builder.G(R.dimen.select_photo_bottom_sheet_text_size)
        val sizedBuilder = builder.s(R.dimen.select_photo_bottom_sheet_height)
            .u(d_2.HORIZONTAL, R.dimen.select_photo_bottom_sheet_padding)

        val androidContext = androidContext
        // The !! throws if colorCustomText4 does not resolve to a color state list in the current
        // theme.
        val colorStateList = getColorStateList(resolveThemeAttr(R.attr.colorCustomText4, androidContext), androidContext)!!
        val shapeDrawable = ShapeDrawable(RectShape()).apply {
            // The background is resolved from the theme on every call, so it follows the current
            // theme.
            paint.color = androidContext.getColor(resolveThemeAttr(R.attr.colorSurface, androidContext))
        }
        return sizedBuilder.b(
            ComparableRippleDrawable(colorStateList, null, shapeDrawable)
        ).h(clickHandler)
    }
}
