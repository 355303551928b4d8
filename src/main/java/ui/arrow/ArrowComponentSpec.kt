package ui.arrow

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.widget.Image
import com.cytavio.kinoriumapp.R
import app.extension.getTintedDrawable
import app.extension.resolveThemeAttr

/**
 * The accessory arrow at the end of a filter row, tinted in colorCustomText1. Litho generates
 * ArrowComponent from this spec.
 */
@LayoutSpec
object ArrowComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext): Component {
        val builder = Image.create(c)
                .drawable(
                        getTintedDrawable(
                                context = c.androidContext,
                                drawable = R.drawable.ic_accessory_arrow,
                                tint = resolveThemeAttr(
                                        attr = R.attr.colorCustomText1,
                                        context = c.androidContext,
                                )
                        )
                )
        return builder
                .widthDip(10f)
                .build()
    }
}
