/*
 * Kind 0 returns the user value of the UserViewModel in self; any other kind casts self to
 * SectionsRecyclerView and writes its hash code and a fixed name into the map argument.
 */
package app.viewmodel

import widget.SectionsRecyclerView

/* ktlint-disable filename */

class SectionsLambda(val kind: Int, val self: Any) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        return when (kind) {
            0 -> (self as UserViewModel).user.value

            else -> (self as SectionsRecyclerView).let { view ->
                p1 as MutableMap<String, Any>
                p1["id"] = view.hashCode()
                p1["name"] = "SectionsRecyclerView"
                Unit
            }
        }
    }
}
