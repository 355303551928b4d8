package app.buffers;

/**
 * Pooled object contract: acquire a value and release it once the caller is done.
 */
public interface Recyclable<T> extends AutoCloseable {

    T acquire();

    /**
     * Hand back only an instance obtained from acquire, once the caller is done.
     */
    void release(T instance);
}
