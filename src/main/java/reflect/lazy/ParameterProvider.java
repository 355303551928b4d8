/*
 * When invoked, asks the wrapped NoteViewModel for property names under KindFilter.VARIABLES with
 * a null second argument. It returns the answer unchanged.
 */
package reflect.lazy;

import scopes.KindFilter;

public final class ParameterProvider implements functions.Function0 {
    public final NoteViewModel $this_asNameId;

    public ParameterProvider(NoteViewModel NoteViewModel) {
        this.$this_asNameId = NoteViewModel;
    }

    @Override
    public final Object invoke() {
        return this.$this_asNameId.computePropertyNames(KindFilter.VARIABLES, null);
    }
}
