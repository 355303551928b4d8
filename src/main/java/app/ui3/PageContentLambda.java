/*
 * Draws one of two screens into the given composer, chosen by pageId: 0 builds a tooltip, and any
 * other value wraps RateDialogContentLambda in AppTheme. The owner is cast to TooltipClickHandler
 * or RateDialogFragment to match, so pairing a page id with the wrong owner throws
 * ClassCastException. The tooltip branch sets up two layout nodes by hand through the composer,
 * one carrying the background modifier and one from rowMeasurePolicy holding an image, a
 * RatingUtils.writeEntity call and a text. Both branches return jn.b0_2.a.
 */
package app.ui3;

import android.content.Context;

import app.compose.ComposeOutlines;
import app.extension.ViewExtensionsKt;
import app.model.RatingUtils;
import app.theme.AppThemeKt;
import app.ui.CounterTextKt;
import app.ui.ratedialog.RateDialogContentLambda;

import c0.r1_2;

import app.wrappers.i4_2;
import app.wrappers.yc_2;

import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment;

import d2.j2_2;
import d2.j2_2$a;

import app.compose2.j3_2;

import i1.s2_2;
import i1.z4_2;

import w2.f0_2$a;
import w2.g_2$a_2$a;
import w2.g_2$a_2$b;
import w2.g_2$a_2$c;
import w2.g_2$a_2$d;
import w2.g_2$a_2$e;

import x2.y1_2;

public final class PageContentLambda implements yn.p_2 {
    /**
     * Selects the branch in invoke: 0 for the tooltip, every other value for the rate dialog.
     */
    public final int pageId;
    /**
     * Cast in invoke according to pageId, so its runtime type must match the branch that pageId
     * selects.
     */
    public final Object owner;

