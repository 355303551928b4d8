/*
 * Resolves a status to its label text through the fragment's resources, which needs the fragment
 * attached to a context.
 */
package app.eventlist

import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFragment
import app.model.getLabelRes

/**
 * Маппер статусов
 */
class EventStatusLabelMapper(val fragment: EventListFragment) : (Status) -> String {
    override fun invoke(status: Status): String {
        return fragment.resources.getString(status.getLabelRes())
    }
}
