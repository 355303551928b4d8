/*
 * Sends a chosen filter back to the event list screen and closes the filter screen. It posts a
 * fragment result that holds both the filter this screen was opened with and the new one, then
 * pops the navigation back stack.
 */
package app.eventlist;

import android.os.Bundle;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.FragmentKt;
import com.cytavio.domain.entities.filter.Filter;
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFilterFragment;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToFilteredEventsAction implements Function0<Unit> {
    public final EventListFilterFragment fragment;
    public final Filter filter;
    public NavigateToFilteredEventsAction(EventListFilterFragment fragment, Filter filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public final Unit invoke() {
        EventListFilterFragment eventListFilterFragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // action must only run while it is.
        FragmentManager fragmentManager = eventListFilterFragment.requireActivity().getSupportFragmentManager();
        EventListFilterFragmentArgs args = eventListFilterFragment.getNavArgs();
        // Listeners read the values back by these two bundle keys, so renaming either key breaks
        // the receiving side.
        Bundle bundleOf = BundleKt.bundleOf(
                new Pair<>("originalFilter", args.getInitialFilter()),
                new Pair<>("newFilter", this.filter)
        );
        // Using the activity's fragment manager lets any fragment in that activity that listens on
        // this key receive the result. If no listener is registered yet, the result is held until
        // one registers.
        fragmentManager.setFragmentResult("eventListFragment", bundleOf);
        FragmentKt.findNavController(eventListFilterFragment).popBackStack();
        return Unit.INSTANCE;
    }
}
