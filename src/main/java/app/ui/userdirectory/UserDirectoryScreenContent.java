/*
 * Restart callback for a directory row shown inside a bottom sheet. It keeps the sheet fragment,
 * the list view model, the directory, the user, the selected flag, the dismiss and select
 * callbacks and the caller's change mask. On each invoke it calls
 * ListPickerComposables.DirectoryItem with them and the supplied composer, then returns Unit.
 */
package app.ui.userdirectory;

import app.fragments.compose.BottomSheetFragment;
import app.viewmodel.UserDirectoryListViewModel;

import com.cytavio.domain.entities.UserDirectory;
import com.cytavio.kinoriumapp.domain.interfaces.UserConvertible;

import i1.Composer;
import i1.RecomposeScopeImplKt;

import jn.Unit;

import yn.Function0;
import yn.Function1;
import yn.Function2;

public final class UserDirectoryScreenContent implements Function2 {
    public final BottomSheetFragment fragment;
    public final UserDirectoryListViewModel viewModel;
    public final UserDirectory directory;
    public final UserConvertible user;
    public final boolean selected;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final int changed;

    public UserDirectoryScreenContent(BottomSheetFragment fragment, UserDirectoryListViewModel viewModel, UserDirectory directory, UserConvertible user, boolean selected, Function0 onDismiss, Function1 onSelect, int changed) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.directory = directory;
        this.user = user;
        this.selected = selected;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Number)changedObject).intValue();
        // ORing 1 into the stored mask sets its lowest bit, so 8 becomes 9 before
        // updateChangedFlags converts it.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ListPickerComposables.DirectoryItem(this.fragment, this.viewModel, this.directory, this.user, this.selected, this.onDismiss, this.onSelect, composer, flags);
        return Unit.INSTANCE;
    }
}
