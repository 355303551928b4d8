/*
 * Reads results of finished futures and delivers them to callbacks. getDone calls get on a future
 * expected to be done, retrying through interrupts and restoring the interrupt flag at the end.
 * CallbackListener is a Runnable: when run, it first asks an mf.a_2 future for a Throwable via
 * a(). It then calls getDone and routes the value to onSuccess or any thrown problem to onFailure.
 */
package app.util.concurrent;

import app.util.base.BaseUtils;

import java.util.concurrent.ExecutionException;

public final class Futures extends BaseUtils {
    /** Returns result of the given done future or throws exception if it failed. */
    public static Object getDone(ListenableFuture future) throws ExecutionException {
        jf.f_2.i(future.isDone(), "Future was expected to be done: %s", future);
        boolean interrupted = false;
        try {
            // Retries until the value is read, restoring the interrupt flag afterwards.
            while (true) {
                try { Object r = future.get(); return r; }
                catch (InterruptedException e) { interrupted = true; }
            }
        }
        finally { if (interrupted) Thread.currentThread().interrupt(); }
    }

    public static final class CallbackListener<V> implements Runnable {
        public final ListenableFuture future;

        public final FutureCallback<? super V> callback;

        public CallbackListener(ListenableFuture future, FutureCallback callback) {
            this.future = future;
            this.callback = callback;
        }

        @Override
        public final void run() {
            // A non-null a() result goes straight to onFailure, and get is never called.
            if (future instanceof mf.a_2) {
                Throwable failure = ((mf.a_2) future).a();
                if (failure != null) {
                    callback.onFailure(failure);
                    return;
                }
            }
            Object value;
            try {
                // ExecutionException is unwrapped so onFailure receives its cause; runtime
                // exceptions and errors are passed as they are.
                value = getDone(future);
            } catch (ExecutionException e) { callback.onFailure(e.getCause()); return; }
            catch (RuntimeException | Error e) { callback.onFailure(e); return; }
            callback.onSuccess((V) value);
        }

        @Override
        public final String toString() {
            jf.d_2 h1 = new jf.d_2(CallbackListener.class.getSimpleName());
            // Appends the callback as an unnamed value.
            jf.d_2.b_2 holder = new jf.d_2.b_2();
            // h1.c.c is set before h1.c is replaced, so holder is attached to the previous h1.c;
            // swapping the two lines would make holder point to itself.
            h1.c.c = holder;
            h1.c = holder;
            holder.b = callback;
            return h1.toString();
        }
    }
}
