/*
 * Parses strings whose month and day are the literal text 00, such as "1999-00-00", into a Year.
 * The formatter is cached in the owner's formatterCache, keyed by the pattern.
 */
package app.json.adapters

import com.cytavio.api.cytavio.adapters.FormattedDateAdapter
import java.time.format.DateTimeFormatter
import java.time.Year
import java.time.temporal.TemporalAccessor
import java.time.temporal.TemporalQuery

class YearDateParser(val owner: FormattedDateAdapter) : FormattedDateAdapter.DateParser {
    override fun parse(s: String): TemporalAccessor {
        val cache = owner.formatterCache
        val formatter = cache.get(pattern) ?: DateTimeFormatter.ofPattern(pattern).also {
            cache.put(pattern, it)
        }
        // Year::from is passed twice because parseBest requires at least two queries; both ask for
        // the same type.
        return formatter.parseBest(
                s,
                TemporalQuery(Year::from),
                TemporalQuery(Year::from)
        )
    }

    private companion object {
        const val pattern = "yyyy-00-00"
    }
}
