package app.ui.components

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.SpecGeneratedComponent
import com.facebook.litho.Transition
import com.cytavio.kinoriumapp.R
import app.layout.d1_2

/**
 * Полупрозрачный оверлей на всю высоту с анимацией по ключу "fade".
 */
class AuthOverlayComponent : SpecGeneratedComponent("AuthOverlayComponent") {

    /**
     * The overlay spans the full height (100 percent) and is tinted with the half-transparent
     * black color.
     */
    override fun onCreateLayout(c: ComponentContext): Component {
        val builder = d1_2.E0(c).A()
        builder.c.g0().m(100.0f)
        // The "fade" key links this view to the transition built in onCreateTransition. Renaming
        // it in one place but not the other stops the animation.
        val fadeBuilder = builder.y("fade")
        fadeBuilder.B(R.color.black50)
        Component.Builder.checkArgs(1, fadeBuilder.f, fadeBuilder.e)
        return fadeBuilder.d
    }

    override fun onCreateTransition(c: ComponentContext): Transition {
        val transition: Transition.b_2 = Transition.k_2()
        // This local key must match the "fade" key assigned in onCreateLayout.
        transition.c = Transition.c_2(Transition.d_2.LOCAL_KEY, "fade")
        transition.a()
        transition.d = Transition.e_2(za.a_2.d)
        transition.f = za.g_2(0.0f)
        transition.g = za.g_2(0.0f)
        return transition
    }

    class Builder(
        c: ComponentContext,
        defStyleAttr: Int,
        defStyleRes: Int,
        component: Component?
    ) : Component.Builder<Builder>(c, defStyleAttr, defStyleRes, component) {

        @JvmField
        var component: AuthOverlayComponent? = null

        /**
         * This returns the component field, which starts out null. ForgotPasswordComponent sets it
         * right after constructing the builder.
         */
        override fun build(): Component? {
            return component
        }

        override fun getThis(): Builder {
            return this
        }
    }
}