    public PageContentLambda(final int pageId, final Object owner) {
        this.pageId = pageId;
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invoke(
            final java.lang.Object $composer,
            final java.lang.Object $changed
    ) {
        switch (pageId) {
            case 0: {
                TooltipClickHandler tooltipState = (TooltipClickHandler) owner;
                i1.p_2 tooltipComposer = (i1.p_2) $composer;
                int composerFlags = (Integer) $changed;

                // The guard receives bit 0 of the flags and whether bits 0–1 differ from 2: flags
                // 2 give (0, false), flags 3 give (1, true), flags 0 give (0, true). When D
                // returns false only x runs and nothing is drawn.
                if (tooltipComposer.D(composerFlags & 1, (composerFlags & 3) != 2)) {

                    // The colour is looked up through the composer from the black85 colour
                    // resource.
                    long tooltipBackgroundColor = c3.a_2.a(
                            com.cytavio.kinoriumapp.R.color.black85,
                            tooltipComposer
                    );

                    j2_2$a tooltipShape = j2_2.a;

                    w1.k_2.a_2 modifierCompanion = w1.k_2.a_2.n;

                    // Built inside-out: background colour and shape on the empty modifier, then
                    // j3_2.c appended with y0, then wrapped by c0.n0_2.c together with
                    // tooltipState.
                    w1.k_2 backgroundModifier = c0.n0_2.c(
                            15,
                            null,
                            c0.q_2.b(modifierCompanion, tooltipBackgroundColor, tooltipShape).y0(j3_2.c),
                            tooltipState,
                            false
                    );

                    u2.t0_2 centerAlignment = i0.k_2.d(
                            w1.d_2.a_2.e,
                            false
                    );

                    long compositeKey = tooltipComposer.y();
                    // Folds the 64-bit key into an int by XORing its high and low halves, so
                    // 0x0000000100000002 gives 1 ^ 2 = 3.
                    int calculateDepth = (int) (compositeKey ^ (compositeKey >>> 32));
                    s2_2 modifyAttributes = tooltipComposer.B();
                    w1.k_2 applyModifiers = w1.i_2.c(
                            tooltipComposer,
                            backgroundModifier
                    );

                    // getClass throws NullPointerException if w2.g_2.m is null; its result is
                    // discarded.
                    w2.g_2.m.getClass();
                    f0_2$a tooltipContentLambda = w2.g_2.a_2.b_4;

                    // A null v() leads to k_2.b and then throw null, which raises
                    // NullPointerException if b returns; the node is only set up when v() is
                    // non-null.
                    if (tooltipComposer.v() == null) {
                        i1.k_2.b();
                        throw null;
                    }

                    tooltipComposer.t();

                    // When m() is true, tooltipContentLambda is handed to n; otherwise C is called
                    // instead.
                    if (tooltipComposer.m()) {
                        tooltipComposer.n(tooltipContentLambda);
                    } else {
                        tooltipComposer.C();
                    }

                    // Values are written to the node in a fixed order: measure policy, the
                    // attributes from B, key hash, reset, then modifier; the second node repeats
                    // the same order.
                    g_2$a_2$c setMeasurePolicy = w2.g_2.a_2.f_4;
                    z4_2.c(
                            tooltipComposer,
                            centerAlignment,
                            setMeasurePolicy
                    );

                    g_2$a_2$e setLocalMap = w2.g_2.a_2.e_4;
                    z4_2.c(
                            tooltipComposer,
                            modifyAttributes,
                            setLocalMap
                    );

                    // Boxes the folded hash so z4_2.a can take it.
                    Integer depth = calculateDepth;
                    g_2$a_2$b setKeyHash = w2.g_2.a_2.g;
                    z4_2.a(
                            tooltipComposer,
                            depth,
                            setKeyHash
                    );

                    g_2$a_2$a applyReset = w2.g_2.a_2.h;
                    z4_2.b(
                            tooltipComposer,
                            applyReset
                    );

                    g_2$a_2$d setModifier = w2.g_2.a_2.d_4;
                    z4_2.c(
                            tooltipComposer,
                            applyModifiers,
                            setModifier
                    );

                    // N with this constant and E after it bracket the two s lookups and the height
                    // conversion.
                    tooltipComposer.N(1748433993);

                    v3.d_2 toPxConverter = (v3.d_2) tooltipComposer.s(y1_2.h_4);

                    Context currentContext = (Context) tooltipComposer.s(x2.j0_2.b_4);

                    // The status-bar height taken from the Context is turned into a float by w0 of
                    // the v3.d_2 value read above.
                    float pxStatusBarHeight = toPxConverter.w0(ViewExtensionsKt.getStatusBarHeight(currentContext));

                    tooltipComposer.E();

                    // The height becomes the second of the four float arguments to i0.s2_2.i, the
                    // other three being 0, with 13 as the last argument; the empty modifier
                    // aligned through i0.q_2.a.c is the base.
                    i4_2.a(
                            tooltipState,
                            i0.s2_2.i(
                                    i0.q_2.a.c(
                                            modifierCompanion,
                                            w1.d_2.a_2.c
                                    ),
                                    0.0f,
                                    pxStatusBarHeight,
                                    0.0f,
                                    0.0f,
                                    13
                            ),
                            false,
                            Composables.contentLambda,
                            tooltipComposer,
                            24576,
                            12
                    );

                    // The second node's measure policy comes from i0.x_2.a with i0.d_2.c and
                    // w1.d_2.a_2.n, and its modifier is built from the empty modifier.
                    i0.z_2 rowMeasurePolicy = i0.x_2.a(
                            i0.d_2.c,
                            w1.d_2.a_2.n,
                            tooltipComposer,
                            48
                    );

                    long rowKey = tooltipComposer.y();
                    // Same folding as the first key: the high and low 32-bit halves XORed into one
                    // int.
                    int rowKeyHash = (int) (rowKey ^ (rowKey >>> 32));
                    s2_2 rowModifyAttributes = tooltipComposer.B();
                    w1.k_2 rowModifiers = w1.i_2.c(
                            tooltipComposer,
                            modifierCompanion
                    );

                    if (tooltipComposer.v() == null) {
                        i1.k_2.b();
                        throw null;
                    }

                    tooltipComposer.t();

                    if (tooltipComposer.m()) {
                        tooltipComposer.n(tooltipContentLambda);
                    } else {
                        tooltipComposer.C();
                    }

                    z4_2.c(
                            tooltipComposer,
                            rowMeasurePolicy,
                            setMeasurePolicy
                    );

                    z4_2.c(
                            tooltipComposer,
                            rowModifyAttributes,
                            setLocalMap
                    );

                    // Replaces the separate z4_2.a and z4_2.b calls made for the first node,
                    // taking the composer twice along with both setters.
                    ComposeOutlines.setCompositeKeyHash(
                            rowKeyHash,
                            tooltipComposer,
                            setKeyHash,
                            tooltipComposer,
                            applyReset
                    );

                    z4_2.c(
                            tooltipComposer,
                            rowModifiers,
                            setModifier
                    );

                    int trailerDrawable = com.cytavio.kinoriumapp.R.drawable
                            .landscape_trailer_tooltip;

                    // Draws the landscape_trailer_tooltip drawable loaded through c3.c_2.a, with
                    // every optional argument left null or 0.0f.
                    r1_2.a(
                            c3.c_2.a(
                                    trailerDrawable,
                                    0,
                                    tooltipComposer
                            ),
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            null,
                            tooltipComposer,
                            56,
                            124
                    );

                    // Placed between the image and the text, with j3_2.n applied to the empty
                    // modifier and 25.
                    RatingUtils.writeEntity(
                            tooltipComposer,
                            j3_2.n(modifierCompanion, 25)
                    );

                    int trailerTextResource = com.cytavio.kinoriumapp.R.string
                            .intro_page_trailer_text;

                    // The trailer text is read from the intro_page_trailer_text string resource
                    // through the composer.
                    String trailerText = androidx.lifecycle.g1_2.i(
                            trailerTextResource,
                            tooltipComposer
                    );

                    // Size 15 from v3.s_2.b; together with the white colour, the font family built
                    // from two font resources and s3.h_2(3), these are the only styled arguments
                    // passed to yc_2.b.
                    long textSize = v3.s_2.b(15);

                    int textColor = com.cytavio.kinoriumapp.R.color.white;

                    int fontFamilyResource1 = com.cytavio.kinoriumapp.R.font.pt_sans_dl;
                    int fontFamilyResource2 = com.cytavio.kinoriumapp.R.font.pt_sans;

                    yc_2.b(
                            trailerText,
                            null,
                            c3.a_2.a(textColor, tooltipComposer),
                            textSize,
                            null,
                            CounterTextKt.loadFontFamily(
                                    fontFamilyResource1,
                                    fontFamilyResource2,
                                    tooltipComposer
                            ),
                            0L,
                            null,
                            new s3.h_2(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            tooltipComposer,
                            3072,
                            0,
                            130482
                    );

                    // K is called twice, once for each t call made when the two nodes were set up.
                    tooltipComposer.K();
                    tooltipComposer.K();
                } else {
                    // Reached when D returns false; nothing is laid out on this pass.
                    tooltipComposer.x();
                }

                return jn.b0_2.a;
            }
            default: {
                // Rate branch: AppTheme receives a wrapper from q1.i_2.b around
                // RateDialogContentLambda for this fragment, behind the same guard as the tooltip
                // branch.
                RateDialogFragment rateDialog = (RateDialogFragment) owner;
                i1.p_2 rateFragmentComposer = (i1.p_2) $composer;
                int rateFlags = (Integer) $changed;

                int rateMask = rateFlags & 1;
                // Flags whose bits 0–1 equal 2 make shouldInvoke false; 1 or 3 make it true.
                boolean shouldInvoke = (rateFlags & 3) != 2;

                if (rateFragmentComposer.D(rateMask, shouldInvoke)) {

                    AppThemeKt.AppTheme(
                            null,
                            false,
                            false,
                            null,
                            q1.i_2.b(
                                    1285265123,
                                    new RateDialogContentLambda(rateDialog),
                                    rateFragmentComposer
                            ),
                            rateFragmentComposer,
                            24576
                    );

                } else {
                    rateFragmentComposer.x();
                }

                return jn.b0_2.a;
            }
        }
    }
}
