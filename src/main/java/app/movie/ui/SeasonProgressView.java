/*
 * Draws a season summary row and, when there is progress, an animated progress bar with a
 * percentage and a watched/total counter. showSeasonProgress first builds a dirty bit set from its
 * arguments, then lets restartComposer.D decide whether the body runs. At the end it stores a
 * SeasonProgressBlock carrying the same arguments in the d field of the object returned by X().
 * When both counts are 0 it stores a SeasonProgressRunner instead and returns before laying
 * anything out. The layout is a box holding an InfoRow and, when progressPercent is above 0, a bar
 * plus a column of texts.
 */
package app.movie.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import app.common.ColorSchemeExtKt;
import app.common.RatingFormatKt;
import app.components.CommentFragmentKt;
import app.extension.ResourcesKt;
import app.extension.RichTextModifiersKt;
import app.util.ColorGroups;
import app.util.NodeUpdates;
import app.util.Strings;

import app.wrappers.u6_2;
import app.wrappers.yc_2;

import com.cytavio.kinoriumapp.R;

import i1.v4_2;
import i1.z4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import w2.f0_2$a;
import w2.g_2$a_2$a;
import w2.g_2$a_2$b;
import w2.g_2$a_2$c;
import w2.g_2$a_2$d;
import w2.g_2$a_2$e;

