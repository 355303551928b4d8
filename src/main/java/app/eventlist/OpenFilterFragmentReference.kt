package app.eventlist

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFilterFragment

/**
 * The reference receiver::openFilterFragment in its compiled shape (arity, receiver, owner class,
 * name, JVM signature, flags); a call goes to the receiver, which must be an
 * EventListFilterFragment.
 */
class OpenFilterFragmentReference(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int
) : (Filter, RequestKey) -> Unit {
    override fun invoke(p0: Filter, p1: RequestKey) {
        (receiver as EventListFilterFragment).openFilterFragment(p0, p1)
    }
}
