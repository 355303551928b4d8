/*
 * Acts as a Function2 whose behaviour the constructor picks: the headers form copies each header
 * name and its value list into the given builder, and the content form hands a composer to n_2.a
 * together with c3_2.s(1).
 */
package app.encoding

import h6.n_2
import h6.o_2
import i1.c3_2
import i1.p_2
import app.http.n0_2
import app.http.s0_2

internal class HeaderFilter : Function2<Any?, Any?, Unit> {
    val kind: Int
    val target: Any

    constructor(
        headers: n0_2,
    ) {
        kind = 0
        target = headers
    }

    constructor(content: o_2, i: Int) {
        kind = 1
        target = content
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ) = when (kind) {
        0 -> {
            val headers = target as n0_2
            with(p1 as String) {
                val values = p2 as List<String>
                val headerList: List<String> = s0_2.a
                // Names are compared case-insensitively, so "content-length" is dropped just like
                // "Content-Length", and every other name goes to headers.b with all of its values.
                if (!equals(
                        "Content-Encoding",
                        ignoreCase = true,
                    ) &&
                    !equals(
                        "Content-Length",
                        ignoreCase = true,
                    )
                ) {
                    headers.b(this, values)
                }
            }
            Unit
        }
        else -> {
            val content = target as o_2
            val composer = p1 as p_2
            (p2 as Int)
            n_2.a(content, composer, c3_2.s(1))
            Unit
        }
    }
}
