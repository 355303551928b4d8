/*
 * Emits one layout node whose children are one k0.d_2.b call per non-empty list of people. The
 * first list is kn.o_2.h applied to groups and the second is the people field. Empty lists are
 * dropped before any call is made. Each call gets a remembered TagRowLambda as content, which
 * shares the stored postprocessor and click handler. When composer.D returns false, only
 * composer.x() runs.
 */
package app.movie.ui;

import app.ui3.RoundedImagePostprocessor;

import i1.z4_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import w2.f0_2$a;

public final class PersonGroupsContent implements Function2 {
    public final CastSectionItem groups;
    public final List people;
    public final RoundedImagePostprocessor state;
    public final Function1 onClick;

    public PersonGroupsContent(CastSectionItem fields, List list, RoundedImagePostprocessor propagate, Function1 function1) {
        this.groups = fields;
        this.people = list;
        this.state = propagate;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = ((Number) obj2).intValue();
        boolean z = true;
        if ((intValue & 3) == 2) {
            z = false;
        }
        if (composer.D(intValue & 1, z)) {
            w1.k_2.a_2 companion = w1.k_2.a_2.n;
            float bottomPadding = 20;
            w1.k_2 padding = i0.s2_2.i(companion, 0.0f, 0.0f, 0.0f, bottomPadding, 7);
            float spacing = 15;
            i0.z_2 rowMeasurePolicy = i0.x_2.a(i0.d_2.g(spacing), w1.d_2.a_2.m, composer, 6);
            long currentCompositeKeyHash = composer.y();
            // Folds the 64-bit key hash into an int by XOR of its high and low halves. For
            // example, 0x0000000100000002 becomes 3.
            int compositeKeyHash = (int) (currentCompositeKeyHash ^ currentCompositeKeyHash >>> 32);
            i1.s2_2 currentDensity = composer.B();
            w1.k_2 modifier = w1.i_2.c(composer, padding);
            w2.g_2.m.getClass();
            f0_2$a nodeFactory = w2.g_2.a_2.b_4;
            // A null composer.v() cannot continue: i1.k_2.b() runs and then throw null raises
            // NullPointerException.
            if (composer.v() == null) {
                i1.k_2.b();
                throw null;
            }
            composer.t();
            // When composer.m() is true, the node is created with nodeFactory; otherwise
            // composer.C() is called.
            if (composer.m()) {
                composer.n(nodeFactory);
            } else {
                composer.C();
            }
            z4_2.c(composer, rowMeasurePolicy, w2.g_2.a_2.f_4);
            z4_2.c(composer, currentDensity, w2.g_2.a_2.e_4);
            z4_2.a(composer, compositeKeyHash, w2.g_2.a_2.g);
            // Swapping the order of h1.c.c and h1.c assignments would make holder point to itself;
            // see the Futures file for that case, while here the z4_2 writes must follow the node
            // setup above.
            z4_2.b(composer, w2.g_2.a_2.h);
            z4_2.c(composer, modifier, w2.g_2.a_2.d_4);
            float itemPadding = 4;
            // composer.N(-1501877027) is closed by composer.E() after the loop, and the node
            // started by composer.t() is closed by composer.K(). The pairs nest, so their order
            // must be kept.
            composer.N(-1501877027);
            Iterable lists = kn.o_2.i(new List[]{kn.o_2.h(this.groups), this.people});
            ArrayList arrayList = new ArrayList<>();
            // Empty lists are skipped. With an empty people list only one k0.d_2.b call happens,
            // and with both lists empty none do.
            for (Object obj4 : lists) {
                if (!((List) obj4).isEmpty()) {
                    arrayList.add(obj4);
                }
            }
            ArrayList arrayList2 = new ArrayList<>(kn.p_2.o(arrayList, 10));
            for (List list2 : (ArrayList<List>) arrayList) {
                // spacedBy gets 15 - 2*4 = 7, and contentPadding gets 20 - 4 = 16 as its second
                // argument.
                i0.d_2.i_2 spacedBy = i0.d_2.g(spacing - 2 * itemPadding);
                i0.x2_2 contentPadding = i0.s2_2.a(2, bottomPadding - itemPadding);
                boolean changed2 = composer.l(list2);
                final RoundedImagePostprocessor roundedImagePostprocessor = this.state;
                boolean changed3 = changed2 | composer.l(roundedImagePostprocessor);
                final Function1 function1 = this.onClick;
                boolean changed4 = changed3 | composer.M(function1);
                Object rememberedValue = composer.g();
                // A new TagRowLambda is built only when the list, the postprocessor or the click
                // handler changed, or when nothing is remembered yet.
                if (changed4 || rememberedValue == i1.p_2.a_2.a) {
                    rememberedValue = new TagRowLambda(list2, itemPadding, roundedImagePostprocessor, function1);
                    composer.F(rememberedValue);
                }
                Function1 content = (Function1) rememberedValue;
                k0.d_2.b(null, null, contentPadding, spacedBy, w1.d_2.a_2.j, null, false, null, content, composer, 221568, 459);
                arrayList2.add(Unit.INSTANCE);
            }
            composer.E();
            composer.K();
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
