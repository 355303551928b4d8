/*
 * Two-way function object whose kind is fixed by the constructor used. Kind 0 forwards a composer
 * call to z1_2.a. Kind 1 narrows a list of package names with a predicate before handing them to
 * the collector.
 */
package app.compose.selection

import app.compose.selection.z1_2

class FilterLambda private constructor(
    private val kind: Int,
    private val collector: Any?,
    private val filter: (Any?, Any?) -> Any?
) : (Any?, Any?) -> Any? {

    constructor(collector: qm.n0_2, filter: (Any?, Any?) -> Any?) : this(1, collector, filter)

    /**
     * The changed argument is not stored, and invoke passes i1.c3_2.s(49) instead.
     */
    constructor(collector: w1.k_2, filter: q1.h_2, changed: Int) : this(0, collector, filter)

    override fun invoke(first: Any?, second: Any?): Any? {
        when(kind) {
            0 -> {
                val modifier = collector as w1.k_2
                val content = filter as q1.h_2
                val composer = first as i1.p_2
                val changed = i1.c3_2.s(49)
                z1_2.a(modifier, content, composer, changed)
            }

            else -> {
                val applicationScope: xm.m0_2 = collector as qm.n0_2
                val key = first as String
                val packages = second as List<String>
                // The predicate gets the same key with each name and must return a Boolean, or the
                // cast throws.
                val filtered = packages.filter { packageName ->
                    filter(key, packageName) as Boolean
                }
                // An empty result means b is not called at all.
                if (filtered.isNotEmpty()) {
                    applicationScope.b(key, filtered)
                }
            }
        }
        return Unit
    }
}
