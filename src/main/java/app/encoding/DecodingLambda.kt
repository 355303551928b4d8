/*
 * Dispatches one Function1 by kind: 0 runs the response content through a list of decoders in
 * order, 1 reads the current user value from a view model, and any other kind evaluates an
 * optional predicate on the argument.
 */
package app.encoding

import app.viewmodel.UserViewModel
import bn.a_2
import app.encoding.g_2
import nm.c_2
import t1.k_2
import xm.l_2

internal class DecodingLambda(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val decoders = target as ArrayList<l_2>
            with(p1 as c_2) {
                var content = d()
                // Each decoder wraps the channel produced by the previous one.
                for (decoder in decoders) {
                    // The log message, with the decoder and request URL, is built only when
                    // a_2.d(logger) returns true.
                    val logger = g_2.a_6
                    if (a_2
                            .d(
                                logger,
                            )
                    ) {
                        logger.i("Decoding response with $decoder for ${b().d().url}")
                    }
                    // Each decoder gets the running channel and the caller's coroutine context,
                    // and the last decoder's output is the result.
                    content = decoder.b(
                        content,
                        coroutineContext,
                    )
                }
                content
            }
        }
        1 -> {
            val useCase = target as UserViewModel
            useCase.user.value
        }
        else -> {
            val predicate =
                (target as k_2).p
            // A missing predicate accepts every input, so any p1 yields true.
            if (predicate != null) {
                predicate.a(p1)
            } else {
                true
            }
        }
    }
}
