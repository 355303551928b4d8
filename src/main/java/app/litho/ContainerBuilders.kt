package app.litho

import com.facebook.litho.Component

/**
 * Adds the child that [child] builds only when [condition] holds; otherwise the container is left
 * as it is and [child] is not called.
 */
inline fun <T : Component.ContainerBuilder<T>> T.maybeAddChild(
    condition: Boolean,
    child: () -> Component.Builder<*>,
): T = if (condition) child(child()) else this
