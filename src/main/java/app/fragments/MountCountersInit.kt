/*
 * Acts as a one-argument callback that, unless the variant is 0, resets two mount counters in a
 * map passed as the argument.
 */
package app.fragments

class MountCountersInit(
    private val variant: Int
) : (Any?) -> Unit {

    override operator fun invoke(
        p1: Any?
    ) {
        when (variant) {
            0 -> Unit

            else -> {
                // For variants other than 0, p1 must be a MutableMap or the cast throws. The key
                // and value types are not checked at runtime.
                @Suppress("UNCHECKED_CAST")
                val map = p1 as MutableMap<String, Any?>
                map["numItemsMounted"] = 0
                map["numItemsUnmounted"] = 0
            }
        }
    }
}
