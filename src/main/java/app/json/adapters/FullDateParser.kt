/*
 * Parses a date string of varying precision into the most precise java.time type it fits. The
 * formatter is stored in the owner's formatterCache under the pattern string, so only a cache miss
 * compiles a new one and later calls reuse it.
 */
package app.json.adapters

import com.cytavio.api.cytavio.adapters.FormattedDateAdapter
import java.time.format.DateTimeFormatter
import java.time.LocalDateTime
import java.time.LocalDate
import java.time.YearMonth
import java.time.Year
import java.time.temporal.TemporalAccessor
import java.time.temporal.TemporalQuery

class FullDateParser(val owner: FormattedDateAdapter) : FormattedDateAdapter.DateParser {
    override fun parse(s: String): TemporalAccessor {
        val cache = owner.formatterCache
        val formatter = cache.get(pattern) ?: DateTimeFormatter.ofPattern(pattern).also {
            cache.put(pattern, it)
        }
        // parseBest tries the queries in order and returns the first that succeeds: "2021-03-04
        // 10:20:30" gives LocalDateTime, "2021-03-04" LocalDate, "2021-03" YearMonth and "2021"
        // Year.
        return formatter.parseBest(
                s,
                TemporalQuery(LocalDateTime::from),
                TemporalQuery(LocalDate::from),
                TemporalQuery(YearMonth::from),
                TemporalQuery(Year::from)
        )
    }

    private companion object {
        /**
         * Each bracketed section is optional, so month, day, time and offset may each be absent.
         */
        const val pattern = "yyyy[-MM][-dd][ HH:mm:ss][ZZZZZ]"
    }
}
