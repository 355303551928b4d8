/*
 * Dispatches on kind in three cases: 0 runs viewModel as a yn.a_2 when it is not null and returns
 * b0_2.a, 1 returns a new LoadUserDirectoryInteractor over the UserDirectoryListViewModel's
 * directoryRepository, and any other kind treats viewModel as an Iterable.
 */
package app.eventlist.ui;

import app.userdirectory.LoadUserDirectoryInteractor;
import app.viewmodel.UserDirectoryListViewModel;

import jn.b0_2;

public final class ListIteratorAction implements yn.a_2 {

    public final int kind;
    public final Object viewModel;

    public ListIteratorAction(int kind, Object viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                yn.a_2 action = (yn.a_2) viewModel;
                if (action != null) {
                    action.c();
                }
                return b0_2.a;
            case 1:
                UserDirectoryListViewModel listViewModel = (UserDirectoryListViewModel) viewModel;
                return new LoadUserDirectoryInteractor(listViewModel.directoryRepository);
            default:
                // For example, kind 2 with a list returns that list's iterator(); a null viewModel
                // here throws NullPointerException.
                Iterable iterable = (Iterable) viewModel;
                return iterable.iterator();
        }
    }
}
