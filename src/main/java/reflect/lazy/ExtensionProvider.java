/*
 * When invoked, returns the class names that the wrapped NoteViewModel computes for
 * KindFilter.CLASSIFIERS.
 */
package reflect.lazy;

import scopes.KindFilter;

public final class ExtensionProvider implements functions.Function0 {
    public final NoteViewModel $this_asNameId;

    public ExtensionProvider(NoteViewModel NoteViewModel) {
        this.$this_asNameId = NoteViewModel;
    }

    @Override
    public final Object invoke() {
        return this.$this_asNameId.computeClassNames(KindFilter.CLASSIFIERS);
    }
}
