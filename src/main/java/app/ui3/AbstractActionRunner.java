/*
 * Starts an action only when the subclass reports it is not already loaded; invoke forwards to
 * run, so a runner can be passed wherever a Kotlin Function0 is expected.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

public abstract class AbstractActionRunner implements Function0<Unit> {

    public abstract boolean isLoaded();
    public abstract Job createAction();

    public void run() {
        if (isLoaded()) {
            return;
        }
        createAction();
    }

    @java.lang.Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
