package app.person;

public final class ToggleIdAction implements yn.Function0 {
    public final boolean isSelected;
    public final u1.d0_2 selection;
    public final int itemId;

    public ToggleIdAction(boolean isSelected, u1.d0_2 selection, int itemId) {
        this.isSelected = isSelected;
        this.selection = selection;
        this.itemId = itemId;
    }

    /**
     * Removes itemId when isSelected is true and adds it otherwise. The value is passed as an
     * Integer object, not as a raw int.
     */
    @Override
    public final Object invoke() {
        boolean isSelected = this.isSelected;
        u1.d0_2 selection = this.selection;
        int itemId = this.itemId;
        if (isSelected) {
            selection.remove((Integer) itemId);
        } else {
            selection.add((Integer) itemId);
        }
        return jn.Unit.INSTANCE;
    }
}
