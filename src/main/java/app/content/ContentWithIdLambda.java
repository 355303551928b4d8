/*
 * Calls UserListPage.showUserList with the source, item id, enabled flag, navigator and onDone
 * captured at construction, plus the composer given to invoke. The constructor's flags argument is
 * not stored, and the second invoke argument is not read.
 */
package app.content;

import f6.d0_2;

import i1.c3_2;

import jn.b0_2;

public final class ContentWithIdLambda implements yn.p_2 {
    public final br.f_2 source;
    public final Integer itemId;
    public final boolean enabled;
    public final d0_2 navigator;
    public final yn.a_2 onDone;

    public ContentWithIdLambda(
            br.f_2 source,
            Integer itemId,
            boolean enabled,
            d0_2 navigator,
            yn.a_2 onDone,
            int flags
    ) {
        this.source = source;
        this.itemId = itemId;
        this.enabled = enabled;
        this.navigator = navigator;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        i1.p_2 composer1 = (i1.p_2) composer;
        // Every call hands on c3_2.s(1), with no captured bits merged in.
        int updatedFlags = c3_2.s(1);
        UserListPage.showUserList(
                source,
                itemId,
                enabled,
                navigator,
                onDone,
                composer1,
                updatedFlags
        );
        return b0_2.a;
    }

}
