/*
 * Restart callback for the directory list composable. The constructor captures the entity, the
 * enabled flag, the index, the select, dismiss and change callbacks, a content lambda and the
 * caller's change mask. invoke replays all of them, with the new composer, into
 * ListPickerComposables.DirectoryList.
 */
package app.ui.userdirectory;

import br.Entity;

import i1.Composer;
import i1.RecomposeScopeImplKt;

import jn.Unit;

import yn.Function0;
import yn.Function1;
import yn.Function2;

public final class EntityEditContent implements Function2 {
    public final Entity entity;
    public final boolean enabled;
    public final int index;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final Function2 content;
    public final Function1 onChange;
    public final int changed;

    public EntityEditContent(Entity entity, boolean enabled, int index, Function1 onSelect,
            Function0 onDismiss, Function2 content, Function1 onChange, int changed) {
        this.entity = entity;
        this.enabled = enabled;
        this.index = index;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Number)changedObject).intValue();
        // Setting the lowest bit, which the Compose runtime reads as a forced recomposition,
        // happens before conversion; for example, a stored mask of 6 becomes 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ListPickerComposables.DirectoryList(this.entity, this.enabled, this.index, this.onSelect, this.onDismiss, this.content, this.onChange, composer, flags);
        return Unit.INSTANCE;
    }
}
