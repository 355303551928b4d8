/*
 * Looks up the item at a numeric index and returns callback's result for it.
 */
package app.person

class IndexMapper(
    private val callback: (Any?) -> Any?,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return callback.invoke(items[(index as Number).toInt()])
    }
}
