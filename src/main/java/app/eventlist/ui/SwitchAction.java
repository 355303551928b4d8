/*
 * Uses the same two-way dispatch as ListAction: kind 0 runs viewModel as a yn.a_2 if it is not
 * null and returns b0_2.a, and any other kind returns a new UpdateUserDirectoryInteractor built
 * from the UserDirectoryListViewModel's directoryRepository.
 */
package app.eventlist.ui;

import app.userdirectory.UpdateUserDirectoryInteractor;
import app.viewmodel.UserDirectoryListViewModel;

import jn.b0_2;

public final class SwitchAction implements yn.a_2 {

    public final int kind;
    public final Object viewModel;

    public SwitchAction(int kind, Object viewModel) {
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
        return new UpdateUserDirectoryInteractor(listViewModel.directoryRepository);
    }
}
