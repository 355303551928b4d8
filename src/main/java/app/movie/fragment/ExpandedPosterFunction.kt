/*
 * Holds two function objects. One renders the expanded poster fragment's content through the given
 * composer. The other finds the earliest delimiter at or after a start index and returns its
 * position and length, or null when none matches.
 */
package app.movie.fragment

import com.cytavio.kinoriumapp.presentation.view.fragments.movie.ExpandedPosterFragment
import i1.c3_2
import i1.p_2

class ExpandedPosterContentFunction(
    private val fragment:  ExpandedPosterFragment,
) :  (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        fragment.Content(c3_2.s(1), composer)
        return
    }
}

/**
 * Ищет ближайший из разделителей, начиная с заданной позиции, и возвращает его индекс и длину.
 */
class DelimiterRangeFinder(
    private val delimiters: List<String>,
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        // With exactly one delimiter, indexOf is used directly. With any other count, each
        // position is scanned from the start index, clamped to 0, up to the text length.
        val found: Pair<Int, String>? = if (delimiters.size == 1) {
            val delimiter = delimiters.single()
            val index = text.indexOf(delimiter, startIndex)
            if (index >= 0) index to delimiter else null
        } else {
            var match: Pair<Int, String>? = null
            // At each position the first delimiter in list order that matches case-sensitively
            // wins; e.g. ["ab", "a"] in "xab" from 0 matches "ab" at index 1, giving (1, 2).
            for (index in startIndex.coerceAtLeast(0)..text.length) {
                val delimiter = if (text is String) {
                    delimiters.firstOrNull { it.regionMatches(0, text, index, it.length, false) }
                } else {
                    delimiters.firstOrNull { it.regionMatches(0, text, index, it.length, false) }
                }
                if (delimiter != null) {
                    match = index to delimiter
                    break
                }
            }
            match
        }
        return found?.let { it.first to it.second.length }
    }
}
