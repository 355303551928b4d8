package app.litho

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext

/**
 * The style of a tappable row: the theme's selectable-item ripple as its foreground.
 */
fun Component.Builder<*>.applyClickableStyle(c: ComponentContext): Component.Builder<*> =
    foregroundAttr(android.R.attr.selectableItemBackground)
