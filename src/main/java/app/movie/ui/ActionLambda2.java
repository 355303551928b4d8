/*
 * Runs one of three actions chosen by kind, each reading the single target through a cast that
 * fits that kind. Kind 0 hands a note-options action to a possibly null f6.d0_2. Kind 1 builds an
 * EventLog from a RateViewModel. Every other kind takes the String inside a Pair held by a
 * MutableState and turns it into an m3.n0_2.
 */
package app.movie.ui;

import com.cytavio.domain.entities.Status;
import com.cytavio.kinoriumapp.domain.entities.Episode;
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck;

import app.model.EventLog;

import i1.State;

public final class ActionLambda2 implements yn.Function0 {
    /**
     * Selects the branch in c(), so target must have the type that branch casts to, or c() throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionLambda2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                f6.d0_2 navigator = (f6.d0_2) this.target;
                if (navigator != null) {
                    navigator.e(new f6.a_2(com.cytavio.kinoriumapp.R.id_2.action_global_noteOptionsDialogFragment));
                }
                return jn.Unit.a;

            case 1:
                listviewmodel.RateViewModel m = (listviewmodel.RateViewModel) this.target;
                boolean fromSearch = m.f;
                Episode events = m.e;
                SeasonCheck season = m.d;
                // When f is true, m.g is ignored and the result starts from EMPTY. A season takes
                // precedence over an episode when both are set.
                EventLog def = fromSearch ? null : m.g;
                EventLog result;
                if (season != null) {
                    if (def == null) def = app.model.EventLog.EMPTY;
                    // Example: a checked season with user rating 7 yields a copy of def with
                    // rating 7 and status DONE; an unchecked one gives a null status.
                    Status status = season.getChecked() ? Status.DONE : null;
                    result = app.model.EventLog.copy(def, null, 0, false, false,
                            season.getSeason().getUserRating(), status, null, false, 8143);
                } else if (events != null) {
                    if (def == null) def = app.model.EventLog.EMPTY;
                    Status status = events.isChecked() ? Status.DONE : null;
                    result = app.model.EventLog.copy(def, null, 0, false, false,
                            events.getUserRating(), status, null, false, 8143);
                } else {
                    result = def != null ? def : app.model.EventLog.EMPTY;
                }
                return br.u1_2.a(result);

            default:
                State state = (i1.MutableState) this.target;
                String code = (String) ((jn.Pair) state.getValue()).o;
                m3.n0_2 ts = new m3.n0_2(code, 0L, 6);
                return androidx.lifecycle.f1_2.l(ts);
        }
    }
}
