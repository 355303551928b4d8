/*
 * Holds a UserStatusFilterItem with a selection handler and a click action, and invoke passes them
 * to StatusFilterSection.render with the composer it receives and flags from c3_2.s(1).
 */
package app.eventlist.ui;

import i1.c3_2;

import jn.b0_2;

public final class CollectionContent implements yn.p_2 {

    public final UserStatusFilterItem collection;
    public final yn.l_2 onSelect;
    public final yn.a_2 onClick;

    public CollectionContent(UserStatusFilterItem collection, yn.l_2 onSelect, yn.a_2 onClick, int changed) {
        this.collection = collection;
        this.onSelect = onSelect;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(1);
        // The argument order is the item, the yn.l_2 handler, then the yn.a_2 action.
        StatusFilterSection.render(this.collection, this.onSelect, this.onClick, composer, flags);
        return b0_2.a;
    }
}
