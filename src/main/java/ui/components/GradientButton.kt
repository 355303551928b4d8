package ui.components

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.Prop
import com.facebook.litho.widget.Text
import com.facebook.litho.widget.TextAlignment
import com.facebook.yoga.YogaEdge
import app.compose3.ComponentLayouts
import com.cytavio.kinoriumapp.R

/**
 * A rounded button with a centred title: filled with the accent colour, or only outlined in it.
 * Enabled state and clicks come from the common props (enabled, clickHandler). Litho generates
 * GradientButton from this spec.
 */
@LayoutSpec
object GradientButtonSpec {

    @OnCreateLayout
    fun onCreateLayout(
        c: ComponentContext,
        @Prop title: String,
        @Prop(optional = true) outlined: Boolean,
    ): Component {
        val text = Text.create(c)
            .text(title)
            .textSizeSp(17f)
            .textColorAttr(if (outlined) R.attr.colorAccent else R.attr.colorOnSecondary)
            .alignment(TextAlignment.CENTER)
            .paddingDip(YogaEdge.VERTICAL, 12f)
            .paddingDip(YogaEdge.HORIZONTAL, 15f)
        return if (outlined) {
            text.border(
                com.facebook.litho.Border.create(c)
                    .color(YogaEdge.ALL, c.androidContext.getColor(app.extension.resolveThemeAttr(R.attr.colorAccent, c.androidContext)))
                    .widthDip(YogaEdge.ALL, 1f)
                    .radiusDip(10f)
                    .build()
            ).build()
        } else {
            ComponentLayouts.withBackground(text, c, R.attr.colorAccent, 10).build()
        }
    }
}
