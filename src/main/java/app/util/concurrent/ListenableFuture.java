/*
 * Future extended with addListener, which takes a Futures.CallbackListener and an Executor.
 */
package app.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Futures.CallbackListener listener, Executor executor);
}
