/*
 * Composable for a toolbar action. It caches a GalleryActions action built from the item and
 * navigator, then passes it with the toolbarBack content to i4_2.a. When composer.D rejects the
 * flags, it calls x() instead.
 */
package app.ui.screens;

import app.wrappers.i4_2;

import f6.a1_2;
import f6.d0_2;

import jn.b0_2;

import yn.a_2;
import yn.p_2;

public final class ActionRowContent implements p_2 {
    public final a1_2 item;
    public final d0_2 params;

    public ActionRowContent(a1_2 item, d0_2 params) {
        this.item = item;
        this.params = params;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = (Integer) obj2;
        boolean collapsed = composer.D(intValue & 1, (intValue & 3) != 2);
        if (collapsed) {
            boolean itemChanged = composer.l(this.item);
            d0_2 navigator = this.params;
            // The | runs both change checks on every pass, so a change in either the item or the
            // navigator counts.
            boolean changed = itemChanged | composer.l(navigator);
            Object remembered = composer.g();
            // GalleryActions with case 0 is rebuilt and stored only on a change or when the slot
            // holds the sentinel; otherwise the cached action is reused.
            if (changed || remembered == i1.p_2.a_2.a) {
                remembered = new GalleryActions(0, this.item, navigator);
                composer.F(remembered);
            }
            i4_2.a((a_2) remembered, null, false, ToolbarIconHolder.toolbarBack, composer, 24576, 14);
            return b0_2.a;
        }
        composer.x();
        return b0_2.a;
    }
}
