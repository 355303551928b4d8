/*
 * When invoked, asks the wrapped NoteViewModel for function names under KindFilter.FUNCTIONS with
 * a null second argument. It returns them unchanged.
 */
package reflect.lazy;

import scopes.KindFilter;

public final class TypeProvider implements functions.Function0 {
    public final NoteViewModel $this_asNameId;

    public TypeProvider(NoteViewModel NoteViewModel) {
        this.$this_asNameId = NoteViewModel;
    }

    @Override
    public final Object invoke() {
        return this.$this_asNameId.computeFunctionNames(KindFilter.FUNCTIONS, null);
    }
}