public final class SeasonProgressView {
    /**
     * Bit 0x40 of defaults marks onClick as not supplied; in that case the body replaces it with
     * null.
     */
    public static final void showSeasonProgress(int episodeCount, int seasonCount, int progressPercent, int watchedEpisodes, int totalEpisodes, int rating, Function0<Unit> onClick, Composer composer, int changed, int defaults) {
        ComposerImpl restartComposer = composer.q(-78387367);
        // Each int argument sets one of two bits, the higher one when i(...) returns true:
        // episodeCount uses 4/2, seasonCount 32/16, progressPercent 256/128, watchedEpisodes
        // 2048/1024, totalEpisodes 16384/8192 and rating 131072/65536.
        int dirty = changed | (restartComposer.i(episodeCount) ? 4 : 2) | (restartComposer.i(seasonCount) ? 32 : 16) | (restartComposer.i(progressPercent) ? 256 : 128) | (restartComposer.i(watchedEpisodes) ? 2048 : 1024)
                | (restartComposer.i(totalEpisodes) ? 16384 : 8192) | (restartComposer.i(rating) ? 131072 : 65536);
        // Bit 6 belongs to onClick, the seventh parameter, e.g. defaults 64 marks it defaulted and
        // defaults 0 does not.
        int onClickDefault = defaults & 0x40;
        int dirtyAll;
        Function0<Unit> click;
        if (onClickDefault != 0) {
            // 0x180000 sets both of onClick's bits, 19 and 20, without consulting the Composer.
            dirtyAll = dirty | 0x180000;
            click = onClick;
        } else {
            click = onClick;
            dirtyAll = dirty | (restartComposer.l(onClick) ? 1048576 : 524288);
        }
        i1.b3_2 scope;
        Function2 restart;
        // 0x92493 is bit 0 plus the lower bit of every argument's group, and 599186 is
        // 2+16+128+1024+8192+65536+524288. So the second argument is false only when every
        // argument got its lower bit and bit 0 is clear.
        if (restartComposer.D(dirtyAll & 1, (0x92493 & dirtyAll) != 599186)) {
            if (onClickDefault != 0) {
                // A defaulted onClick becomes null, which later selects NaN for InfoRow and the
                // narrower end padding of 20.
                click = null;
            }
            // Nothing to show without seasons and episodes
            if (episodeCount == 0 && seasonCount == 0) {
                // The early exit stores a SeasonProgressRunner and skips all layout and the
                // closing V calls. A single zero count, e.g. seasonCount 2 with episodeCount 0,
                // still draws.
                scope = restartComposer.X();
                if (scope != null) {
                    restart = new SeasonProgressRunner(episodeCount, seasonCount, progressPercent, watchedEpisodes, totalEpisodes, rating, click, changed, defaults);
                    scope.d = restart;
                    return;
                }
                return;
            }
            Context context = (Context)restartComposer.s(x2.j0_2.b_4);
            // Only exactly 0 sets this flag; a negative progressPercent gives false here but still
            // skips the progress bar below, which needs a value above 0.
            boolean noProgress = progressPercent == 0;
            Modifier.Companion companion = Modifier.Companion;
            Modifier boxModifier = RichTextModifiersKt.hairlineBorder(companion, false, false, noProgress, 0L, 0.0F, 55);
            u2.t0_2 boxPolicy = i0.k_2.d(w1.d_2.a_2.a, false);
            long boxKeyHash = restartComposer.T;
            // Folds the 64-bit value into an int the same way Long.hashCode does, by XORing its
            // high and low halves.
            int boxHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            i1.s2_2 boxLocals = restartComposer.Q();
            Modifier boxMaterialized = w1.i_2.c(restartComposer, boxModifier);
            f0_2$a nodeFactory = w2.g_2.a_2.b_4;
            restartComposer.t();
            if (restartComposer.S) {
                restartComposer.n(nodeFactory);
            } else {
                restartComposer.C();
            }
            // These setters and nodeFactory are reused unchanged for the column inside the
            // progress block.
            g_2$a_2$c measurePolicySetter = w2.g_2.a_2.f_4;
            z4_2.c(restartComposer, boxPolicy, measurePolicySetter);
            g_2$a_2$e localsSetter = w2.g_2.a_2.e_4;
            z4_2.c(restartComposer, boxLocals, localsSetter);
            Integer hash = boxHash;
            g_2$a_2$b keyHashSetter = w2.g_2.a_2.g;
            z4_2.a(restartComposer, hash, keyHashSetter);
            g_2$a_2$a nodeReconciler = w2.g_2.a_2.h;
            z4_2.b(restartComposer, nodeReconciler);
            g_2$a_2$d modifierSetter = w2.g_2.a_2.d_4;
            z4_2.c(restartComposer, boxMaterialized, modifierSetter);
            // The label joins two plural strings, e.g. seasonCount 2 and episodeCount 10 give the
            // seasons plural for 2, a comma and a space, then the episodes plural for 10; the
            // rating goes through formatRating. dirtyAll << 6 & 0xe000000 moves onClick's bits
            // 19–21 up to 25–27 and drops everything else.
            CommentFragmentKt.InfoRow(Strings.concat(ResourcesKt.pluralString(R.plurals.seasons, context, seasonCount), ", ", ResourcesKt.pluralString(R.plurals.episodes, context, episodeCount)),
                    RatingFormatKt.formatRating(rating, context), null, 0, null, null, click == null ? Float.NaN : 0.0F, false, click, null, restartComposer,
                    dirtyAll << 6 & 0xe000000, 700);
            // Animated progress bar with percentage and watched/total counter
            if (progressPercent > 0) {
                restartComposer.N(1727499876);
                // The target is progressPercent as a fraction, e.g. 75 gives 0.75; progress holds
                // the animated value, which is read three times below.
                State progress = a0.h_2.b(progressPercent / 100.0F, a0.o_2.c(2000, 0, null, 6), null, restartComposer, 48, 28);
                float progressValue = ((Number) progress.getValue()).floatValue();
                long progressColor = c3.a_2.a(R.color.greenStatusColor, restartComposer);
                v4_2 colorSchemeLocal = c1.n0_2.a;
                long trackColor = ColorSchemeExtKt.getProgressTrackColor((c1.l0_2) restartComposer.s(colorSchemeLocal), restartComposer);
                Modifier barModifier = i0.j3_2.f(i0.j3_2.d(companion, 1.0F), 2);
                w1.f_2 barAlignment = w1.d_2.a_2.g;
                i0.q_2 boxScope = i0.q_2.a;
                u6_2.b(progressValue, boxScope.c(barModifier, barAlignment), progressColor, trackColor, restartComposer, 0);
                // The end padding is 20 without a click handler and 40 with one.
                Modifier columnModifier = boxScope.c(i0.s2_2.i(companion, 0.0F, 0.0F, click == null ? 20 : 40, 0.0F, 11), w1.d_2.a_2.f);
                i0.z_2 columnPolicy = i0.x_2.a(i0.d_2.g(1), w1.d_2.a_2.o, restartComposer, 54);
                long columnKeyHash = restartComposer.T;
                int columnHash = (int) (columnKeyHash ^ columnKeyHash >>> 32);
                i1.s2_2 columnLocals = restartComposer.Q();
                Modifier columnMaterialized = w1.i_2.c(restartComposer, columnModifier);
                restartComposer.t();
                if (restartComposer.S) {
                    restartComposer.n(nodeFactory);
                } else {
                    restartComposer.C();
                }
                z4_2.c(restartComposer, columnPolicy, measurePolicySetter);
                z4_2.c(restartComposer, columnLocals, localsSetter);
                NodeUpdates.applyKeyHash(columnHash, restartComposer, keyHashSetter, restartComposer, nodeReconciler);
                z4_2.c(restartComposer, columnMaterialized, modifierSetter);
                // The text follows the animated value, so it changes while the bar animates, e.g.
                // 0.75 gives ao.a_2.b(75.0F) followed by %.
                String percentText = ao.a_2.b(((Number) progress.getValue()).floatValue() * 100) + "%";
                long percentColor;
                // Values below 1.0 use the quaternary text color, and values of 1.0 or more use
                // greenStatusColor.
                if (((Number) progress.getValue()).floatValue() < 1.0F) {
                    restartComposer.N(303993613);
                    percentColor = ColorSchemeExtKt.getTextQuaternary((c1.l0_2) restartComposer.s(colorSchemeLocal), restartComposer);
                    restartComposer.V(false);
                } else {
                    percentColor = ColorGroups.colorResourceInGroup(restartComposer, 303995593, R.color.greenStatusColor, restartComposer, false);
                }
                long percentSpacing = v3.s_2.b(0);
                yc_2.b(percentText, null, percentColor, v3.s_2.b(17), null, null, percentSpacing, null, new s3.h_2(6), 0L, 0, false, 0, 0, null, null,
                        restartComposer, 12585984, 0, 130418);
                // The counter needs both counts to be positive, e.g. 3 and 10 show 3/10, while 0
                // watched episodes shows no counter.
                if (watchedEpisodes > 0 && totalEpisodes > 0) {
                    restartComposer.N(834216907);
                    String countText = watchedEpisodes + "/" + totalEpisodes;
                    long countColor = ColorSchemeExtKt.getTextQuaternary((c1.l0_2) restartComposer.s(colorSchemeLocal), restartComposer);
                    long countSpacing = v3.s_2.b(0);
                    yc_2.b(countText, null, countColor, v3.s_2.b(12), null, null, countSpacing, null, new s3.h_2(6), 0L, 0, false, 0, 0, null,
                            null, restartComposer, 12585984, 0, 130418);
                } else {
                    restartComposer.N(830686720);
                }
                restartComposer.V(false);
                restartComposer.V(true);
            } else {
                restartComposer.N(1725209999);
            }
            restartComposer.V(false);
            restartComposer.V(true);
        } else {
            restartComposer.x();
        }
        // The normal path, whether the body ran or was passed over, stores a SeasonProgressBlock
        // with click, which is null only when onClick was defaulted and the body ran.
        scope = restartComposer.X();
        if (scope == null) {
            return;
        }
        restart = new SeasonProgressBlock(episodeCount, seasonCount, progressPercent, watchedEpisodes, totalEpisodes, rating, click, changed, defaults);
        scope.d = restart;
    }
}
