/*
 * Parses strings whose day is the literal text 00, such as "2004-07-00", into a YearMonth. The
 * formatter is built once per owner cache and reused afterwards.
 */
package app.json.adapters

import com.cytavio.api.cytavio.adapters.FormattedDateAdapter
import java.time.format.DateTimeFormatter
import java.time.YearMonth
import java.time.temporal.TemporalAccessor
import java.time.temporal.TemporalQuery

class YearMonthDateParser(val owner: FormattedDateAdapter) : FormattedDateAdapter.DateParser {
    override fun parse(s: String): TemporalAccessor {
        val cache = owner.formatterCache
        val formatter = cache.get(pattern) ?: DateTimeFormatter.ofPattern(pattern).also {
            cache.put(pattern, it)
        }
        // parseBest rejects fewer than two queries, hence the repeated YearMonth::from. A real day
        // such as "2004-07-15" fails, because 15 does not match the literal 00.
        return formatter.parseBest(
                s,
                TemporalQuery(YearMonth::from),
                TemporalQuery(YearMonth::from)
        )
    }

    private companion object {
        const val pattern = "yyyy-MM-00"
    }
}
