/*
 * Closes a DI scope when invoked. It logs the close and runs every registered callback's onClose
 * in insertion order. It then marks the scope closed, empties and drops its parameter stack, and
 * removes the scope from the container's registry.
 */
package di.scope;

import java.util.Iterator;
import java.util.LinkedHashSet;

import collections.ArrayDeque;
import core.Unit;
import di.core.Container;

public final class ScopeCloseAction implements functions.Function0 {
    public final Scope scope;

    public ScopeCloseAction(Scope scope) {
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        Scope scope = this.scope;
        Container container = scope.container;
        container.logger.debug("|- (-) Scope - id:'" + scope.id + "'");
        LinkedHashSet linkedHashSet = scope.callbacks;
        Iterator it = linkedHashSet.iterator();
        // Callbacks run while scope.closed is still false, because the flag is set only after this
        // loop.
        while (it.hasNext()) {
            ((ScopeCallback) it.next()).onClose();
        }
        // Emptying the set afterwards means a second invoke finds no callbacks to run again.
        linkedHashSet.clear();
        scope.closed = true;
        ThreadLocal threadLocal = scope.parameterStack;
        if (threadLocal != null) {
            // ThreadLocal.get reaches only the calling thread's deque, so only that deque is
            // emptied before the field is set to null.
            ArrayDeque arrayDeque = (ArrayDeque) threadLocal.get();
            if (arrayDeque != null) {
                arrayDeque.clear();
            }
        }
        scope.parameterStack = null;
        container.registry.deleteScope(scope);
        return Unit.INSTANCE;
    }
}
