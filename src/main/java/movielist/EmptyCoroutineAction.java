/*
 * Function0 whose invoke has no side effects and only returns Unit.INSTANCE.
 */
package movielist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyCoroutineAction implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
