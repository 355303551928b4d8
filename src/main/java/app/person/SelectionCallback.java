/*
 * Reports a tab click as a Boolean: index 1 sends true to onChange, and any other index, such as
 * 0, sends false.
 */
package app.person;

public final class SelectionCallback implements yn.Function0 {
    public final int index;
    public final yn.Function1 onChange;

    public SelectionCallback(int index, yn.Function1 onChange) {
        this.onChange = onChange;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Boolean valueOf = Boolean.valueOf(this.index == 1);
        this.onChange.invoke(valueOf);
        return jn.Unit.INSTANCE;
    }
}
