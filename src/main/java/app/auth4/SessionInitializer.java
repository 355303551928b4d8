/*
 * Returns whatever hg.c_2.b() gives, adding no work of its own.
 */
package app.auth4;

public final class SessionInitializer implements yn.a_2 {


    @Override
    public final Object c() {
        return hg.c_2.b();
    }

}
