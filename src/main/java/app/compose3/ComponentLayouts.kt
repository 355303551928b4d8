package app.compose3

import android.graphics.drawable.GradientDrawable
import app.extension.resolveThemeAttr
import com.facebook.litho.Border
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.yoga.YogaEdge
import com.cytavio.kinoriumapp.R

/**
 * The layout touches the filter rows share: a divider line on some edges, a rounded background in a
 * theme colour, a border between segments.
 */
object ComponentLayouts {

    /** A 1px line in colorCustomBackground3 on each of the given edges. */
    fun <T : Component.Builder<T>> withDivider(builder: T, c: ComponentContext, edges: Array<YogaEdge>): T =
        withBorder(builder, c, edges, 1, 0)

    /** A background of the theme colour attr (colorSurface when null) with the given corner radius in dp. */
    fun <T : Component.Builder<T>> withBackground(builder: T, c: ComponentContext, colorAttr: Int?, radiusDip: Int): T {
        val context = c.androidContext
        val drawable = GradientDrawable().apply {
            setColor(context.getColor(resolveThemeAttr(colorAttr ?: R.attr.colorSurface, context)))
            cornerRadius = c.resourceResolver.dipsToPixels(radiusDip.toFloat()).toFloat()
        }
        return builder.background(drawable)
    }

    /** A border of widthPx in colorCustomBackground3 on the given edges, with the given corner radius in dp. */
    fun <T : Component.Builder<T>> withBorder(builder: T, c: ComponentContext, edges: Array<YogaEdge>, widthPx: Int, radiusDip: Int): T {
        val color = c.androidContext.getColor(resolveThemeAttr(R.attr.colorCustomBackground3, c.androidContext))
        val border = Border.create(c)
        edges.forEach { edge -> border.color(edge, color).widthPx(edge, widthPx) }
        if (radiusDip > 0) border.radiusDip(radiusDip.toFloat())
        return builder.border(border.build())
    }

    /** block applied to builder only when condition holds. */
    fun <T : Component.Builder<T>> applyIf(builder: T, condition: Boolean, block: (T) -> T): T =
        if (condition) block(builder) else builder
}

/** The divider line on the given edges, for rows built in a chain. */
fun <T : Component.Builder<T>> T.applyEdges(c: ComponentContext, edges: Array<YogaEdge>): T =
    ComponentLayouts.withDivider(this, c, edges)
