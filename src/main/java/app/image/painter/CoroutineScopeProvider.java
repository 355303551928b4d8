/*
 * Returns whatever PaintFactory.create yields each time it is invoked.
 */
package app.image.painter;

import drawing.PaintFactory;

import functions.Function0;

public final class CoroutineScopeProvider implements Function0 {
    @Override
    public final Object invoke() {
        return PaintFactory.create();
    }
}
