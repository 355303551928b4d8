/*
 * Reads the item at a numeric index, throwing if out of range, and always returns null.
 */
package app.person

class NullIndexHandler(
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        items[(index as Number).toInt()]
        return null
    }
}
