/*
 * Acts as a Function2 whose behaviour the constructor picks: the fragment form renders the trivia
 * content with the incoming composer, and the e_2 form invokes that content with the incoming
 * scope and b_2(1).
 */
package app.trivia

import an.b_2
import com.cytavio.kinoriumapp.presentation.view.fragments.trivia.TriviaFragment
import i1.c3_2
import i1.p_2
import k0.d0_2
import app.compose3.e_2

internal class PagingLambda : Function2<Any?, Any?, Any?> {
    val kind: Int
    val target: Any

    constructor(
        fragment: TriviaFragment,
        i: Int,
    ) {
        kind = 0
        target = fragment
    }

    constructor(content: e_2) {
        kind = 1
        target = content
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = when (kind) {
        0 -> {
            val fragment = target as TriviaFragment
            // The caller supplies a composer and an Int, but only the composer reaches
            // renderContent, paired with c3_2.s(1).
            val composer = p1 as p_2
            (p2 as Int)
            fragment.renderContent(c3_2.s(1), composer)
            Unit
        }
        else -> {
            val content = target as e_2
            val scope = p1 as d0_2
            val e = p2 as Throwable
            content.invoke(scope, b_2(1))
            Unit
        }
    }
}
