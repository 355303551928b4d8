/*
 * Captures every argument of a PagingContent.PagingList call and replays that call when invoked
 * with a composer, returning b0_2.a. The second invoke argument is cast to Integer, but its value
 * is not used.
 */
package app.compose3;

import i1.c3_2;
import i1.p_2;

import java.util.List;

import jn.b0_2;

import k0.n0_2;

import w1.k_2;

public final class ComponentContentLambda implements yn.p_2 {
    public final br.f_2 context;
    public final String title;
    public final k_2 modifier;
    public final List items;
    public final n0_2 loadState;
    public final yn.p_2 headerContent;
    public final yn.p_2 footerContent;
    public final yn.l_2 itemKey;
    public final yn.r_2 itemContent;
    /**
     * Passed on with its low bit forced on, so 4 becomes 5, and then through c3_2.s.
     */
    public final int changed;
    /**
     * Passed to PagingList unchanged, unlike changed.
     */
    public final int defaults;

    public ComponentContentLambda(br.f_2 context, String title, k_2 modifier, List items, n0_2 loadState, yn.p_2 headerContent, yn.p_2 footerContent, yn.l_2 itemKey, yn.r_2 itemContent, int changed, int defaults) {
        this.context = context;
        this.title = title;
        this.modifier = modifier;
        this.items = items;
        this.loadState = loadState;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.itemKey = itemKey;
        this.itemContent = itemContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Any argument other than a p_2 throws ClassCastException here.
        p_2 composer = (p_2) composerObject;
        ((Integer) changedObject).getClass();
        PagingContent.PagingList(this.context, this.title, this.modifier, this.items, this.loadState, this.headerContent, this.footerContent, this.itemKey, this.itemContent, composer, c3_2.s(this.changed | 1), this.defaults);
        return b0_2.a;
    }
}
