/*
 * Lets one directory row be drawn again through a Function2. It stores the directory, whether it
 * is selected, and the two callbacks. Each invoke passes them to DirectoryListItem.show with the
 * composer cast from the first argument and c3_2.s(1).
 */
package movielist;

import com.cytavio.domain.entities.UserDirectory;

import i1.c3_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class SectionComposable implements Function2 {
    public final UserDirectory directory;
    public final boolean selected;
    public final Function0 onSelect;
    public final Function0 onDismiss;

    /**
     * The parameter named folder is the same object stored as directory.
     */
    public SectionComposable(UserDirectory folder, boolean selected, Function0 onSelect, Function0 onDismiss, int i) {
        this.directory = folder;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Integer) obj2).getClass();
        int changed = c3_2.s(1);
        DirectoryListItem.show(this.directory, this.selected, this.onSelect, this.onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}
