/*
 * Emits one layout node holding up to two texts taken from the title. The title is passed with a
 * tab delimiter to vq.t_2.P. The string kn.t_2.J returns from that list is always drawn. When the
 * list has more than one element, the string kn.t_2.T returns is drawn as a second text. Both
 * texts use the theme color from ColorResolver.textColor and the same padding rule driven by
 * subtitleWidth. The node setup follows the same create-or-reuse sequence and setter order as
 * MovieRatingComposable.
 */
package movielist;

import java.util.List;

import app.wrappers.yc_2;
import app.compose2.c3_2;
import app.compose2.e3_2;
import i1.Composer;
import i1.v4_2;
import i1.z4_2;
import jn.Unit;
import theme.ColorResolver;
import v3.Dp;
import w1.Alignment;
import w1.Modifier;
import w2.f0_2$a;
import yn.Function2;

public final class MovieTitleRow implements Function2 {

    public final String title;

    public final Dp subtitleWidth;

    public MovieTitleRow(String title, Dp subtitleWidth) {
        this.title = title;
        this.subtitleWidth = subtitleWidth;
    }

    @Override // yn.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The second argument must be an Integer, not merely a Number.
        int intValue = (Integer) changedArg;
        // The changed bits choose the path: 2 passes 0 and false, 3 passes 1 and true; when D
        // returns false, only composer.x runs.
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            e3_2 rowMeasurePolicy = c3_2.a(i0.d_2.a, Alignment.Companion.k, composer, 48);
            long compositeKey = composer.y();
            // XORs the high and low 32 bits of the key; for example, 0x500000001 gives 5 ^ 1 = 4.
            int compositeKeyHash = (int) (compositeKey ^ compositeKey >>> 32);
            i1.s2_2 currentLocals = composer.B();
            Modifier.Companion modifierCompanion = Modifier.Companion.n;
            Modifier materializedModifier = w1.i_2.c(composer, modifierCompanion);
            w2.g_2.m.getClass();
            f0_2$a constructor = w2.g_2.a_2.b_4;
            // When v returns null, i1.k_2.b is called and throw null raises a
            // NullPointerException, so nothing below runs.
            if (composer.v() == null) {
                i1.k_2.b();
                throw null;
            }
            composer.t();
            // Creates a node from the constructor when m is true and calls C otherwise.
            if (composer.m()) {
                composer.createNode(constructor);
            } else {
                composer.C();
            }
            // Policy, locals, key hash, init and modifier are applied in this order through the
            // matching w2.g_2.a_2 setters.
            z4_2.c(composer, rowMeasurePolicy, w2.g_2.a_2.f_4);
            z4_2.c(composer, currentLocals, w2.g_2.a_2.e_4);
            z4_2.a(composer, compositeKeyHash, w2.g_2.a_2.g);
            z4_2.b(composer, w2.g_2.a_2.h);
            z4_2.c(composer, materializedModifier, w2.g_2.a_2.d_4);
            // Only the tab character is used as a delimiter, together with the arguments 0 and 6.
            String[] delimiters = {"\t"};
            String title = this.title;
            // The list from P decides what is drawn: J supplies the first text and its size
            // decides whether a second text appears.
            List list = vq.t_2.P(title, delimiters, 0, 6);
            String first = (String) kn.t_2.J(list);
            long sp = v3.s_2.b(15);
            v4_2 colorSchemeKey = c1.n0_2.a;
            // The color comes from the value consumed for c1.n0_2.a, so it follows whatever that
            // composition local currently provides.
            long textColor = ColorResolver.textColor((c1.l0_2) composer.consume(colorSchemeKey), composer);
            long sp2 = v3.s_2.b(0);
            float padding = 15;
            Dp width = subtitleWidth;
            // The second value is 0 when subtitleWidth is non-null and 15 otherwise; both texts
            // use this rule.
            Modifier paddedModifier = i0.s2_2.f(modifierCompanion, padding, width != null ? 0 : padding);
            // The weight must be greater than zero; for the constant 1.0 the guard does not fire.
            if (!(1.0f > 0.0d)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            // The weight is capped at Float.MAX_VALUE, so 1.0 is passed unchanged; the last flag
            // word, 130928, differs from the second text's.
            yc_2.b(
                    first, paddedModifier.then(new i0.b2_2(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true)),
                    textColor, sp, null,
                    null, sp2, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 12585984, 0, 130928);
            // P is called again here and once more for the second text, so each call works from
            // the same title and tab delimiter.
            if (vq.t_2.P(title, new String[]{"\t"}, 0, 6).size() > 1) {
                // The group keys differ between the two branches, so the presence or absence of a
                // second text is tracked separately.
                composer.N(536209658);
                String next = (String) kn.t_2.T(vq.t_2.P(title, new String[]{"\t"}, 0, 6));
                float endPadding;
                // Same rule as the first text: subtitleWidth present gives 0, absent gives 15.
                if (width != null) {
                    endPadding = 0;
                } else {
                    endPadding = padding;
                }
                Modifier paddedModifier2 = i0.s2_2.f(modifierCompanion, padding, endPadding);
                float weight = 1.0f;
                if (!(1.0f > 0.0d)) {
                    j0.a_2.a("invalid weight; must be greater than zero");
                }
                Modifier modifierWeight = paddedModifier2.then(new i0.b2_2(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : weight, true));
                long fontSize = v3.s_2.b(15);
                // Unlike the first text, this one also passes s3.h_2(6) and a different final flag
                // word, and it reads the theme color again.
                yc_2.b(next, modifierWeight, ColorResolver.textColor((c1.l0_2) composer.consume(colorSchemeKey), composer), fontSize, null, null, v3.s_2.b(0), null, new s3.h_2(6), 0L, 0, false, 0, 0, null, null, composer, 12585984, 0, 130416);
            } else {
                composer.N(534335832);
            }
            // E follows whichever N branch ran, and K follows the node begun above.
            composer.E();
            composer.K();
        } else {
            // Reached only when composer.D returns false; neither text is drawn.
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
