/*
 * Flips membership of itemId in a snapshot list: it removes the id when isSelected is true and
 * adds it otherwise.
 */
package app.person;

public final class ToggleIdAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final boolean isSelected;
    public final androidx.compose.runtime.snapshots.SnapshotStateList<Integer> selection;
    public final int itemId;

    public ToggleIdAction(boolean isSelected, androidx.compose.runtime.snapshots.SnapshotStateList<Integer> selection, int itemId) {
        this.isSelected = isSelected;
        this.selection = selection;
        this.itemId = itemId;
    }

    @Override
    public final kotlin.Unit invoke() {
        boolean isSelected = this.isSelected;
        androidx.compose.runtime.snapshots.SnapshotStateList<Integer> selection = this.selection;
        int itemId = this.itemId;
        if (isSelected) {
            // The cast makes this remove(Object), so the value itemId is removed rather than the
            // element at position itemId, and only its first occurrence goes.
            selection.remove((Integer) itemId);
        } else {
            // add does not look for an existing entry, so a value already present is added a
            // second time.
            selection.add((Integer) itemId);
        }
        return kotlin.Unit.INSTANCE;
    }
}
