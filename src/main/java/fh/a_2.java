/*
 * Wraps a b_2 so that the first value its get produces is cached and returned on later calls,
 * using double-checked locking on the instance. The sentinel p in o means that no value has been
 * cached yet. After a successful get, the delegate reference is dropped. If the delegate throws, o
 * keeps the sentinel, so the next call tries again.
 */
package fh;

/**
 * A provider that memoizes the value returned by its delegate.
 *
 * @param <T> the type of object that this provider returns.
 */
public final class a_2<T> implements d_2<T> {
    public static final Object p = new Object();
    /**
     * Both fields are volatile so that the unlocked first read in get sees writes made under the
     * lock.
     */
    public volatile b_2<T> n;
    public volatile Object o;

    /**
     * Returns a memoizing view of {@code delegate}.
     */
    public static <T> d_2<T> a(b_2<T> delegate) {
        if ((Object) delegate instanceof a_2) {
            return delegate;
        }
        a_2<T> po = new a_2<T>();
        po.o = p;
        po.n = delegate;
        return po;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        Object result = o;
        // The first check takes no lock. A thread locks and checks again only while o still holds
        // the sentinel.
        if (result == p) {
            synchronized (this) {
                result = o;
                if (result == p) {
                    result = n.get();
                    Object provider = o;
                    // A recursive get from inside n.get() may already have stored a value. That
                    // value is kept only if it is the same object as this result; otherwise the
                    // exception below is thrown.
                    if (provider == p || provider == result) {
                        o = result;
                        // Dropping the delegate once the value is cached lets it be garbage
                        // collected.
                        n = null;
                    } else {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + provider
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                }
            }
        }
        return (T) result;
    }
}
