/*
 * Wraps a Context in a ThemedContextWrapper that applies the materialThemeOverlay style found
 * through a view's attributes, then layers any extra style attributes and finally the view's theme
 * attributes on top. wrap is the variant with no extra attributes. The input context is returned
 * unchanged when no overlay is set, or when it is already a wrapper for the same overlay, so the
 * same overlay is never stacked twice.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.cytavio.kinoriumapp.R;

import themes.ThemedContextWrapper;

public final class MaterialThemeOverlay {
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};
    public static final int[] themeAttrs = new int[]{16842752, R.attr.theme};

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return wrapWithOverlay(context, attributeSet, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int[] extraAttrs) {
        boolean alreadyWrapped;
        int[] overlayIds = new int[1];
        // The lookup honours defStyleAttr and defStyleRes, so an overlay supplied by a style is
        // found as well as one set directly on the view.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, defStyleAttr, defStyleRes);
        overlayIds[0] = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        int overlayId = overlayIds[0];
        if ((context instanceof ThemedContextWrapper) && ((ThemedContextWrapper) context).themeResId == overlayId) {
            alreadyWrapped = true;
        } else {
            alreadyWrapped = false;
        }
        if (overlayId == 0 || alreadyWrapped) {
            return context;
        }
        ThemedContextWrapper themedContext = new ThemedContextWrapper(overlayId, context);
        int[] extraStyleIds = new int[extraAttrs.length];
        if (extraAttrs.length > 0) {
            obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, extraAttrs, defStyleAttr, defStyleRes);
            for (int i4 = 0; i4 < extraAttrs.length; i4++) {
                extraStyleIds[i4] = obtainStyledAttributes.getResourceId(i4, 0);
            }
            obtainStyledAttributes.recycle();
        }
        // Zero means the attribute resolved to nothing and is skipped; each non-zero style is
        // applied with force true, so later entries override earlier ones.
        for (int styleId : extraStyleIds) {
            if (styleId != 0) {
                themedContext.getTheme().applyStyle(styleId, true);
            }
        }
        // This lookup passes no default style attribute or resource; the first entry is preferred
        // and the second is used only when the first resolves to 0.
        obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(1, 0);
        obtainStyledAttributes.recycle();
        if (resourceId == 0) {
            resourceId = resourceId2;
        }
        if (resourceId != 0) {
            // Applied last, this style overrides both the overlay and any extra styles wherever
            // they set the same attribute.
            themedContext.getTheme().applyStyle(resourceId, true);
        }
        return themedContext;
    }
}
