/*
 * Reads four R.attr values and the display density from a Context once, in the constructor, and
 * keeps them in final fields.
 */
package ui.elevation;

import android.content.Context;

import androidx.lifecycle.g1_2;

import com.cytavio.kinoriumapp.R;

import xe.b_2;

public final class ElevationOverlayProvider {
    /**
     * Math.round(5.1000000000000005) returns 5, so f is 5.
     */
    public static final int f = (int) Math.round(5.1000000000000005);
    public final int elevationOverlayAccentColor;
    public final int elevationOverlayColor;
    public final boolean elevationOverlayEnabled;
    public final float density;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        this.elevationOverlayEnabled = b_2.b(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = g1_2.d(R.attr.elevationOverlayColor, context, 0);
        this.elevationOverlayAccentColor = g1_2.d(R.attr.elevationOverlayAccentColor, context, 0);
        this.surfaceColor = g1_2.d(R.attr.colorSurface, context, 0);
        // density comes from the display metrics; 2.0 means one dp spans two pixels.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
