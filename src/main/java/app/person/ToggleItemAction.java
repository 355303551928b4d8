/*
 * Flips membership of itemId in selection: it removes the id when isChecked is true and adds it
 * otherwise.
 */
package app.person;

public final class ToggleItemAction implements yn.Function0 {
    public final Boolean isChecked;
    public final u1.d0_2 selection;
    public final Integer itemId;

    public ToggleItemAction(Boolean isChecked, u1.d0_2 selection, Integer itemId) {
        this.isChecked = isChecked;
        this.selection = selection;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke() {
        // Unboxing isChecked here throws NullPointerException if it is null.
        boolean booleanValue = this.isChecked;
        u1.d0_2 selection = this.selection;
        Integer itemId = this.itemId;
        if (booleanValue) {
            selection.remove(itemId);
        } else {
            selection.add(itemId);
        }
        return jn.Unit.INSTANCE;
    }
}
