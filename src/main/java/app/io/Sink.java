/*
 * Declares a closeable, flushable byte destination that takes byteCount bytes from a Buffer and
 * exposes a Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    @Override
    void close() throws IOException;

    @Override
    void flush() throws IOException;

    Timeout timeout();

    void write(long byteCount, Buffer source) throws IOException;
}
