/*
 * With kind 0, viewModel is a yn.l_2 that is called with a null argument only if it is not null,
 * and c() returns b0_2.a; any other kind casts viewModel to UserDirectoryListViewModel and returns
 * a new CreateUserDirectoryInteractor over its directoryRepository.
 */
package app.eventlist.ui;

import app.userdirectory.CreateUserDirectoryInteractor;
import app.viewmodel.UserDirectoryListViewModel;

import jn.b0_2;

public final class ListSupplierAction implements yn.a_2 {

    public final int kind;
    public final Object viewModel;

    public ListSupplierAction(int kind, Object viewModel) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object c() {
        if (kind == 0) {
            yn.l_2 callback = (yn.l_2) viewModel;
            if (callback != null) {
                callback.m(null);
            }
            return b0_2.a;
        }
        UserDirectoryListViewModel listViewModel = (UserDirectoryListViewModel) viewModel;
        return new CreateUserDirectoryInteractor(listViewModel.directoryRepository);
    }
}
