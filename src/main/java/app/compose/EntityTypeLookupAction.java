/*
 * Turns an integer offset into navigation. It calls d on the captured text with the offset as both
 * arguments to get tagged items. It then passes each item's d and a fields, in order, to
 * EntityType.Companion.fromTag. The first non-null EntityType is opened through EntityNavigator. A
 * null navigator, or no item that resolves, returns without navigating.
 */
package app.compose;

import android.content.Context;

import com.cytavio.domain.entities.EntityType;

import java.util.Iterator;

import app.ui3.EntityNavigator;

public final class EntityTypeLookupAction implements yn.l_2 {
    public final f6.d0_2 navigator;
    public final h3.c_2 text;
    public final Context context;

    public EntityTypeLookupAction(f6.d0_2 navigator, h3.c_2 text, Context context) {
        this.navigator = navigator;
        this.text = text;
        this.context = context;
    }

    @Override
    public final Object m(Object obj) {
        int intValue = (Integer) obj;
        f6.d0_2 navigator = this.navigator;
        // Checked before scanning, so a null navigator skips the item lookup entirely.
        if (navigator == null) {
            return jn.b0_2.a;
        }
        Iterator<h3.c_2.c_3<String>> it = this.text.d(intValue, intValue).iterator();
        EntityType entityType = null;
        while (true) {
            EntityType resolved = entityType;
            // stops at the first annotation that resolves to an entity type
            if (resolved != null || !it.hasNext()) {
                if (resolved != null) {
                    EntityNavigator.navigate(resolved, this.context, navigator);
                }
                return jn.b0_2.a;
            }
            h3.c_2.c_3<String> next = it.next();
            String tag = next.d;
            String item = next.a;
            // A null result from fromTag just moves on to the next item.
            entityType = EntityType.Companion.fromTag(tag, item);
        }
    }
}
