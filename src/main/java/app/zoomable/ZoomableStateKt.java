/*
 * Creates or restores a ZoomableState during composition. Bits of defaultMask pick default
 * arguments, and composer checks decide whether a new factory is stored. t1.c_2.c then returns the
 * state using the default saver, and maxScale and doubleTapScale are applied to whatever state
 * comes back.
 */
package app.zoomable;

import i1.p_2;

import kotlin.jvm.functions.Function0;

import t1.t_2;

public final class ZoomableStateKt {
    public static final ZoomableState rememberZoomableState(
            float minScale,
            float maxScale,
            float doubleTapScale,
            float scale,
            float translateX,
            float translateY,
            long containerSize,
            long contentSize,
            p_2 composer,
            int changed,
            int defaultMask
    ) {
        // Each set bit of defaultMask makes the matching parameter take its default value.
        if ((defaultMask & 1) != 0) minScale = 0.0F;
        if ((defaultMask & 2) != 0) maxScale = 4.0F;
        if ((defaultMask & 4) != 0) doubleTapScale = 2.0F;
        // scale takes the possibly defaulted minScale, so a defaultMask of 9 gives minScale 0 and
        // scale 0.
        if ((defaultMask & 8) != 0) scale = minScale;
        if ((defaultMask & 16) != 0) translateX = 0.0F;
        if ((defaultMask & 32) != 0) translateY = 0.0F;
        if ((defaultMask & 64) != 0) containerSize = 0L;
        if ((defaultMask & 128) != 0) contentSize = 0L;
        boolean enableOneFingerZoom = false;
        // This flag never comes from a caller argument: it is true only when bit 256 of
        // defaultMask is set.
        if ((defaultMask & 256) != 0) enableOneFingerZoom = true;

        Object[] inputs = new Object[0];

        t_2 saver = ZoomableState.Companion.getDEFAULT_SAVER();
        // The non-short-circuit | makes every composer check run even after one reports true.
        boolean zoomChanged = composer.h(minScale) | composer.h(scale) | composer.h(translateX);
        zoomChanged |= composer.h(translateY) | composer.j(containerSize) | composer.j(contentSize);

        boolean invalid;
        // The 0xE000000 bits of changed are XORed with 0x6000000. A zero field gives 0x6000000,
        // which is above 0x4000000, so d is called. Fields of 0x2000000, 0x4000000 and 0x6000000
        // give 0x4000000, 0x2000000 and 0, so d is skipped.
        if ((changed & 0xE000000 ^ 0x6000000) > 67108864) {
            invalid = composer.d(enableOneFingerZoom);
            zoomChanged = invalid | zoomChanged;
        }

        if (((changed & 0x6000000) == 67108864) | zoomChanged) invalid = true;
        else invalid = false;

        Object remembered = composer.g();
        if ((invalid) || (remembered == p_2.a_2.a)) {
            final float stateMinScale = minScale;
            final float stateScale = scale;
            final float stateTranslateX = translateX;
            final float stateTranslateY = translateY;
            final long stateContainerSize = containerSize;
            final long stateContentSize = contentSize;
            final boolean stateOneFingerZoom = enableOneFingerZoom;

            // Copies are needed because the parameters were reassigned above, and a lambda may
            // only capture effectively final locals.
            remembered = (Function0<ZoomableState>) () -> new ZoomableState(
                    stateMinScale,
                    stateScale,
                    stateTranslateX,
                    stateTranslateY,
                    stateContainerSize,
                    stateContentSize,
                    stateOneFingerZoom
            );
            composer.F(remembered);
        }

        Object restored = t1.c_2.c(
                inputs, saver, (Function0) remembered, composer, 0);

        ZoomableState zoomableState = (ZoomableState) restored;

        // maxScale is not among the values checked before rebuilding the factory, so it is updated
        // here and setScale is called again with the value read through scale.i().
        if (zoomableState.maxScale != maxScale) {
            zoomableState.maxScale = maxScale;
            zoomableState.setScale(zoomableState.scale.i());
        }
        zoomableState.doubleTapScale = doubleTapScale;

        return zoomableState;
    }
}
