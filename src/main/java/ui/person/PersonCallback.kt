package ui.person

import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment

// Kind 0 passes a query string to the fragment; any other kind adds the target's current value to the given list.
class PersonCallback(private val kind: Int, private val target: Any) : (Any?) -> Any {
    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                val personFragment = target as PersonFragment
                val it = obj as String
                personFragment.onQueryChanged(it)
                return Unit
            }
            else -> {
                val state = target as z0.i_2
                @Suppress("UNCHECKED_CAST")
                val list = obj as MutableList<Any?>
                return if (state.F.d() != null) {
                    list.add(state.F.d()!!.a)
                    true
                } else {
                    false
                }
            }
        }
    }
}
