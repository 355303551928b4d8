/*
 * Sink for a single unnamed String or boolean value. Each add returns a context and may throw
 * IOException.
 */
package app.util.encoding;

import java.io.IOException;

public interface ValueEncoderContext {

    public ValueEncoderContext add(String value) throws IOException;

    public ValueEncoderContext add(boolean value) throws IOException;
}
