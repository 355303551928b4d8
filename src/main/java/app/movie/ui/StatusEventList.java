/*
 * Item renderer taking a scope, an index, a composer and flags. It looks up the StatusEvent at
 * that index and emits one node built from boxMeasurePolicy. Inside the node it draws
 * ProfileComposables.ProfileAvatar for the event's user and a StatusBadgeKt.StatusBadge for the
 * event's status and count, aligned at w1.d_2.a_2.i. Clicks on the avatar go through a remembered
 * UserClickAction that forwards the user to onUserClick.
 */
package app.movie.ui;

import app.eventlist.ui.ProfileComposables;
import app.model.User;
import app.ui.status.StatusBadgeKt;

import com.cytavio.domain.entities.Status;
import com.cytavio.kinoriumapp.domain.entities.StatusEvent;

import i1.z4_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import w2.f0_2$a;

public final class StatusEventList implements Function4 {
    public final ArrayList events;
    public final Function1 onUserClick;

    public StatusEventList(ArrayList list, Function1 function1) {
        this.events = list;
        this.onUserClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        k0.e_2 lazyItemScope = (k0.e_2) obj;
        int intValue = ((Number) obj2).intValue();
        i1.p_2 composer = (i1.p_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i;
        // The bits under mask 6 are filled only when the caller left them zero: 4 when
        // composer.M(lazyItemScope) is true, otherwise 2.
        if ((intValue2 & 6) == 0) {
            i = (composer.M(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        // The bits under mask 48 are filled the same way from composer.i(intValue): 32 or 16. For
        // example, incoming 0 with M false and i true gives 2 | 32 = 34.
        if ((intValue2 & 48) == 0) {
            int i2;
            if (composer.i(intValue)) {
                i2 = 32;
            } else {
                i2 = 16;
            }
            i |= i2;
        }
        boolean z;
        // The body is skipped only when (i & 147) == 146. For example, i = 18 gives 18 & 147 = 18,
        // so z stays true.
        if ((i & 147) != 146) {
            z = true;
        } else {
            z = false;
        }
        if (composer.D(i & 1, z)) {
            // The index must lie within events, otherwise get throws IndexOutOfBoundsException.
            StatusEvent statusEvent = (StatusEvent) this.events.get(intValue);
            composer.N(-752661977);
            u2.t0_2 boxMeasurePolicy = i0.k_2.d(w1.d_2.a_2.e, false);
            long currentCompositeKeyHash = composer.y();
            // XOR of the high and low 32 bits of the key hash, as in PersonGroupsContent.
            int compositeKeyHash = (int) (currentCompositeKeyHash >>> 32 ^ currentCompositeKeyHash);
            i1.s2_2 currentDensity = composer.B();
            w1.k_2.a_2 companion = w1.k_2.a_2.n;
            w1.k_2 modifier = w1.i_2.c(composer, companion);
            w2.g_2.m.getClass();
            f0_2$a nodeFactory = w2.g_2.a_2.b_4;
            // A null composer.v() ends in NullPointerException from throw null after i1.k_2.b()
            // runs.
            if (composer.v() == null) {
                i1.k_2.b();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.n(nodeFactory);
            } else {
                composer.C();
            }
            z4_2.c(composer, boxMeasurePolicy, w2.g_2.a_2.f_4);
            z4_2.c(composer, currentDensity, w2.g_2.a_2.e_4);
            z4_2.a(composer, compositeKeyHash, w2.g_2.a_2.g);
            z4_2.b(composer, w2.g_2.a_2.h);
            z4_2.c(composer, modifier, w2.g_2.a_2.d_4);
            User user = statusEvent.getUser();
            float f = 50;
            boolean changed = composer.M(statusEvent);
            Function1 onUserClick = this.onUserClick;
            boolean z2 = changed | composer.M(onUserClick);
            Object rememberedValue = composer.g();
            // A new UserClickAction is built only when statusEvent or onUserClick changed, or when
            // nothing is remembered yet.
            if (z2 || rememberedValue == i1.p_2.a_2.a) {
                rememberedValue = new UserClickAction(statusEvent, onUserClick);
                composer.F(rememberedValue);
            }
            ProfileComposables.ProfileAvatar(user, f, (Function1) rememberedValue, composer, 48, 4);
            Status status = statusEvent.getEvent().getStatus();
            Integer count = statusEvent.getEvent().count;
            w1.f_2 topAlignment = w1.d_2.a_2.i;
            float f2 = 2;
            StatusBadgeKt.StatusBadge(status, true, i0.s2_2.i(i0.q_2.a.c(companion, topAlignment), f2, f2, 0.0f, 0.0f, 12), 10, count, null, null, false, composer, 3120, 224);
            // Here composer.K() closes the node started by composer.t() before composer.E() closes
            // the group opened by composer.N(-752661977).
            composer.K();
            composer.E();
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
