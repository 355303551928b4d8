/*
 * A completion callback that takes a Boolean success flag, closes the held OutputStream, and then
 * passes the same flag to the ResultCallback, so the receiver is told only after the stream has
 * been released.
 */
package app.gallery2;

import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.ResultCallback;

public final class CloseStreamCallback implements Function1 {
    public final OutputStream stream;
    public final ResultCallback onResult;

    public CloseStreamCallback(OutputStream stream, ResultCallback cb) {
        this.stream = stream;
        this.onResult = cb;
    }

    @Override
    public final Object invoke(Object arg0) {
        // If the cast or close() throws, onResult is never invoked and the exception leaves invoke
        // unchanged.
        try {
            boolean success = ((Boolean) arg0).booleanValue();
            this.stream.close();
            this.onResult.invoke(Boolean.valueOf(success));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets the checked exception from close() pass through invoke, which declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
