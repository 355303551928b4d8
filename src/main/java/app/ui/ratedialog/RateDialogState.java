package app.ui.ratedialog;

import app.model.EventLog;
import app.model.User;

import br.d1_2;
import br.t1_2;
import br.u1_2;

import com.cytavio.kinoriumapp.domain.entities.Movie;
import com.cytavio.kinoriumapp.domain.entities.MovieListItem;
import com.cytavio.kinoriumapp.domain.entities.StatusEvent;

import entitymapper.EntityMapperKt;

import java.util.List;

import kn.v_2;

public final class RateDialogState {
    public final d1_2<StatusEvent> currentStatus;
    public final d1_2<List<StatusEvent>> statusHistory;

    public RateDialogState() {
        this(null);
    }

    /**
     * The argument is ignored, so both constructors build identical initial state.
     */
    public RateDialogState(Object o) {
        Movie.Companion.getClass();
        Movie movie = Movie.empty;
        MovieListItem movieListItem = EntityMapperKt.toMovieListItem(movie);
        EventLog eventLog = EventLog.EMPTY;
        User user = User.EMPTY;
        // The first status is built from the empty movie, event log and user, not from null.
        t1_2 statusFlow = u1_2.a(new StatusEvent(movieListItem, eventLog, user));
        // History starts from v_2.n, independent of the status value.
        t1_2 historyFlow = u1_2.a(v_2.n);
        this.currentStatus = statusFlow;
        this.statusHistory = historyFlow;
    }
}
