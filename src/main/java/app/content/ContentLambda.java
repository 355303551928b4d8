/*
 * Forwards to UserComponentKt.UserComponent with the seven values fixed at construction and the
 * composer passed to invoke; the second invoke argument is never read. The constructor stores its
 * arguments under other names: disabledFlag becomes forced, changedMask becomes requestCode and
 * defaultValue becomes mode.
 */
package app.content;

import app.model.UserListItem;

import f6.d0_2;

import i1.c3_2;

import jn.b0_2;

public final class ContentLambda implements yn.p_2 {
    public final UserListItem settings;
    public final boolean enabled;
    public final boolean forced;
    public final d0_2 navigator;
    public final yn.a_2 onDone;
    public final int requestCode;
    public final int mode;

    public ContentLambda(
            UserListItem userListItem,
            boolean enabledFlag,
            boolean disabledFlag,
            d0_2 navigator,
            yn.a_2 completion,
            int changedMask,
            int defaultValue
    ) {
        settings = userListItem;
        enabled = enabledFlag;
        forced = disabledFlag;
        this.navigator = navigator;
        onDone = completion;
        requestCode = changedMask;
        mode = defaultValue;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        i1.p_2 composer1 = (i1.p_2) composer;
        // requestCode | 1 always has bit 0 set before it reaches c3_2.s. For example, requestCode
        // 6 becomes 7, and 7 stays 7.
        int updatedFlags = c3_2.s(requestCode | 1);
        UserComponentKt.UserComponent(
                settings,
                enabled,
                forced,
                navigator,
                onDone,
                composer1,
                updatedFlags,
                mode
        );
        return b0_2.a;
    }

}
