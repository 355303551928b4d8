/*
 * Lays out a single image of the accessory arrow drawable, tinted with the theme's
 * colorCustomText1 attribute and fixed at 10 dip wide.
 */
package ui.arrow

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.SpecGeneratedComponent
import com.cytavio.kinoriumapp.R
import app.extension.getTintedDrawable
import app.extension.resolveThemeAttr
import com.facebook.litho.widget.Image

class ArrowComponent : SpecGeneratedComponent("ArrowComponent") {
    public override fun onCreateLayout(c: ComponentContext): Component {
        // The tint is resolved against the component context's theme each time a layout is
        // created, so it follows the current theme.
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
        // The rotation stays unset, in the node info and in the common props, before widthDip(10f)
        // and build().
        return builder
                .widthDip(10f)
                .build()
    }

    /**
     * Builder whose build returns only what was assigned to the component field; setComponent does
     * nothing, so the component given to the constructor reaches only the superclass.
     */
    class ArrowBuilder(
            c: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            component: Component,
    ) : Component.Builder<ArrowBuilder>(c, defStyleAttr, defStyleRes, component) {
        @JvmField
        var component: ArrowComponent? = null

        /**
         * Returns whatever was assigned to component. This is null until that field is set.
         */
        override fun build(): Component = component!!

        /**
         * Returns the same instance so that chained builder calls keep the ArrowBuilder type.
         */
        override fun getThis(): ArrowBuilder = this

        override fun setComponent(component: Component) = Unit
    }
}
