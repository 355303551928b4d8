/*
 * A callback whose mode, fixed at construction, picks one of two behaviours. Mode 0 passes a
 * Boolean argument to a stored SettingsValueSetter. Any other mode treats the target as an Android
 * Drawable and the argument as a draw context, then draws the drawable over the whole area of that
 * context.
 */
package app.ui.screens;

import android.graphics.drawable.Drawable;
import d2.Canvas2;
import d2.CanvasHelper;
import f2.DrawContext;
import jn.Unit;
import yn.Callback;

public final /* synthetic */ class BoundsDrawer implements Callback {
    public final /* synthetic */ int mode;
    public final Object target;

    public /* synthetic */ BoundsDrawer(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The mode decides both the type the target is cast to and the type the argument must
        // have.
        switch (this.mode) {
            case 0:
                ((SettingsValueSetter) this.target).invoke((Boolean) obj);
                return Unit.INSTANCE;
            default:
                Drawable drawable = (Drawable) this.target;
                DrawContext drawScope = (DrawContext) obj;

                Canvas2 canvas2 = drawScope.getCanvasHolder().getCanvas();

                // size() packs the width's float bits in the high 32 bits and the height's in the low 32 bits
                drawable.setBounds(0, 0, (int) Float.intBitsToFloat((int) (drawScope.size() >> 32)),
                        (int) Float.intBitsToFloat((int) (drawScope.size() & 4294967295L)));
                // Bounds are set again before every draw so the drawable follows the current size,
                // with fractional sizes truncated (120.7 becomes 120).
                drawable.draw(CanvasHelper.create(canvas2));
                return Unit.INSTANCE;
        }
    }
}
