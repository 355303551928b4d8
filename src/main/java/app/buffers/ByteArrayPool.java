/*
 * Pool whose create method returns a new 4096-byte array on each call.
 */
package app.buffers;

public final class ByteArrayPool extends ObjectPool<byte[]> {

    public ByteArrayPool(int capacity) {
        super(capacity);
    }

    @Override
    public final Object create() {
        return new byte[4096];
    }
}
