package app.ui3;

import yq.g2_2;

public abstract class AbstractActionRunner implements yn.a_2 {

    public abstract boolean isLoaded();
    public abstract g2_2 createAction();

    /**
     * createAction runs only when isLoaded is false, and its result is dropped.
     */
    public void run() {
        if (isLoaded()) {
            return;
        }
        createAction();
    }

    @java.lang.Override
    public java.lang.Object c() {
        run();
        return jn.b0_2.a;
    }
}
