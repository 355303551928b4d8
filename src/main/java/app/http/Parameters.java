/*
 * Interface extending xm.j0_2, with an EMPTY constant that points at the single Empty instance.
 */
package app.http;

public interface Parameters extends xm.j0_2 {
    public static final Empty EMPTY = Empty.INSTANCE;

    public static final class Empty {
        public static final Empty INSTANCE = new Empty();
    }
}
