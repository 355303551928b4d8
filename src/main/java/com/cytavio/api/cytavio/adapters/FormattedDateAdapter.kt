/*
 * Parses a date string by trying three patterns in turn: full date, then year-month, then year. It
 * returns the Date at local midnight on the first day of that span, paired with a display pattern
 * chosen for it. The nested parsers get their formatters from the adapter's LRU cache, which
 * builds each pattern once. Writing formats the Date with the stored pattern, so a value is
 * written in display form, not in the form it was read. Display patterns leave out the year when
 * it equals the year read at class load.
 */
package com.cytavio.api.cytavio.adapters

import android.util.LruCache
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Year
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalAccessor
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class FormattedDateAdapter : JsonAdapter<Pair<Date, String>?>() {
  
  /**
   * Order matters: "2023-05" fails the full-date parser and matches YearMonth, while "2023" falls
   * through to Year.
   */
  val parsers: List<DateParser> = listOf(
    FullDateParser(this),
    YearMonthDateParser(this),
    YearDateParser(this)
  )
  
  /**
   * Holds up to 10 patterns, more than the three the parsers use.
   */
  val formatterCache = LruCache<String, DateTimeFormatter>(10)
  
  @FromJson
  override fun fromJson(reader: JsonReader): Pair<Date, String>? {
    // A JSON null token makes nextString throw.
    val value = reader.nextString()
    
    var result: Pair<Date, String>? = null
    
    for (parser in parsers) {
      // Once a parser has succeeded, the remaining ones are skipped.
      if (result != null) continue
      
      try {
        // Only DateTimeParseException is caught; if every parser fails, the result stays null.
        val accessor = parser.parse(value!!)
        
        
        when (accessor) {
          is LocalDateTime -> {
            result = Pair(
              Date.from(accessor.atZone(ZoneId.systemDefault()).toInstant()),
              accessor.patternFor()
            )
          }
          is LocalDate -> {
            // Example: "2023-05-17" gives midnight of 17 May in the system zone, with pattern "d
            // MMMM yyyy", or "d MMMM" when 2023 is currentYear.
            result = Pair(
              Date.from(accessor.atStartOfDay(ZoneId.systemDefault()).toInstant()),
              accessor.patternFor()
            )
          }
          is YearMonth -> {
            // Example: "2023-05" gives midnight on 1 May, with pattern "LLLL yyyy", or "LLLL" in
            // the current year.
            result = Pair(
              Date.from(accessor.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant()),
              accessor.patternFor()
            )
          }
          is Year -> {
            // A year maps to 1 January with pattern "yyyy".
            result = Pair(
              Date.from(accessor.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant()),
              accessor.patternFor()
            )
          }
        }
      } catch (ex: DateTimeParseException) {
      }
    }
    return result
  }
  
  @ToJson
  override fun toJson(writer: JsonWriter, value: Pair<Date, String>?) {
    
    if (value != null) {
      val n = value.first
      val o = value.second
      
      // A new SimpleDateFormat is made on each call, and Locale.US gives English month names.
      val formatter = SimpleDateFormat(o, Locale.US)
      
      val formattedDate = formatter.format(n)
      
      writer.value(formattedDate)
      return
    }
    // A null value is written as an empty string, not as JSON null.
    writer.value("")
  }
  
  interface DateParser {
    fun parse(value: String): TemporalAccessor
  }
  
  private class FullDateParser(private val adapter: FormattedDateAdapter)
    : DateParser {
    
    override fun parse(value: String): TemporalAccessor {
      return LocalDate.parse(value, adapter.getFormatter("yyyy-MM-dd"))
    }
  }
  
  private class YearMonthDateParser(private val adapter: FormattedDateAdapter)
    : DateParser {
    
    override fun parse(value: String): TemporalAccessor {
      return YearMonth.parse(value, adapter.getFormatter("yyyy-MM"))
    }
  }
  
  private class YearDateParser(private val adapter: FormattedDateAdapter)
    : DateParser {
    
    override fun parse(value: String): TemporalAccessor {
      return Year.parse(value, adapter.getFormatter("yyyy"))
    }
  }
  
  /**
   * On a cache miss the formatter is built and stored, and LruCache evicts the least recently used
   * entry past 10.
   */
  private fun getFormatter(pattern: String): DateTimeFormatter {
    val cached = formatterCache.get(pattern)
    if (cached != null) {
      return cached
    }
    
    val formatter = DateTimeFormatter.ofPattern(pattern)
    formatterCache.put(pattern, formatter)
    return formatter
  }
  
  companion object {
    /**
     * Read once when the class loads and never updated afterwards.
     */
    @JvmField
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    
    @JvmStatic
    fun TemporalAccessor.patternFor(): String {
      // Any other TemporalAccessor type throws NotImplementedError.
      return when (this) {
        is LocalDateTime -> "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
        is LocalDate -> if (this.year == currentYear) "d MMMM" else "d MMMM yyyy"
        is YearMonth -> if (this.year == currentYear) "LLLL" else "LLLL yyyy"
        is Year -> "yyyy"
        else -> throw NotImplementedError("Can't choose dateFormat: invalid date $this")
      }
    }
  }
}
