/*
 * Handles a three-argument change callback for a zoomable image. It receives a float target, a
 * FilterState and a second float, and when the zoomable state's flingProgress is exactly 0 it
 * launches a ZoomableFrescoImageScaleEffect coroutine in the stored scope using the target and the
 * FilterState.
 */
package app.image.painter;

import core.Unit;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import filter.FilterState;

import functions.Callback3;

import app.zoomable.ZoomableState;

public final class SliderChangeHandler implements Callback3 {
    public final CoroutineScope scope;
    public final ZoomableState zoomable;

    public SliderChangeHandler(ZoomableState zoomableState, CoroutineScope coroutineScope) {
        this.zoomable = zoomableState;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ZoomableState zoomableState;
        float floatValue = ((Float) obj).floatValue();
        FilterState filterState = (FilterState) obj2;
        ((Float) obj3).floatValue();
        zoomableState = this.zoomable;
        // While flingProgress is non-zero the change is dropped, so a value arriving during a
        // fling never starts a competing scale effect.
        if (zoomableState.flingProgress.floatValue() == 0.0f) {
            ZoomableFrescoImageScaleEffect effect = new ZoomableFrescoImageScaleEffect(zoomableState, floatValue, filterState, null);
            CoroutineLauncher.launch(this.scope, null, null, effect, 3);
        }
        return Unit.INSTANCE;
    }
}
