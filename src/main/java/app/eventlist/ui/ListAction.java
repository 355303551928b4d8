/*
 * Chooses its behaviour by kind. With 0, viewModel is cast to yn.a_2 and run only if it is not
 * null, and c() returns b0_2.a; with any other kind, viewModel must be a
 * UserDirectoryListViewModel and c() returns a new LoadUserDirectoryPageInteractor over its
 * directoryRepository.
 */
package app.eventlist.ui;

import app.userdirectory.LoadUserDirectoryPageInteractor;
import app.viewmodel.UserDirectoryListViewModel;

import jn.b0_2;

public final class ListAction implements yn.a_2 {

    public final int kind;
    public final Object viewModel;

    public ListAction(int kind, Object viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object c() {
        if (kind == 0) {
            yn.a_2 action = (yn.a_2) viewModel;
            if (action != null) {
                action.c();
            }
            return b0_2.a;
        }
        UserDirectoryListViewModel listViewModel = (UserDirectoryListViewModel) viewModel;
        return new LoadUserDirectoryPageInteractor(listViewModel.directoryRepository);
    }
}
