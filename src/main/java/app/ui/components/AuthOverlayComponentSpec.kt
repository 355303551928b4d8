package app.ui.components

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Transition
import com.facebook.litho.animation.AnimatedProperties
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnCreateTransition
import com.facebook.litho.widget.SolidColor
import com.cytavio.kinoriumapp.R

/**
 * Полупрозрачный оверлей на всю высоту с анимацией по ключу "fade".
 */
@LayoutSpec
object AuthOverlayComponentSpec {

    /**
     * The overlay spans the full height (100 percent) and is tinted with the half-transparent
     * black color.
     */
    @OnCreateLayout
    fun onCreateLayout(c: ComponentContext): Component {
        val builder = SolidColor.create(c)
        builder.heightPercent(100.0f)
        // The "fade" key links this view to the transition built in onCreateTransition. Renaming
        // it in one place but not the other stops the animation.
        val fadeBuilder = builder.transitionKey("fade")
        fadeBuilder.colorRes(R.color.black50)
        return fadeBuilder.build()
    }

    @OnCreateTransition
    fun onCreateTransition(c: ComponentContext): Transition {
        // This local key must match the "fade" key assigned in onCreateLayout.
        val transition = Transition.create(Transition.TransitionKeyType.LOCAL, "fade")
        transition.animate(AnimatedProperties.ALPHA)
        transition.appearFrom(0.0f)
        transition.disappearTo(0.0f)
        return transition
    }
}
