/*
 * Acts as a one-argument function whose conversion is chosen by kind, so one class serves several
 * mapping slots.
 */
package app.model

// kind selects which conversion this instance performs
class ListMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            // Example: 5 gives "5", while 0 and -3 give the single placeholder character.
            0 -> (param as Int).takeIf { it > 0 }?.toString() ?: "\u2026"
            1 -> {
                val list = param as List<Any?>
                // The list holds the text at index 0 and the annotation value at index 1.
                val annotationsValue = list[1]
                val saver = h3.y1_2.b_4
                // false marks a missing value
                val annotations = if (annotationsValue == false || annotationsValue == null) null else saver.b.invoke(annotationsValue) as List<*>?
                val text = list[0] as String?
                h3.c_2(annotations, text!!)
            }
            else -> {
                param as List<*>
                k0.n0_2((param[0] as Number).toInt(), (param[1] as Number).toInt())
            }
        }
    }
}
