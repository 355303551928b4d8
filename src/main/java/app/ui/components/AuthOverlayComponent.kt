/*
 * Draws a half-transparent colour layer that fills the full height of its parent. Its alpha fades
 * in from 0 when the layer enters the layout and fades back to 0 when it leaves. The layout tags
 * the layer with the local transition key "fade", and onCreateTransition animates that same key,
 * so both strings must stay equal for the fade to play.
 */
package app.ui.components

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.Transition
import com.facebook.litho.animation.AnimatedProperties
import com.facebook.litho.widget.SolidColor
import com.cytavio.kinoriumapp.R

/**
 * Полупрозрачный оверлей на всю высоту с анимацией по ключу "fade".
 */
class AuthOverlayComponent : SpecGeneratedComponent("AuthOverlayComponent") {

    override fun onCreateLayout(c: ComponentContext): Component {
        val builder = SolidColor.create(c).flexShrink(0f)
        builder.heightPercent(100.0f)
        val fadeBuilder = builder.transitionKey("fade")
        fadeBuilder.colorRes(R.color.black50)
        return fadeBuilder.build()
    }

    override fun onCreateTransition(c: ComponentContext): Transition {
        val transition: Transition.TransitionUnitsBuilder = Transition.create(Transition.TransitionKeyType.LOCAL, "fade")
        transition.animate(AnimatedProperties.ALPHA)
        transition.appearFrom(0.0f)
        transition.disappearTo(0.0f)
        return transition
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder {
            val component = AuthOverlayComponent()
            return Builder(c, 0, 0, component).also { it.component = component }
        }
    }

    class Builder(
        c: ComponentContext,
        defStyleAttr: Int,
        defStyleRes: Int,
        component: Component
    ) : Component.Builder<Builder>(c, defStyleAttr, defStyleRes, component) {

        @JvmField
        var component: AuthOverlayComponent? = null

        /**
         * This returns the instance stored in component, so create must set that field. A Builder
         * made directly and left with a null component fails here with a NullPointerException.
         */
        override fun build(): Component {
            return component!!
        }

        override fun getThis(): Builder {
            return this
        }

        override fun setComponent(component: Component) = Unit
    }
}
