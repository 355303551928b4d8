/*
 * CallbackListener.run reports a future's value to onSuccess or its failure to onFailure.
 */
package app.util.concurrent;

public interface FutureCallback<V> {
    void onSuccess(V result);
    void onFailure(Throwable ex);
}
