package app.eventlist.ui;

import com.cytavio.kinoriumapp.R;

import jn.b0_2;

/**
 * Passes the moviesSegmentedTab id, with three null extra arguments, to tabs.d.
 */
public final class MoviesTabAction implements yn.a_2 {

    public final f6.d0_2 tabs;

    public MoviesTabAction(f6.d0_2 tabs) {
        this.tabs = tabs;
    }

    @Override
    public final Object c() {
        // All three trailing arguments are null.
        this.tabs.d(R.id.moviesSegmentedTab, null, null, null);
        return b0_2.a;
    }
}
