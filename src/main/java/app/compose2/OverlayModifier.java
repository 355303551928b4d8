/*
 * Padding consumer that hands each incoming value to block and returns the same value unchanged.
 */
package app.compose2;

public final class OverlayModifier extends PaddingConsumerNode {
    public functions.Callback<? super PaddingValues, core.Unit> block;

    @Override
    public final PaddingValues modify(PaddingValues input) {
        block.invoke(input);
        return input;
    }

    public OverlayModifier() {
        throw null;
    }

    /**
     * block stays null until it is assigned.
     */
    public OverlayModifier(int unused) {}
}
