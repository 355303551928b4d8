/*
 * Captures every argument of an AsyncImageFromBuilder call so the Compose runtime can call that
 * composable again through this two-argument function. On invoke, the first argument must be the
 * Composer and the second must be an Integer; the captured values are then replayed in the same
 * order the constructor received them.
 */
package app.image.painter;

import core.Unit;

import functions.Callback;
import functions.Callback4;
import functions.Function0;
import functions.Function2;

import graphics.ImageState;

import imagerequest.ImageSpec;

import runtime.ComposeUtils;
import runtime.Composer;

import app.compose3.Modifier;

import app.zoomable.ZoomableState;

public final class ComposeEffectLambda implements Function2 {
    public final float alpha;
    public final boolean crossfade;
    public final ImageState error;
    public final int flags;
    public final Function0 fallback;
    public final Callback onLoading;
    public final Callback4 onStateChanged;
    public final Callback onSuccess;
    public final ImageSpec.Builder request;
    public final Modifier modifier;
    public final ImageState placeholder;
    public final ZoomableState zoomable;

    public ComposeEffectLambda(ImageSpec.Builder requestBuilder, Modifier modifier, float alpha, ImageState placeholder, ImageState error, boolean crossfade, int flags, Callback4 onStateChanged, ZoomableState zoomableState, Function0 fallback, Callback onLoading, Callback onSuccess, int i) {
        this.request = requestBuilder;
        this.modifier = modifier;
        this.alpha = alpha;
        this.placeholder = placeholder;
        this.error = error;
        this.crossfade = crossfade;
        this.flags = flags;
        this.onStateChanged = onStateChanged;
        this.zoomable = zoomableState;
        this.fallback = fallback;
        this.onLoading = onLoading;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A fixed constant goes through updateChangedFlags instead of flags from the constructor's
        // last int parameter, so every replay reports the same changed flags.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(103023025);
        // The ZoomableState sits between onStateChanged and fallback here, which is the one
        // argument that the ImageRequestLambda replay of AsyncImage does not pass.
        ImagePainterKt.AsyncImageFromBuilder(this.request, this.modifier, this.alpha, this.placeholder, this.error, this.crossfade, this.flags, this.onStateChanged, this.zoomable, this.fallback, this.onLoading, this.onSuccess, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
