/*
 * Pastes clipboard text into the value held by selection manager o2_2. invoke reads the first
 * clipboard item and turns Spanned text into styled annotated text through
 * spannedToSpanStyleAnnotatedString, or plain text into an unstyled one. Only when
 * selectionManager.j() holds does it splice the result between two pieces of the current value,
 * write the new value through c.m, set the mode to None and set a's flag f. With no clipboard, no
 * entry or no text, the job ends without changes.
 */
package app.compose.selection

import android.text.Annotation
import android.text.Spanned
import app.compose.selection.o2_2
import kotlinx.coroutines.CoroutineScope

class PasteSelectionJob(
    private val selectionManager: o2_2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var annotatedString: h3.c_2? = null

        val clipboardManager = selectionManager.h ?: return
        val clipData = clipboardManager.b() ?: return

        val clipSpannedText = clipData.a.getItemAt(0)?.text
        if (clipSpannedText != null) {
            annotatedString = if (clipSpannedText is Spanned) {
                spannedToSpanStyleAnnotatedString(clipSpannedText)
            } else {
                h3.c_2(clipSpannedText.toString())
            }
        }

        if (annotatedString == null) return

        // When j() is false, the pasted text is built but discarded.
        if (selectionManager.j()) {
            // The new text is built in three parts, in order: the piece from j9.e_2.e over the
            // current text length, then the pasted text, then the piece from j9.e_2.d.
            val initialMinSelection = h3.c_2.b_2(
                j9.e_2.e(selectionManager.n(), selectionManager.n().a.o.length)
            ).also { it.d(annotatedString) }.j()
            val initialSelection = h3.c_2.b_2(initialMinSelection).also {
                it.d(j9.e_2.d(selectionManager.n(), selectionManager.n().a.o.length))
            }.j()

            // pos comes from the current value's b field. The cursor lands right after the
            // inserted text: for example, pos 5 with pasted "abc" gives the collapsed range 8..8.
            val pos = h3.x2_2.f(selectionManager.n().b)

            val newTextFieldValue = o2_2.e(
                initialSelection,
                h3.y2_2.a(pos + annotatedString.o.length, pos + annotatedString.o.length),
            )

            selectionManager.c.m(newTextFieldValue)
            selectionManager.q(q0.t1_2.None)
            // When a is null, only the value and the mode are updated.
            selectionManager.a?.f = true
        }
    }

    // Rebuilds span styles that were stored as encoded annotations in the clipboard text.
    private fun spannedToSpanStyleAnnotatedString(spanned: Spanned): h3.c_2 {
        // Only Annotation spans are read. Those with any other key are skipped, so other span
        // types in the clip add no style.
        val spans = spanned.getSpans(0, spanned.length, Annotation::class.java)
        val ranges = ArrayList<h3.c_2.c_3<h3.k2_2>>()
        for (index in 0..spans.lastIndex) {
            val annotation = spans[index]
            if (annotation.key != "androidx.compose.text.SpanStyle") continue

            val spanStart = spanned.getSpanStart(annotation)
            val spanEnd = spanned.getSpanEnd(annotation)
            // Each annotation value is decoded into a parcel. Fields that are absent keep these
            // defaults: background starts at the default colour and letterSpacing at the default
            // font size.
            val decoder = h0.b_2(annotation.value)
            var color = d2.g1_2.g
            var fontSize = v3.r_2.c
            var background = color
            var letterSpacing = fontSize
            var fontWeight: l3.e0_2? = null
            var fontStyle: l3.z_2? = null
            var fontSynthesis: l3.a0_2? = null
            var fontFeatureSettings: String? = null
            var baselineShift: s3.a_2? = null
            var textGeometricTransform: s3.m_2? = null
            var textDecoration: s3.i_2? = null
            var shadow: d2.m2_2? = null
            // Reads a tag byte and then its payload, over and over. A break inside the when leaves
            // the whole loop, so a short payload ends decoding of this span but keeps the fields
            // already read.
            while (true) {
                val parcel = decoder.a
                // Stops when one byte or fewer is left, so a lone trailing tag is never read.
                if (parcel.dataAvail() <= 1) break
                // An unknown tag matches no branch and consumes no payload, so the next byte is
                // read as a tag.
                when (parcel.readByte().toInt()) {
                    1 -> {
                        if (parcel.dataAvail() < 8) break
                        color = decoder.a()
                    }
                    2 -> {
                        if (parcel.dataAvail() < 5) break
                        fontSize = decoder.b()
                    }
                    3 -> {
                        if (parcel.dataAvail() < 4) break
                        fontWeight = l3.e0_2(parcel.readInt())
                    }
                    4 -> {
                        if (parcel.dataAvail() < 1) break
                        // Byte 1 gives style 1, and any other byte gives 0.
                        fontStyle = l3.z_2(if (parcel.readByte().toInt() == 1) 1 else 0)
                    }
                    5 -> {
                        if (parcel.dataAvail() < 1) break
                        // Maps the stored byte 1 to 65535, 2 to 1 and 3 to 2; any other byte gives
                        // 0.
                        fontSynthesis = l3.a0_2(
                            when (parcel.readByte().toInt()) {
                                1 -> 65535
                                3 -> 2
                                2 -> 1
                                else -> 0
                            }
                        )
                    }
                    // Tag 6 has no length check before its string is read.
                    6 -> fontFeatureSettings = parcel.readString()
                    7 -> {
                        if (parcel.dataAvail() < 5) break
                        letterSpacing = decoder.b()
                    }
                    8 -> {
                        if (parcel.dataAvail() < 4) break
                        baselineShift = s3.a_2(parcel.readFloat())
                    }
                    9 -> {
                        if (parcel.dataAvail() < 8) break
                        textGeometricTransform = s3.m_2(parcel.readFloat(), parcel.readFloat())
                    }
                    10 -> {
                        if (parcel.dataAvail() < 8) break
                        background = decoder.a()
                    }
                    11 -> {
                        if (parcel.dataAvail() < 4) break
                        val flags = parcel.readInt()
                        // Bit 1 marks underline and bit 2 marks line-through. With flags 3, both
                        // are set and their a values are ORed into one decoration. Flags 0 gives
                        // s3.i_2.b.
                        val lineThrough = (flags and 2) != 0
                        val underline = (flags and 1) != 0
                        val lineThroughDecoration = s3.i_2.d
                        val underlineDecoration = s3.i_2.c
                        textDecoration = if (lineThrough && underline) {
                            var combined = 0
                            for (decoration in listOf(lineThroughDecoration, underlineDecoration)) {
                                combined = decoration.a or combined
                            }
                            s3.i_2(combined)
                        } else if (lineThrough) {
                            lineThroughDecoration
                        } else if (underline) {
                            underlineDecoration
                        } else {
                            s3.i_2.b
                        }
                    }
                    12 -> {
                        // The 20 bytes are the 8 that tag 1 requires for a colour, plus three
                        // 4-byte floats for x, y and blur.
                        if (parcel.dataAvail() < 20) break
                        val shadowColor = decoder.a()
                        val offsetX = parcel.readFloat()
                        val offsetY = parcel.readFloat()
                        // Puts x's raw float bits in the upper 32 bits and y's in the lower 32.
                        // The mask stops y's sign bit from filling the upper half.
                        val offset = (offsetX.toRawBits().toLong() shl 32) or
                            (offsetY.toRawBits().toLong() and 0xffffffffL)
                        val blurRadius = parcel.readFloat()
                        shadow = d2.m2_2(blurRadius, shadowColor, offset)
                    }
                }
            }
            val spanStyle = h3.k2_2(
                color, fontSize, fontWeight, fontStyle, fontSynthesis, null, fontFeatureSettings,
                letterSpacing, baselineShift, textGeometricTransform, null, background, textDecoration,
                shadow, 49152
            )
            // Start and end come from the clip's span, so the style covers the same characters in
            // the rebuilt text.
            ranges.add(h3.c_2.c_3(spanStart, spanEnd, spanStyle))
        }
        // The result holds the clip's plain text with every decoded style range.
        return h3.c_2(0, spanned.toString(), ranges)
    }
}
