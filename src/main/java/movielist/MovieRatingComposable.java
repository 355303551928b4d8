/*
 * Emits two nested layout nodes. The outer node uses the measure policy from c3_2.a and holds the
 * title text. The inner node uses a policy from i0.k_2.d and holds an ArrowIcon whose angle
 * depends on isRotated. Each node repeats the same steps: read a key hash and locals, check
 * composer.v, create or reuse the node, then apply measure policy, locals, key hash, init and
 * modifier through the w2.g_2.a_2 setters in that order. When the composer.D check fails,
 * composer.x is called and nothing is emitted.
 */
package movielist;

import app.filter2.FilterRowLayout;
import app.wrappers.yc_2;
import app.compose2.c3_2;
import app.compose2.e3_2;
import i1.Composer;
import i1.z4_2;
import jn.Unit;
import ui.arrow.ArrowIcon;
import v3.Dp;
import w1.Alignment;
import w1.Modifier;
import w2.f0_2$a;
import w2.g_2$a_2$a;
import w2.g_2$a_2$b;
import w2.g_2$a_2$c;
import w2.g_2$a_2$d;
import w2.g_2$a_2$e;
import yn.Function0;
import yn.Function2;

public final class MovieRatingComposable implements Function2 {
    public final String title;
    public final Dp ratingWidth;
    public final boolean isRotated;

    public final Function0 onClick;

    /**
     * ratingWidth is only compared with null; its Dp value is never read in this class.
     */
    public MovieRatingComposable(String title, Dp ratingWidth, boolean isRotated, Function0 onClick) {
        this.title = title;
        this.ratingWidth = ratingWidth;
        this.isRotated = isRotated;
        this.onClick = onClick;
    }

    @Override // yn.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The cast requires an Integer; a Long or other Number throws ClassCastException.
        int intValue = (Integer) changedArg;
        // Both arguments come from the changed bits: a value of 2 gives 0 and false, while 3 gives
        // 1 and true.
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            // The outer node's measure policy is built from i0.d_2.a, Alignment.Companion.k and
            // the flag 48.
            e3_2 rowMeasurePolicy = c3_2.a(i0.d_2.a, Alignment.Companion.k, composer, 48);
            long compositeKey = composer.y();
            // Folds the 64-bit key into an int by XORing its high and low halves; for example, key
            // 0x100000002 gives 1 ^ 2 = 3.
            int compositeKeyHash = (int) (compositeKey ^ compositeKey >>> 32);
            i1.s2_2 currentLocals = composer.B();
            Modifier.Companion modifierCompanion = Modifier.Companion.n;
            Modifier materializedModifier = w1.i_2.c(composer, modifierCompanion);
            w2.g_2.m.getClass();
            f0_2$a constructor = w2.g_2.a_2.b_4;
            // When v returns null, i1.k_2.b runs and then throw null raises a
            // NullPointerException, so no node is emitted.
            if (composer.v() == null) {
                i1.k_2.b();
                throw null;
            }
            composer.t();
            // If m is true, a new node is made from the shared constructor; otherwise C is called
            // instead.
            if (composer.m()) {
                composer.createNode(constructor);
            } else {
                composer.C();
            }
            // The five setters are applied in a fixed sequence (measure policy, locals, key hash,
            // init, modifier), and the inner node below reuses the same setter objects.
            g_2$a_2$c setMeasurePolicy = w2.g_2.a_2.f_4;
            z4_2.c(composer, rowMeasurePolicy, setMeasurePolicy);
            g_2$a_2$e setLocals = w2.g_2.a_2.e_4;
            z4_2.c(composer, currentLocals, setLocals);
            Integer keyHash = compositeKeyHash;
            g_2$a_2$b setKeyHash = w2.g_2.a_2.g;
            z4_2.a(composer, keyHash, setKeyHash);
            g_2$a_2$a setInit = w2.g_2.a_2.h;
            z4_2.b(composer, setInit);
            g_2$a_2$d setModifier = w2.g_2.a_2.d_4;
            z4_2.c(composer, materializedModifier, setModifier);
            float padding = 15;
            // The second value is 0 when ratingWidth is non-null and 15 otherwise; for example,
            // null gives (15, 15).
            Modifier paddedModifier = i0.s2_2.f(modifierCompanion, padding, this.ratingWidth != null ? 0 : padding);
            // The weight must be greater than zero; with the constant 1.0 the guard passes and
            // j0.a_2.a is not reached.
            if (!(1.0f > 0.0d)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            // The weight modifier is attached after the padding, and its second argument is true.
            Modifier weightedModifier = paddedModifier.then(new i0.b2_2(1.0f, true));
            long sp = v3.s_2.b(15);
            long sp2 = v3.s_2.b(0);
            // Draws the title with the weighted modifier and values from v3.s_2.b(15) and b(0);
            // every other optional argument is left at 0, null or false.
            yc_2.b(title, weightedModifier, 0L, sp, null, null, sp2, null, null, 0L, 0, false, 0, 0, null, null, composer, 12585984, 0, 130932);
            // The inner node's modifier is built from the bare companion with the value 5, not
            // from the padded one.
            Modifier boxModifier = i0.s2_2.e(modifierCompanion, 5);
            u2.t0_2 boxMeasurePolicy = i0.k_2.d(Alignment.Companion.a, false);
            long compositeKey2 = composer.y();
            int compositeKeyHash2 = (int) (compositeKey2 ^ compositeKey2 >>> 32);
            i1.s2_2 currentLocals2 = composer.B();
            // The inner node gets its own key hash, locals and materialized modifier, read after
            // the title text is emitted.
            Modifier materializedModifier2 = w1.i_2.c(composer, boxModifier);
            if (composer.v() == null) {
                i1.k_2.b();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.createNode(constructor);
            } else {
                composer.C();
            }
            z4_2.c(composer, boxMeasurePolicy, setMeasurePolicy);
            z4_2.c(composer, currentLocals2, setLocals);
            // This passes the composer twice, along with the key-hash and init setters, where the
            // outer node used separate z4_2.a and z4_2.b calls.
            FilterRowLayout.layout(compositeKeyHash2, composer, setKeyHash, composer, setInit);
            z4_2.c(composer, materializedModifier2, setModifier);
            // The arrow angle is -90 when isRotated is true and 90 otherwise, and onClick is
            // passed through unchanged.
            ArrowIcon.arrow(isRotated ? -90.0f : 90.0f, 0.0f, onClick, composer, 0, 2);
            // K is called once for each of the two nodes begun above, inner first; adding or
            // removing a nested node changes this count.
            composer.K();
            composer.K();
        } else {
            // Reached when composer.D returns false, so neither node nor the text and arrow is
            // emitted.
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
