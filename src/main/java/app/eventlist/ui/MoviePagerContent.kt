/*
 * Renders one page of a horizontal pager as a column. Page 0 shows the user header, and every
 * other page shows a clickable image loaded from its Uri. Every page then ends with its caption
 * text. The caption fades according to two values read from pagerState. uris is indexed directly
 * by page, so it needs an entry for page 0 as well: that entry supplies only the caption, and its
 * Uri is never loaded.
 */
package app.eventlist.ui

import android.content.Context
import android.net.Uri
import app.wrappers.yc_2
import com.cytavio.kinoriumapp.R
import app.compose2.j3_2
import i1.z4_2

class MoviePagerContent(
    val uris: List<Pair<Uri, h3.c_2>>,
    val header: UserHeaderItem,
    val pageWidth: Float,
    val context: Context,
    val onPageClick: (Int) -> Unit,
    val imageLoader: i2.c_2,
    val textStyle: Pair<*, *>,
    pagerState: m0.c_2,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * The constructor's pagerState is kept in this field, and invoke reads two of its values to
     * compute the caption's alpha.
     */
    val pagerState: m0.y0_2 = pagerState

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        p1 as m0.n0_2
        val page = p2 as Int
        val composer = p3 as i1.p_2
        val changed = p4 as Int
        // Throws IndexOutOfBoundsException when page is outside uris.
        val entry = uris[page]
        val uri = entry.first
        var caption = entry.second
        i0.d_2.a
        val header = this.header
        // Spacing between the column's children is 15, halved to 7.5 on the header page when the
        // user is pro.
        val arrangement = i0.d_2.g(if (page == 0 && header.isPro) 7.5f else 15f)
        val modifierCompanion = w1.k_2.a_2.n
        val fillWidth = j3_2.d(modifierCompanion, 1.0f)
        val measurePolicy = i0.x_2.a(arrangement, w1.d_2.a_2.n, composer, 48)
        val keyHash = composer.y()
        // Folds the 64-bit key hash into an Int by xoring its high half into its low half before
        // truncating.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composer.B()
        val modifier = w1.i_2.c(composer, fillWidth)
        val nodeConstructor = w2.g_2.a_2.b_4
        if (composer.v() == null) {
            i1.k_2.b()
            throw NullPointerException()
        }
        // Emit the column layout node
        composer.t()
        if (composer.m()) {
            composer.n(nodeConstructor)
        } else {
            composer.C()
        }
        z4_2.c(composer, measurePolicy, w2.g_2.a_2.f_4)
        z4_2.c(composer, localMap, w2.g_2.a_2.e_4)
        z4_2.a(composer, compositeKeyHash, w2.g_2.a_2.g)
        z4_2.b(composer, w2.g_2.a_2.h)
        z4_2.c(composer, modifier, w2.g_2.a_2.d_4)
        val width = pageWidth
        // Page 0 draws the user header at pageWidth, and every other page draws the image request
        // for its own Uri.
        if (page == 0) {
            composer.N(-797861721)
            UserHeader(header, width, null, composer, 48, 12)
            composer.E()
        } else {
            composer.N(-797719369)
            val requestBuilder = c8.f_2.a_2(context)
            requestBuilder.c = uri
            c8.h_2.a(requestBuilder)
            val request = requestBuilder.a()
            val description = caption.o
            val sized = j3_2.n(modifierCompanion, width)
            val onPageClick = this.onPageClick
            val clickChanged = composer.M(onPageClick)
            // Example: with changed = 0x20, (0x20 xor 0x30) = 16 is not above 32, but (0x20 and
            // 0x30) == 32, so invalid is true. With changed = 0, 48 > 32 holds, so the result
            // depends on composer.i(page). A change to onPageClick alone also forces a rebuild.
            val invalid = ((((changed and 0x70) xor 0x30) > 32 && composer.i(page)) || (changed and 0x30) == 32) or clickChanged
            var remembered = composer.g()
            // A new PageClickAction is also built whenever the stored value equals i1.p_2.a_2.a.
            // Otherwise the remembered one is reused.
            if (invalid || remembered == i1.p_2.a_2.a) {
                remembered = PageClickAction(page, onPageClick)
                composer.F(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val clickable = ri.clickableModifier(7, sized, remembered as () -> Unit, false)
            val placeholder = imageLoader
            p7.s_2.a(
                request, description, clickable, placeholder, placeholder, w1.d_2.a_2.e, null, 0.0f, null,
                composer, 805343232, 0, 32224
            )
            composer.E()
        }
        // An empty caption is replaced by a single space
        if (caption.o.length == 0) {
            val builder = StringBuilder(16)
            ArrayList<Any?>()
            val ranges = ArrayList<Any?>()
            ArrayList<Any?>()
            builder.append(" ")
            val text = builder.toString()
            val mapped = ArrayList<Any?>(ranges.size)
            val size = ranges.size
            for (i in 0 until size) {
                mapped.add((ranges[i] as h3.c_2.b_2.a_2).a(builder.length))
            }
            caption = h3.c_2(text, mapped)
        }
        // Every caption gets a trailing newline appended. As above, its range list is empty, so
        // the newline carries no spans.
        val lineBreakBuilder = StringBuilder(16)
        ArrayList<Any?>()
        val lineBreakRanges = ArrayList<Any?>()
        ArrayList<Any?>()
        lineBreakBuilder.append("\n")
        val lineBreakText = lineBreakBuilder.toString()
        val lineBreakMapped = ArrayList<Any?>(lineBreakRanges.size)
        val lineBreakSize = lineBreakRanges.size
        for (i in 0 until lineBreakSize) {
            lineBreakMapped.add((lineBreakRanges[i] as h3.c_2.b_2.a_2).a(lineBreakBuilder.length))
        }
        val lineBreak = h3.c_2(lineBreakText, lineBreakMapped)
        val textBuilder = h3.c_2.b_2(caption)
        textBuilder.d(lineBreak)
        val text = textBuilder.j()
        // textStyle.second must be a Map, or this cast throws ClassCastException.
        val inlineContent = textStyle.second as Map<*, *>
        val fontSize = v3.s_2.b(17)
        val color = c3.a_2.a(R.color.white90, composer)
        val fontWeight = if (page == 0) l3.e0_2.A else null
        val lineHeight = v3.s_2.b(0)
        // Image pages get horizontal padding of 10, while the header page gets none.
        val padded = i0.s2_2.f(j3_2.d(modifierCompanion, 1.0f), if (page == 0) 0f else 10f, 0)
        val pagerState = this.pagerState
        val offset = (pagerState.l() - page).toFloat()
        // Distance d = |m() + (l() - page)|, clamped to 0..1. Alpha stays 1 up to d = 0.5 and then
        // falls linearly to 0 at d = 1. Example: d = 0.75 gives 1 - 0.25 * 2 = 0.5.
        val alpha = 1.0f - Math.max(0.0f, Math.abs(pagerState.m() + offset).coerceIn(0.0f, 1.0f) - 0.5f) * 2
        yc_2.c(
            text, a2.a_2.a(padded, alpha), color, fontSize, fontWeight, null, lineHeight, s3.h_2(3), 0L, 0,
            false, 2, 0, inlineContent, null, null, composer, 12585984, 3072, 220496
        )
        composer.K()
        return Unit
    }
}
