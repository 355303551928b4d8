package app.extension

import com.cytavio.domain.util.ParcelableIntRange

/**
 * A one-element list holding the range first..last, as the filter pieces keep their ranges.
 */
fun toIntRangeList(first: Int, last: Int): List<ParcelableIntRange> = listOf(ParcelableIntRange(first, last))
