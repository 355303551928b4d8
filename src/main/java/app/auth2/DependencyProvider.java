/*
 * Returns a value chosen by the type fixed at construction: type 0 builds a new qa.d_2, and any
 * other type reads s7.g_2.a.getValue() and casts it to s7.a_2.
 */
package app.auth2;

public final class DependencyProvider implements yn.a_2 {
    public final int type;

    @Override
    public final Object c() {
        switch (type) {
            case 0:
                return new qa.d_2();
            default:
                return (s7.a_2) s7.g_2.a.getValue();
        }
    }

    public DependencyProvider(int i) {
        this.type = i;
    }
}
