package app.evletia

import com.cytavio.kinoriumapp.domain.entities.StatusEvent

/**
 * Orders status events by their event's date, newest first; events without a date go last.
 */
class EventLogComparator : Comparator<StatusEvent> {
    override fun compare(a: StatusEvent, b: StatusEvent): Int =
        compareByDescending<StatusEvent, java.util.Date?>(nullsFirst()) { it.event.date }.compare(a, b)
}
