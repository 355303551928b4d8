/*
 * Declares a closeable byte origin that reads into a Buffer and exposes a Timeout.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {
    long read(long byteCount, Buffer sink) throws IOException;

    Timeout timeout();
}
