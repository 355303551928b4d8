package app.eventlist.ui;

import com.cytavio.kinoriumapp.R;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Passes the moviesSegmentedTab id, with three null arguments, to tabs.navigate, exactly as
 * MoviesTabAction does.
 */
public final class MoviesTabClickAction implements Function0<Unit> {

    public final NavController tabs;

    public MoviesTabClickAction(NavController tabs) {
        this.tabs = tabs;
    }

    @Override
    public final Unit invoke() {
        this.tabs.navigate(R.id.moviesSegmentedTab, null, null, null);
        return Unit.INSTANCE;
    }
}
