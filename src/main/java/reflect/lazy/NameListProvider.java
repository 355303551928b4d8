/*
 * When invoked, returns the member index that the wrapped NoteViewModel computes, passing each
 * call straight to it.
 */
package reflect.lazy;

public final class NameListProvider implements functions.Function0 {
    public final NoteViewModel $this_asNameId;

    public NameListProvider(NoteViewModel NoteViewModel) {
        this.$this_asNameId = NoteViewModel;
    }

    @Override
    public final Object invoke() {
        return this.$this_asNameId.computeMemberIndex();
    }
}
