/*
 * Turns Dates into display strings in the user's locale. formatDate does the work: it picks a
 * pattern, drops the year for dates in DateConstants.currentYear unless dateOnly is set, formats
 * with SimpleDateFormat and strips a trailing localized year abbreviation. formatDateInContext and
 * formatDatePair pass it the AppConfig from getUserPreferences. formatRelativeTime uses
 * calendar-day and elapsed-time distance to choose between full dates, "yesterday", hour and
 * minute phrases and "just now", and calls back into formatDateInContext. A Pair holds a Date with
 * its pattern string, and daysFromToday uses that pattern to decide whether a day count applies.
 */
package app.extension

import android.content.Context
import com.cytavio.kinoriumapp.R
import common.DateConstants
import settings.AppConfig
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DateFormats {

    /**
     * Matches an optional comma, whitespace and a run of y, plus everything after it to the end,
     * so removing it drops the year and any fields that follow; "MMMM d, y" becomes "MMMM d".
     */
    private val yearSuffixPattern = Regex("(,?\\sy+).*$")

    fun Date.formatDate(context: Context, pattern: String, locale: AppConfig, dateOnly: Boolean): String {
        // Only these two exact pattern strings are replaced by the locale's medium date pattern
        // with the month widened to its full name; any other pattern is used as given.
        var datePattern = if (pattern == "d MMMM yyyy") {
            val format = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                FormatStyle.MEDIUM, null,
                IsoChronology.INSTANCE, locale.locale
            )
            format.replace("MMM", "MMMM")
        } else if (pattern == "d MMMM") {
            val format = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                FormatStyle.MEDIUM, null,
                IsoChronology.INSTANCE, locale.locale
            )
            yearSuffixPattern.replace(
                format.replace("MMM", "MMMM"),
                ""
            )
        } else {
            pattern
        }
        if (!dateOnly) {
            val calendar = Calendar.getInstance()
            calendar.time = this
            // Calendar.getInstance uses the default time zone, so this is the date's year in that
            // zone; a match with the current year strips the year suffix.
            if (calendar[Calendar.YEAR] == DateConstants.currentYear) {
                datePattern = yearSuffixPattern.replace(datePattern, "")
            }
        }
        var s = SimpleDateFormat(datePattern, locale.locale).format(this)

        // Strip the trailing localized year abbreviation
        val suffix = context.getString(R.string.year_short)
        // A blank resource skips this step; otherwise the suffix is removed only when it follows
        // whitespace at the very end, ignoring case.
        if (!suffix.isBlank()) {
            val cleanedSuffix = "\\s$suffix$"
            val p =
                Pattern.compile(cleanedSuffix, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
            val m = p.matcher(s)
            s = m.replaceAll("")
        }
        return s
    }

    fun formatDateInContext(date: Date, context: Context, pattern: String, dateOnly: Boolean = false): String = date.formatDate(context, pattern, getUserPreferences(context), dateOnly)

    fun Pair<Date, String>.formatDatePair(context: Context, dateOnly: Boolean = false) = first.formatDate(context, second, getUserPreferences(context), dateOnly)

    /**
     * Counts calendar days from today in the system zone, positive for future dates: tomorrow
     * gives 1 and yesterday gives -1. Pairs with any other pattern return null.
     */
    fun daysFromToday(pair: Pair<Date, String>): Int? = if (pair.second == "d MMMM" || pair.second == "d MMMM yyyy") {
        ChronoUnit.DAYS.between(
            LocalDate.now(ZoneId.systemDefault()),
            pair.first.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        ).toInt()
    } else null

    /**
     * Ignores the pattern in second and converts the date to a LocalDate in the system zone.
     */
    fun Pair<Date, String>.toLocalDate2(): LocalDate = first.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    fun Date.formatRelativeTime(c: Context): String {
        // Elapsed time since the date; a future date makes it negative, so both rounded counts
        // below are non-positive and the result falls through to the just-now string.
        val timeDiff = (Date().time - this.time).toDuration(DurationUnit.MILLISECONDS)
        // Counts calendar days, not elapsed time, so 23:59 yesterday seen at 00:01 today gives 1
        // and shows "yesterday" although only two minutes passed.
        val diff = ChronoUnit.DAYS.between(LocalDateTime.ofInstant(Instant.ofEpochMilli(this.time), ZoneId.systemDefault()).toLocalDate().atStartOfDay(), LocalDate.now().atStartOfDay())
        val currentYear = DateConstants.currentYear
        val calendar = Calendar.getInstance()
        calendar.time = this@formatRelativeTime
        return when {
            // Branch order matters: year first, then calendar days, then hours, then minutes.
            currentYear != calendar[Calendar.YEAR] -> formatDateInContext(this, c, "d MMMM yyyy, HH:mm")
            diff > 1L -> formatDateInContext(this, c, "d MMMM, HH:mm")
            diff == 1L -> c.getString(R.string.formats_yesterday) + ", " + formatDateInContext(this, c, "HH:mm")
            // Hours round half up, so 90 minutes counts as 2 and gives the two-hours string; 10 or
            // more rounded hours on the same day show only the time.
            timeDiff.toDouble(DurationUnit.HOURS).roundToInt() > 0 -> if (timeDiff.toDouble(DurationUnit.HOURS).roundToInt() == 1) c.getString(R.string.formats_one_hour_ago) else if (timeDiff.toDouble(DurationUnit.HOURS).roundToInt() == 2) c.getString(R.string.formats_two_hour_ago) else if (timeDiff.toDouble(DurationUnit.HOURS).roundToInt() < 10) getPluralString(R.plurals.hours, c, timeDiff.toDouble(DurationUnit.HOURS).roundToInt()) else formatDateInContext(this, c, "HH:mm")
            // Reached only below 30 minutes, because 30 minutes rounds to 1 hour; about 15 to 30
            // rounded minutes give the thirty-minutes string, 3 to 14 the plural, and under 30
            // seconds falls to just now.
            timeDiff.toDouble(DurationUnit.MINUTES).roundToInt() > 0 -> if (timeDiff.toDouble(DurationUnit.MINUTES).roundToInt() == 1) c.getString(R.string.formats_one_min_ago) else if (timeDiff.toDouble(DurationUnit.MINUTES).roundToInt() == 2) c.getString(R.string.formats_two_min_ago) else if (abs(timeDiff.toDouble(DurationUnit.MINUTES).roundToInt() - 30) <= 15) c.getString(R.string.formats_thirty_min_ago) else getPluralString(R.plurals.minutes, c, timeDiff.toDouble(DurationUnit.MINUTES).roundToInt())
            else -> c.getString(R.string.formats_just_now)
        }
    }

}
