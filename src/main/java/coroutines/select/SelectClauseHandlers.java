/*
 * An immutable bundle of a channel and the three callbacks a select clause relies on. One
 * registers the clause, one turns its internal result into the final value, and one builds a
 * cancellation handler. Every field is final and is set once in the constructor.
 */
package coroutines.select;

import channels.CancellationHandlerFactory;
import channels.ChannelImpl;
import contexts.CoroutineContext;
import core.Unit;
import functions.Function3;

public final class SelectClauseHandlers<Q> {
    public final ChannelImpl selectState;
    public final Function3<Object, SelectClause<?>, Object, Unit> registration;
    public final Function3<Object, Object, Object, Object> processResult;
    /**
     * Takes a clause and two values, and returns a handler that takes a Throwable, a value and a
     * CoroutineContext.
     */
    public final Function3<SelectClause<?>, Object, Object, Function3<Throwable, Object, CoroutineContext, Unit>> cancellationHandlerFactory;

    public SelectClauseHandlers(ChannelImpl channelImpl, Function3 registration, Function3 processResult, CancellationHandlerFactory handlerFactory) {
        this.selectState=channelImpl;
        this.registration=registration;
        this.processResult=processResult;
        this.cancellationHandlerFactory=handlerFactory;
    }
}
