package app.eventlist.ui;

import com.cytavio.kinoriumapp.R;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Passes the moviesSegmentedTab id, with three null extra arguments, to tabs.navigate.
 */
public final class MoviesTabAction implements Function0<Unit> {

    public final NavController tabs;

    public MoviesTabAction(NavController tabs) {
        this.tabs = tabs;
    }

    @Override
    public final Unit invoke() {
        // All three trailing arguments are null.
        this.tabs.navigate(R.id.moviesSegmentedTab, null, null, null);
        return Unit.INSTANCE;
    }
}
