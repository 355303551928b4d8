package app.compose3

import com.facebook.litho.Component
import com.facebook.litho.Row

/**
 * The input rows' trailing icons (ClearableTextInput, PasswordFieldComponent): the child that
 * [child] builds joins [builder] only where [condition] holds.
 */
object ComposeBridge {
    @JvmStatic
    fun applyIf(builder: Row.Builder, condition: Boolean, child: () -> Any?): Row.Builder {
        if (condition) builder.child(child() as Component.Builder<*>)
        return builder
    }
}
