package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import app.common.ThemeColors
import app.extension.withDivider

/**
 * Draws the spoken-language label above the language text, on the colour scheme's background, with
 * a divider and 20 by 15 padding.
 */
class SpokenLanguagesItem(private val movieState: MutableState<Movie>) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            val colorSchemeLocal = c1.n0_2.a
            val backgroundColor = (composer.consume(colorSchemeLocal) as c1.l0_2).b()
            val columnModifier: Modifier = i0.s2_2.f(
                i0.j3_2.d(c0.q_2.b(Modifier, backgroundColor, d2.j2_2.a), 1.0f).withDivider(true),
                20.0f,
                15.0f
            )

            // Column with the label and the language list
            val measurePolicy = i0.x_2.a(i0.d_2.c, w1.d_2.a_2.m, composer, 0)
            // The key hash, the locals and the materialized modifier are captured before the node
            // starts, then applied to whichever node is created or reused.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = w1.i_2.c(composer, columnModifier)
            val nodeFactory = w2.g_2.a_2.b_4
            if (composer.applier == null) {
                i1.k_2.b()
            }
            // Must be paired with the endNode below. On the first insertion a node is created; on
            // recomposition the existing one is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The measure policy, locals, key hash and modifier are set on the node before the two
            // text children are emitted.
            i1.z4_2.c(composer, measurePolicy, w2.g_2.a_2.f_4)
            i1.z4_2.c(composer, localMap, w2.g_2.a_2.e_4)
            i1.z4_2.a(composer, keyHash, w2.g_2.a_2.g)
            i1.z4_2.b(composer, w2.g_2.a_2.h)
            i1.z4_2.c(composer, materializedModifier, w2.g_2.a_2.d_4)

            val stringResource2 = androidx.lifecycle.g1_2.i(R.string.label_spoken_language, composer)
            val labelSize = v3.s_2.b(12)
            c1.yc_2.b(
                stringResource2, null, ThemeColors.labelColor(composer.consume(colorSchemeLocal) as c1.l0_2, composer),
                labelSize, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
            )
            // Shows movieState's spokenLanguages text as given, with no formatting or empty check
            // here.
            c1.yc_2.b(
                movieState.value.spokenLanguages, i0.s2_2.i(Modifier, 0.0f, 2.0f, 0.0f, 0.0f, 13), 0L,
                v3.s_2.b(15), null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
