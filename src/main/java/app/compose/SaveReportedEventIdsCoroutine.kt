/*
 * Adds the event id to the comma-separated reported ids held in Preferences by reading, parsing
 * and rewriting the whole list.
 */
package app.compose

import app.eventlist.ui.UserStatusEvent
import com.cytavio.kinoriumapp.preferences.Preferences
import app.di.ServiceLocator

suspend fun SaveReportedEventIdsCoroutine(event: UserStatusEvent) {
    val preferences = ServiceLocator.get(Preferences::class.java)
    val rawReportedEventIds = preferences.rawReportedEventIds
    // Stored as a comma separated list of event ids
    val reportedIds = preferences.rawReportedEventIds.value
        .split(",")
        .mapNotNull { it.toIntOrNull() }
        .toSet()
    // Set union ignores duplicates: stored "3,7" plus id 7 writes "3,7" again.
    rawReportedEventIds.setValue((reportedIds + event.event.event.id).joinToString(","))
}
