package app.buffers;

/**
 * Shared pool of 4096-byte buffers.
 */
public final class BufferPool {

    /**
     * Shared by all callers; 128 is the capacity passed to the pool.
     */
    public static final ByteArrayPool shared = new ByteArrayPool(128);
}
