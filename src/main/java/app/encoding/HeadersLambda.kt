/*
 * Handles two callbacks by kind: 0 fills a header builder from a response's headers, and any other
 * kind writes a new second name into the user UI state and then notifies a callback with the same
 * string.
 */
package app.encoding

import app.model.User
import i1.w1_2
import nm.c_2
import app.http.n0_2
import app.http.s0_2

internal class HeadersLambda(
    val kind: Int,
    val target: Any,
    val state: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val response = target as c_2
            val list = state as ArrayList<String>
            (p1 as n0_2).let {
                // Copies the response headers except Content-Encoding and Content-Length.
                with(response.a()) {
                    // HeaderFilter in its headers form is applied to each header name and value
                    // list, writing the kept entries into the builder it.
                    c(HeaderFilter(it))
                }
                val appliedEncodings = list
                    .filterNot(list::contains)
                if (appliedEncodings.isNotEmpty()) {
                    val headerList: List<String> = s0_2.a
                    it.c("Content-Encoding", appliedEncodings.joinToString(","))
                }
            }
            Unit
        }
        else -> {
            val callback = target as Function1<String, Any?>
            val uiState = state as w1_2<User>
            (p1 as String).let {
                // The state is updated before the callback runs, so the callback already sees the
                // copied User with the new secondName.
                uiState.value = uiState.value.copy(secondName = it)
                callback.invoke(it)
            }
            Unit
        }
    }
}
