package ui.arrow

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.SpecGeneratedComponent
import com.cytavio.kinoriumapp.R
import utils.getTintedDrawable
import utils.resolveThemeAttr
import app.layout.ImageComponent

class ArrowComponent : SpecGeneratedComponent("ArrowComponent") {
    public override fun onCreateLayout(c: ComponentContext): Component {
        val builder = ImageComponent.create(c)
                .drawable(
                        getTintedDrawable(
                                context = c.androidContext,
                                iconResId = R.drawable.ic_accessory_arrow,
                                color = resolveThemeAttr(
                                        attr = R.attr.colorCustomText1,
                                        context = c.androidContext,
                                )
                        )
                )
        // Clear one flag in the common props' node info and one in the common props
        val commonProps = builder.c.g0()
        val nodeInfo = commonProps.I()
        // Only this bit of y is cleared. All other bits stay as they were.
        nodeInfo.y = nodeInfo.y and 0x200000L.inv()
        // Clears just the 0x10 bit of n. Both changes happen before x(10f) and build().
        commonProps.n = commonProps.n and 0x10.inv()
        return builder
                .x(10f)
                .build()
    }

    /**
     * This builder does not assemble anything itself.
     */
    class Builder(
            c: ComponentContext,
            defStyleAttr: Int,
            defStyleRes: Int,
            component: Component,
    ) : Component.Builder<Builder>(c, defStyleAttr, defStyleRes, component) {
        @JvmField
        var arrowComponent: ArrowComponent? = null

        /**
         * Returns whatever was assigned to arrowComponent. This is null until that field is set.
         */
        override fun build(): Component? = arrowComponent

        override fun getThis(): Builder = this
    }
}
