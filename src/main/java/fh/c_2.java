package fh;

/**
 * A {@link b_2} implementation that simply returns its input.
 *
 * @param <T> the type of object that this factory returns.
 */
public final class c_2<T> implements b_2<T> {
    /**
     * Returns a factory that always returns {@code instance}.
     *
     * @throws NullPointerException if instance is {@code null}
     */
    public static <T> c_2<T> a(T instance) {
        // Only this factory rejects null. The public constructor stores whatever value it is
        // given.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new c_2<>(instance);
    }

    public final T n;

    public c_2(T instance) {
        this.n = instance;
    }

    @Override
    public T get() {
        return n;
    }
}
