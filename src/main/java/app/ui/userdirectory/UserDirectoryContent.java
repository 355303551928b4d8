/*
 * Restart callback that replays UserDirectoryItemKt.DirectoryItem with the directory, the selected
 * flag and the click callback captured at construction, plus the composer it is handed, then
 * returns Unit.
 */
package app.ui.userdirectory;

import com.cytavio.domain.entities.UserDirectory;

import i1.Composer;
import i1.RecomposeScopeImplKt;

import jn.Unit;

import yn.Function0;
import yn.Function2;

public final class UserDirectoryContent implements Function2 {
    public final UserDirectory directory;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    public UserDirectoryContent(UserDirectory directory, boolean selected, Function0 onClick, int changed) {
        this.directory = directory;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Number)changedObject).intValue();
        // ORs 1 into the caller's stored mask before conversion, so a mask of 0 is passed as 1 and
        // the call is treated as forced.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        UserDirectoryItemKt.DirectoryItem(this.directory, this.selected, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
