/*
 * A composable lambda that emits one layout node. It builds a modifier from a minimum width and
 * height plus the given state, and it builds a measure policy. It writes the policy, the
 * composer's local map, the materialized modifier and the key hash into the node. Then owner
 * composes its content inside the node.
 */
package app.wrappers

import app.wrappers.c0_2
import app.wrappers.e0_2

/** Lays out the content in a row node with minimum size and the given padding. */
class ProviderComposable1(
    val state: i0.v2_2,
    val owner: q1.h_2
) : (i1.p_2, Int) -> Unit {
    override fun invoke(composer: i1.p_2, changed: Int) {
        // The body runs only when this check on the changed flags passes; otherwise composer.x()
        // is called and nothing is emitted.
        if (composer.D(changed and 1, (changed and 3) != 2)) {
            val minWidth = e0_2.b
            val minHeight = e0_2.c
            val modifier = i0.s2_2.d(i0.j3_2.a(w1.k_2.a_2.n, minWidth, minHeight), state)
            val measurePolicy = i0.c3_2.a(i0.d_2.d, w1.d_2.a_2.k, composer, 54)
            val keyHash = composer.G()
            val localMap = composer.B()
            val materialized = w1.i_2.c(composer, modifier)
            val factory = w2.g_2.a_2.b_4
            if (composer.v() == null) {
                i1.k_2.b()
                throw NullPointerException()
            }
            composer.t()
            if (composer.m()) {
                composer.n(factory)
            } else {
                composer.C()
            }
            i1.z4_2.c(composer, measurePolicy, w2.g_2.a_2.f_4)
            i1.z4_2.c(composer, localMap, w2.g_2.a_2.e_4)
            val setKeyHash = w2.g_2.a_2.g
            // The key hash is written when composer.m() is true or when composer.g() no longer
            // equals the hash read earlier, so an unchanged hash is not written again.
            if (composer.m() || composer.g() != keyHash) {
                c0_2.b(keyHash, composer, keyHash, setKeyHash)
            }
            i1.z4_2.c(composer, materialized, w2.g_2.a_2.d_4)
            owner.f(i0.h3_2.a, composer, 6)
            composer.K()
        } else {
            composer.x()
        }
    }
}
