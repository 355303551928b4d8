/*
 * Restart callback for the directory edit form. The constructor captures the list view model, the
 * directory being edited, the enabled flag, a content lambda, callbacks for title change, status
 * change, dismissal and saving, and the caller's change mask. invoke hands all of them, with the
 * new composer, to ListPickerComposables.DirectoryEditForm in the same order and returns Unit.
 */
package app.ui.userdirectory;

import app.viewmodel.UserDirectoryListViewModel;

import com.cytavio.domain.entities.UserDirectory;

import i1.Composer;
import i1.RecomposeScopeImplKt;

import jn.Unit;

import yn.Function0;
import yn.Function1;
import yn.Function2;

public final class UserDirectoryEditContent implements Function2 {
    public final UserDirectoryListViewModel viewModel;
    public final UserDirectory directory;
    public final boolean enabled;
    public final Function1 onTitleChange;
    public final Function2 content;
    public final Function1 onStatusChange;
    public final Function0 onDismiss;
    public final Function1 onSave;
    public final int changed;

    public UserDirectoryEditContent(UserDirectoryListViewModel viewModel, UserDirectory directory, boolean enabled, Function1 onTitleChange, Function2 content, Function1 onStatusChange, Function0 onDismiss, Function1 onSave, int changed) {
        this.viewModel = viewModel;
        this.directory = directory;
        this.enabled = enabled;
        this.onTitleChange = onTitleChange;
        this.content = content;
        this.onStatusChange = onStatusChange;
        this.onDismiss = onDismiss;
        this.onSave = onSave;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Number)changedObject).intValue();
        // The stored mask gets its lowest bit set before updateChangedFlags; for example, 2
        // becomes 3, so the restarted form recomposes even when its arguments compare equal.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ListPickerComposables.DirectoryEditForm(this.viewModel, this.directory, this.enabled, this.onTitleChange, this.content, this.onStatusChange, this.onDismiss, this.onSave, composer, flags);
        return Unit.INSTANCE;
    }
}
