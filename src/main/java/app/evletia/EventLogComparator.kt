package app.evletia

import com.cytavio.kinoriumapp.domain.entities.StatusEvent

/**
 * Orders friends' votes by their event's date, the newest first; events without a date go last.
 */
class EventLogComparator : Comparator<StatusEvent> {
    override fun compare(a: StatusEvent, b: StatusEvent): Int =
        compareValues(b.event.date, a.event.date)
}
