/*
 * Composes one row per entry in header.socials, in list order. Each row shows the network type's
 * icon and its name, and carries a click action that opens the link. When composer.D(...) returns
 * false, no rows are emitted and composer.x() is called instead.
 */
package app.eventlist.ui

import android.content.Context
import android.net.Uri

class SocialLinksColumn(
    val header: UserHeaderItem,
    val context: Context,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as i0.o0_2
        val composer = p2 as i1.p_2
        val changed = p3 as Int
        if (composer.D(changed and 1, (changed and 0x11) != 16)) {
            for (network in header.socials) {
                val painter = c3.c_2.a(network.type.icon(), 0, composer)
                val title = network.name
                // Networks whose uri is Uri.EMPTY are still listed, but their row is not
                // clickable.
                val enabled = network.uri != Uri.EMPTY
                val context = this.context
                // OpenSocialLink is rebuilt when context or this network has changed, or when the
                // stored value equals i1.p_2.a_2.a. Otherwise each row keeps its remembered
                // action.
                val invalid = composer.l(context) or composer.M(network)
                var remembered = composer.g()
                if (invalid || remembered == i1.p_2.a_2.a) {
                    remembered = OpenSocialLink(context, network)
                    composer.F(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                c0.r1_2.a(
                    painter,
                    title,
                    c0.n0_2.c(14, null, w1.k_2.a_2.n, onClick, enabled),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    8,
                    120
                )
            }
        } else {
            composer.x()
        }
        return Unit
    }
}
