/*
 * Restart callback for the directory pane composable. It captures the entity, the directory state,
 * the index, the enabled and editable flags, the entity type, four callbacks and a content lambda.
 * invoke passes all of them, with the new composer, to ListPickerComposables.DirectoryPane. The
 * pane takes two change masks, so two are stored and converted separately.
 */
package app.ui.userdirectory;

import br.Entity;

import com.cytavio.domain.entities.EntityType;

import i1.Composer;
import i1.RecomposeScopeImplKt;

import jn.Unit;

import th.UserDirectoryState;

import yn.Function0;
import yn.Function1;
import yn.Function2;

public final class EntityTypeContent implements Function2 {
    public final Entity entity;
    public final UserDirectoryState state;
    public final int index;
    public final boolean enabled;
    public final boolean editable;
    public final EntityType entityType;
    public final Function1 onSelect;
    public final Function2 content;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final Function1 onStatusChange;
    /**
     * changed is the first mask and changed1 the second, and they are passed to DirectoryPane in
     * that order.
     */
    public final int changed;
    public final int changed1;

    public EntityTypeContent(Entity entity, UserDirectoryState state, int index,
            boolean enabled, boolean editable, EntityType entityType, Function1 onSelect, Function2 content,
            Function1 onChange, Function0 onDismiss, Function1 onStatusChange, int changed, int changed1) {
        this.entity = entity;
        this.state = state;
        this.index = index;
        this.enabled = enabled;
        this.editable = editable;
        this.entityType = entityType;
        this.onSelect = onSelect;
        this.content = content;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onStatusChange = onStatusChange;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Number)changedObject).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Only the first mask gets its lowest bit set; the second is converted as stored. For
        // example, changed 4 becomes 5, while changed1 4 stays 4 before conversion.
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ListPickerComposables.DirectoryPane(this.entity, this.state, this.index, this.enabled, this.editable, this.entityType, this.onSelect, this.content, this.onChange, this.onDismiss, this.onStatusChange, composer, flags, flags1);
        return Unit.INSTANCE;
    }
}
