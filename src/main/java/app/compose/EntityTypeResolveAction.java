/*
 * Does the same offset-to-entity navigation as EntityTypeLookupAction, with an override in front.
 * When overrideClick is set, the click goes straight to onClick and no lookup happens. Otherwise
 * it calls d on the text with the offset as both arguments. It passes each item's d and a fields
 * to EntityType.Companion.fromTag and opens the first non-null result through EntityNavigator.
 */
package app.compose;

import android.content.Context;

import com.cytavio.domain.entities.EntityType;

import java.util.Iterator;

import app.ui3.EntityNavigator;

public final class EntityTypeResolveAction implements yn.l_2 {
    public final boolean overrideClick;
    public final yn.a_2 onClick;
    public final f6.d0_2 navigator;
    public final h3.c_2 text;
    public final Context context;

    public EntityTypeResolveAction(boolean overrideClick, yn.a_2 onClick, f6.d0_2 navigator, h3.c_2 text, Context context) {
        this.overrideClick = overrideClick;
        this.onClick = onClick;
        this.navigator = navigator;
        this.text = text;
        this.context = context;
    }

    @Override
    public final Object m(Object obj) {
        int intValue = (Integer) obj;
        // The override wins even when a navigator is present, and the offset is then never used.
        if (this.overrideClick) {
            this.onClick.c();
            return jn.b0_2.a;
        }
        f6.d0_2 navigator = this.navigator;
        // Without a navigator, nothing is looked up or opened.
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
            // A null result moves the scan on to the next item. The loop ends at the first match
            // or when the items run out.
            entityType = EntityType.Companion.fromTag(tag, item);
        }
    }
}
