/*
 * Holds two observable flows for the rate dialog: the current status event and a list of status
 * events.
 */
package app.ui.ratedialog;

import app.model.EventLog;
import app.model.User;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.cytavio.kinoriumapp.domain.entities.Movie;
import com.cytavio.kinoriumapp.domain.entities.MovieListItem;
import com.cytavio.kinoriumapp.domain.entities.StatusEvent;

import entitymapper.EntityMapperKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RateDialogState {
    public final MutableStateFlow<StatusEvent> currentStatus;
    public final MutableStateFlow<List<StatusEvent>> statusHistory;

    public RateDialogState() {
        this(null);
    }

    public RateDialogState(Object o) {
        Movie.Companion.getClass();
        // The initial status is a placeholder built only from empty values: the empty movie
        // converted to a list item, plus the empty event log and the empty user.
        Movie movie = Movie.empty;
        MovieListItem movieListItem = EntityMapperKt.toMovieListItem(movie);
        EventLog eventLog = EventLog.Companion.getEMPTY();
        User user = User.Companion.getEMPTY();
        // Each instance creates its own flows, so updates made through one RateDialogState never
        // reach another.
        MutableStateFlow<StatusEvent> statusFlow = StateFlowKt.MutableStateFlow(new StatusEvent(movieListItem, eventLog, user));
        // History starts from an empty list, independent of the status value.
        MutableStateFlow<List<StatusEvent>> historyFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.currentStatus = statusFlow;
        this.statusHistory = historyFlow;
    }
}
