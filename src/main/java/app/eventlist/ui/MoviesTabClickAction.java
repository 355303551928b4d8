package app.eventlist.ui;

import com.cytavio.kinoriumapp.R;

import jn.b0_2;

/**
 * Passes the moviesSegmentedTab id, with three null arguments, to tabs.d, exactly as
 * MoviesTabAction does.
 */
public final class MoviesTabClickAction implements yn.a_2 {

    public final f6.d0_2 tabs;

    public MoviesTabClickAction(f6.d0_2 tabs) {
        this.tabs = tabs;
    }

    @Override
    public final Object c() {
        this.tabs.d(R.id.moviesSegmentedTab, null, null, null);
        return b0_2.a;
    }
}
