/*
 * Draws one subscription category section. It forwards the category, the selected set and the
 * select callback to SubscriptionCategorySection with p1 as the composer. p2 and the flags
 * argument are unused.
 */
package app.editprofile;

import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory;

import i1.c3_2;

import java.util.Set;

public final class SubscriptionCategoryContent implements yn.p_2 {
    public final SubscriptionCategory category;
    public final yn.q_2 onSelect;
    public final Set selection;

    public SubscriptionCategoryContent(SubscriptionCategory subscriptionCategory, Set set, yn.q_2 onSelect, int flags) {
        this.category = subscriptionCategory;
        this.selection = set;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i1.p_2 composer = (i1.p_2) p1;
        // The last argument comes from c3_2.s(7), not from p2.
        int n = c3_2.s(7);

        NotificationSettingsKt.SubscriptionCategorySection(this.category, this.selection, this.onSelect, composer, n);
        return jn.b0_2.a;
    }
}
