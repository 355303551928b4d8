/*
 * Composes a bordered column that holds a fixed tab row of the items and a scrollable tab row,
 * both driven by one pager state. It records which arguments changed in a dirty mask and remembers
 * a page-count lambda and a coroutine scope across recompositions. It then creates or reuses the
 * column's layout node, sets its properties and emits both rows as children. After the group ends
 * it registers a ListContentWrapper so the section can restart with the same arguments.
 */
package ui.list;

import app.compose.foundation.BorderKt;

import app.compose.lambda.ComposableLambda;
import app.compose.lambda.ComposableLambdas;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerImpl;
import app.compose.runtime.CompositionLocalKey;
import app.compose.runtime.CompositionLocalMap;
import app.compose.runtime.ProvidedValue;
import app.compose.runtime.ProvidedValues;
import app.compose.runtime.RecomposeScope;
import app.compose.runtime.Updater;

import app.compose.ui.Alignment;
import app.compose.ui.ComposedModifier;
import app.compose.ui.Modifier;
import app.compose.ui.node.ComposeUiNode;
import app.compose.ui.node.LayoutNode;

import app.coroutine.CoroutineScope;

import app.extension.RichTextModifiersKt;

import app.compose2.Arrangement;
import app.layout.ColumnKt;
import app.layout.MeasurePolicy;
import app.layout.SizeKt;

import app.material.PagerKt;
import app.material.PagerState;
import app.material.ScrollableTabRowKt;

import app.resources.ColorResolver;

import app.shapes.RectangleShape;

import app.util.EffectsKt;

import app.wrappers.ColorSchemeTokens;
import app.wrappers.LocalColors;
import app.wrappers.TabRowWrapper;

import com.cytavio.kinoriumapp.R;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ListSectionKt {

    public static final void ListSection(ArrayList items, Modifier modifier, ComposableLambda trailing, Composer composer, int changed, int defaultsFlags) {
        ComposerImpl restartComposer = composer.startRestartGroup(-626944414);
        // The items bits of the mask are 4 when the composer sees a new list and 2 when it is the
        // same.
        int dirty = changed | (restartComposer.changed(items) ? 4 : 2);
        int modifierDefault = defaultsFlags & 2;
        int dirty1;
        Modifier modifier2;
        // A defaulted modifier is marked 0x30; a supplied one gets 32 when its instance is new and
        // 16 when it is the same.
        if (modifierDefault != 0) {
            dirty1 = dirty | 0x30;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            dirty1 = dirty | (restartComposer.changedInstance(modifier) ? 32 : 16);
        }
        // 0x93 keeps bit 0, the items bits, bit 4 and bit 7; the body can be skipped only at 146,
        // for example unchanged items (2) plus unchanged modifier (16) plus bit 7 (128) from the
        // caller.
        if (restartComposer.shouldExecute(dirty1 & 1, (dirty1 & 0x93) != 146)) {
            Modifier.Companion companion = Modifier.Companion.INSTANCE;
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            boolean invalid = restartComposer.changed(items);
            Object pageCount = restartComposer.rememberedValue();
            Composer.Companion.EmptyMarker empty = Composer.Companion.Empty;
            // The lambda reads items.size() whenever it is called and is rebuilt when the items
            // list changes, so the pager's page count follows the list.
            if (invalid || pageCount == empty) {
                pageCount = (Function0<Integer>) () -> items.size();
                restartComposer.updateRememberedValue(pageCount);
            }
            PagerState pagerState = PagerKt.rememberPagerState(0, 0, 3, restartComposer, (Function0) pageCount);
            Object rememberedScope = restartComposer.rememberedValue();
            // The scope is created once, on first composition, from the composer's apply context,
            // and is reused afterwards for tab clicks.
            if (rememberedScope == empty) {
                ProvidedValue defaultValue = ProvidedValues.DEFAULT;
                rememberedScope = EffectsKt.createCompositionCoroutineScope(restartComposer.getApplyCoroutineContext(), restartComposer);
                restartComposer.updateRememberedValue(rememberedScope);
            }
            CoroutineScope scope = (CoroutineScope) rememberedScope;
            // With one item the tab's click does nothing and its title keeps the text color; more
            // items enable both.
            boolean isTabMode = items.size() > 1;
            CompositionLocalKey localColors = LocalColors.current;
            // A theme-colored rectangle border followed by a hairline border, with the caller's
            // modifier chained after both.
            Modifier modifier4 = RichTextModifiersKt.hairlineBorder(BorderKt.border(companion, ((ColorSchemeTokens) restartComposer.consume(localColors)).getTextColor(), RectangleShape.INSTANCE), true, false, false, 0L, 0.0F, 61).then(modifier2);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Companion.Start, restartComposer, 0);
            long keyHash = restartComposer.compoundKeyHash;
            // Folds the 64-bit key hash into an int.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            CompositionLocalMap localMap = restartComposer.currentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifier.materialize(restartComposer, modifier4);
            LayoutNode.Factory factory = ComposeUiNode.Companion.Constructor;
            // The node is created when first inserted and reused later; only then are its measure
            // policy, locals, key hash, layout direction and modifier written.
            restartComposer.startReusableNode();
            if (restartComposer.inserting) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Updater.set(restartComposer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy);
            Updater.set(restartComposer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals);
            Updater.set(restartComposer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash);
            Updater.init(restartComposer, ComposeUiNode.Companion.SetLayoutDirection);
            Updater.set(restartComposer, materializedModifier, ComposeUiNode.Companion.SetModifier);
            long containerColor = ((ColorSchemeTokens) restartComposer.consume(localColors)).getTextColor();
            int currentPage = pagerState.getCurrentPage();
            long indicatorColor = ColorResolver.resolve(R.color.blueStatusColor, restartComposer);
            ComposableLambda composableLambda = ComposableLambdas.composableLambda(1275061688, new ListItemsContent(items, pagerState, isTabMode, scope), restartComposer);
            TabRowWrapper.TabRow(currentPage, null, containerColor, indicatorColor, 5, ComposeLambdas.headerComposable, ComposeLambdas.footerComposable, composableLambda, restartComposer, 14376960);
            Modifier fillWidthModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            // The scrollable row shares pagerState with the tab row above, fills the width and
            // shows trailing through ListHeaderContent.
            ScrollableTabRowKt.ScrollableTabRow(20, 1769520, 16284, null, null, null, null, restartComposer, null, pagerState, null, ComposableLambdas.composableLambda(-562742951, new ListHeaderContent(trailing), restartComposer), Alignment.Companion.Top, fillWidthModifier, false);
            restartComposer.end(true);
        } else {
            restartComposer.skipToGroupEnd();
        }
        RecomposeScope scopeUpdateScope = restartComposer.endRestartGroup();
        // The restart block captures modifier2, the resolved modifier, rather than the argument as
        // passed.
        if (scopeUpdateScope != null) {
            scopeUpdateScope.block = new ListContentWrapper(items, modifier2, trailing, changed, defaultsFlags);
        }
    }
}
