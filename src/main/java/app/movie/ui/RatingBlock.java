/*
 * Composes a text block that can expand when its title overflows. The title is measured against
 * maxLines, and composer slots keep the overflow flag, an expanded toggle state, a three-stop
 * gradient and a toggle action. A layout node is emitted whose click toggles expanded only when
 * isRating holds and the title overflows. Its content is PersonContent around RatingBlockContent
 * built from comments, expanded and gradient, and a RatingBlockRestart is registered with the
 * final parameter values.
 */
package app.movie.ui;

import i1.Composer;
import i1.ComposerImpl;
import i1.z4_2;

import w1.Modifier;

public final class RatingBlock {
   public static final void RatingBlock(h3.c_2 title, long authorColor, Modifier modifier, boolean isFistItem, int maxLines, long color, boolean isRating, q1.h_2 comments, Composer composer, int changed, int defaults) {
      ComposerImpl composerImpl = composer.q(2003895449);
      // Per-parameter change bits: title adds 4 when M returns true for it and 2 otherwise, and
      // authorColor adds 32 or 16. Both are merged with the caller's changed flags.
      int dirty = (composerImpl.M(title) ? 4 : 2) | changed | (composerImpl.j(authorColor) ? 32 : 16);
      int modifierDefault = defaults & 4;
      // A defaulted modifier or isFistItem sets both of its bits, 384 or 3072, so that parameter
      // is not compared.
      if (modifierDefault != 0) {
         dirty |= 384;
      } else if ((changed & 384) == 0) {
         dirty |= composerImpl.M(modifier) ? 256 : 128;
      }

      int isFistItemDefault = defaults & 8;
      if (isFistItemDefault != 0) {
         dirty |= 3072;
      } else {
         dirty |= composerImpl.d(isFistItem) ? 2048 : 1024;
      }

      dirty |= 1662976;
      if (composerImpl.D(dirty & 1, (dirty & 4793491) != 4793490)) {
         composerImpl.w0();
         Modifier.Companion companion = Modifier.Companion.n;
         // On this branch the passed modifier, isFistItem, color, isRating and maxLines are kept.
         // On the other branch, flagged defaults replace modifier and isFistItem, while color,
         // isRating and maxLines are always overwritten, with maxLines becoming 6.
         if ((changed & 1) != 0 && !composerImpl.d0()) {
            composerImpl.x();
            dirty &= -458753;
         } else {
            if (modifierDefault != 0) {
               modifier = companion;
            }

            if (isFistItemDefault != 0) {
               isFistItem = true;
            }

            color = ((c1.l0_2)composerImpl.s(c1.n0_2.a)).f();
            dirty &= -458753;
            isRating = true;
            maxLines = 6;
         }

         composerImpl.W();
         v3.d_2 density = (v3.d_2)composerImpl.s(x2.y1_2.h_4);
         h3.v2_2 textMeasurer = h3.w2_2.a(composerImpl);
         int authorColorBits = dirty & 112;
         // The cached overflow flag is recomputed when the title, authorColor or isFistItem bits
         // show a change, when M returns true for density, or when the slot is still empty.
         boolean invalid = (dirty & 14) == 4 | authorColorBits == 32 | (dirty & 7168) == 2048 | composerImpl.M(density) | authorColorBits == 32;
         Object overflowCache = composerImpl.g();
         Object empty = Composer.Companion.a;
         if (invalid || overflowCache == empty) {
            // Measures the text once to find out whether it overflows the line limit
            h3.t2_2 layout = h3.v2_2.b(textMeasurer, title, null, maxLines, authorColor, null, density, null, 1710);
            // Example: with isFistItem false the flag is false whatever the layout reports, so the
            // block never becomes clickable.
            overflowCache = isFistItem && layout.d();
            composerImpl.F(overflowCache);
         }

         boolean overflowing = (Boolean)overflowCache;
         i1.MutableState<Boolean> expanded = app.person.PersonContentKt.rememberToggleState(overflowing, composerImpl, 0, 0);
         Object gradientCache = composerImpl.g();
         // The gradient is built only while its slot is empty, so a later color does not rebuild
         // it. Its stops are color, color, and color combined with 0.25.
         if (gradientCache == empty) {
            d2.g1_2 first = new d2.g1_2(color);
            d2.g1_2 second = new d2.g1_2(color);
            long faded = d2.g1_2.b(color, 0.25F);
            gradientCache = d2.z0_2.a_2.a(kn.o_2.i(new d2.g1_2[]{first, second, new d2.g1_2(faded)}));
            composerImpl.F(gradientCache);
         }

         d2.z0_2 gradient = (d2.z0_2)gradientCache;
         boolean clickable = isRating && overflowing;
         boolean expandedChanged = composerImpl.M(expanded);
         Object toggleCache = composerImpl.g();
         // A new toggle action is stored only when M returns true for expanded or the slot is
         // empty.
         if (expandedChanged || toggleCache == empty) {
            toggleCache = new app.fragments.UserListAction(1, expanded);
            composerImpl.F(toggleCache);
         }

         Modifier clickModifier = app.extension.ClickableModifiersKt.nonInteractiveClickable(6, companion, (yn.Function0)toggleCache, clickable);
         u2.t0_2 measurePolicy = i0.k_2.d(w1.d_2.a_2.a, false);
         long compoundKey = composerImpl.T;
         // Folds the 64-bit key into an int by XORing its halves: 0x0000000100000002 gives 1 ^ 2 =
         // 3.
         int compositeKeyHash = (int)(compoundKey ^ compoundKey >>> 32);
         i1.s2_2 localMap = composerImpl.Q();
         Modifier materialized = w1.i_2.c(composerImpl, clickModifier);
         w2.f0_2.a nodeFactory = w2.g_2.a_2.b_4;
         composerImpl.t();
         if (composerImpl.S) {
            composerImpl.n(nodeFactory);
         } else {
            composerImpl.C();
         }

         z4_2.c(composerImpl, measurePolicy, w2.g_2.a_2.f_4);
         z4_2.c(composerImpl, localMap, w2.g_2.a_2.e_4);
         z4_2.a(composerImpl, compositeKeyHash, w2.g_2.a_2.g);
         z4_2.b(composerImpl, w2.g_2.a_2.h);
         z4_2.c(composerImpl, materialized, w2.g_2.a_2.d_4);
         app.person.PersonContentKt.PersonContent(i0.s2_2.i(modifier, 0.0F, 0.0F, 30, 0.0F, 11), expanded, q1.i_2.b(-233525111, new RatingBlockContent(comments, expanded, gradient), composerImpl), null, composerImpl, 384, 8);
         composerImpl.V(true);
      } else {
         composerImpl.x();
      }

      i1.b3_2 scope = composerImpl.X();
      if (scope != null) {
         // The restart holds the local values after any reassignment above, such as maxLines 6,
         // not necessarily the caller's originals.
         scope.d = new RatingBlockRestart(title, authorColor, modifier, isFistItem, maxLines, color, isRating, comments, changed, defaults);
      }

   }
}
