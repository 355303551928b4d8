/*
 * Configuration holder whose responseHandler starts as a ResponseHandler with arity 2 and no
 * completion, so by default it only returns Unit.
 */
package app.observer;

import hm.o_2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResponseObserverConfig {
    public o_2 b;
    public SuspendLambda responseHandler;

    public ResponseObserverConfig() {
        responseHandler = new ResponseHandler(2, null);
    }
}
