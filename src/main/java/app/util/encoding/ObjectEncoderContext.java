/*
 * Sink for the named fields of an object being encoded. Each add overload takes a FieldDescriptor
 * and one value, may throw IOException, and returns a context, so calls can be chained.
 */
package app.util.encoding;

import java.io.IOException;

public interface ObjectEncoderContext {

    public ObjectEncoderContext add(FieldDescriptor field, Object value)
        throws IOException;

    public ObjectEncoderContext add(FieldDescriptor field, double value)
        throws IOException;

    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException;

    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    public ObjectEncoderContext add(FieldDescriptor field, boolean value)
        throws IOException;
}
