/*
 * Two-argument callback whose behaviour is fixed by mode when it is constructed. Mode 0 holds an
 * Alignment and turns a packed container size and layout direction into the offset that aligns a
 * zero-size item. Mode 1 holds a fragment and renders its content with the composer passed as the
 * first argument.
 */
package app.compose2;

import com.cytavio.kinoriumapp.presentation.view.fragments.wellador.ExcludingListFilterFragment;

public final class ExcludingFilterHandler implements functions.Function2 {

    public final int mode;
    public final Object target;

    /**
     * The int argument is ignored, and this constructor always selects mode 1.
     */
    public ExcludingFilterHandler(ExcludingListFilterFragment target, int unused) {
        this.mode = 1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (mode) {
            case 0: {
                app.compose3.Alignment alignment = (app.compose3.Alignment) target;
                long containerSize = ((units.PackedSize) a).packed;
                units.LayoutDirection $direction = (units.LayoutDirection) b;

                // The item size is 0, so the result is the alignment point inside the whole
                // container.
                long $r = alignment.align(0L, containerSize, $direction);
                return new units.PackedOffset($r);
            }
            default: {
                ExcludingListFilterFragment fragment = (ExcludingListFilterFragment) target;
                runtime.Composer $composer = (runtime.Composer) a;

                // In this mode the second argument is not read.
                fragment.renderContent(runtime.RecomposeFlags.updateChanged(1), $composer);

                return core.Unit.INSTANCE;
            }
        }
    }

    public ExcludingFilterHandler(app.compose3.Alignment target) {
        this.mode = 0;
        this.target = target;
    }
}
