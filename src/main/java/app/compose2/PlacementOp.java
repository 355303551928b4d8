/*
 * Two-argument op chosen by mode. Mode 0 computes an end anchor from a size and a layout
 * direction. Any other mode runs the empty-state composable, or skips it as the composer decides.
 */
package app.compose2;

public final class PlacementOp implements functions.Function2 {

    public final int mode;

    public PlacementOp(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (mode) {
            case 0: {
                int size = (Integer) a;
                // Gives 0 for Ltr and the full size otherwise: size 10 gives 0 for Ltr and 10 for
                // Rtl.
                int endAlignmentAnchorPosition = Math.round(
                    (1 + ((units.LayoutDirection) b != units.LayoutDirection.Ltr ? -1.0F * -1 : -1.0F))
                        * (size / 2.0F));
                return endAlignmentAnchorPosition;
            }
            default: {
                runtime.Composer composer = (runtime.Composer) a;
                int $changed = (Integer) b;

                // Runs the empty-state content only when the composer reports it should execute
                // for these flags; otherwise skipToGroupEnd skips the group.
                if (composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                    dm.PluginUtils.ShowEmptyState(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }

                return core.Unit.INSTANCE;
            }
        }
    }
}
