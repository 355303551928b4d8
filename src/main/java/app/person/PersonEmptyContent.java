/*
 * Composable body that emits nothing: it only asks the composer whether to run and, when told not
 * to, skips to the group end.
 */
package app.person;

import core.Unit;

import functions.Function2;

import runtime.Composer;

public final class PersonEmptyContent implements Function2 {

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
