/*
 * Adapts the view model's deleteEvent to a plain StatusEvent callback and forwards each event
 * unchanged.
 */
package app.eventlist

import app.viewmodel.EventListViewModel
import com.cytavio.kinoriumapp.domain.entities.StatusEvent

class StatusEventReference(
    private val receiver: EventListViewModel
) : Function1<StatusEvent, Unit> {

    override fun invoke(event: StatusEvent) {
        this.receiver.deleteEvent(event)
    }

}
