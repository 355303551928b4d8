/*
 * Draws one entry of a lazy list of strings as a clickable row. The string at the given index sits
 * in a padded column that fills the row's spare width. It is tinted with the selected color when
 * the index equals selectedIndex, and only that entry also gets a trailing check icon. Each row's
 * click goes to an ItemClickAction that is remembered per index and onItemClick. The lazy list
 * calls invoke with the item scope, the index, the Composer and change flags. The Composer's group
 * and node start and end calls must stay paired in the order shown.
 */
package app.ui.screens;

import callbacks.Callback;
import callbacks.Callback0;
import callbacks.Callback4;

import core.Unit;

import foundation.BackgroundKt;
import foundation.ClickableKt;

import graphics.Shapes;

import keys.CompositionKeyUpdater;

import app.compose2.Arrangement;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.PaddingKt;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.WeightModifier;

import lazy.LazyItemScope;

import app.wrappers.ColorSchemeTokens;
import material.IconKt;
import app.wrappers.LocalColors;
import app.wrappers.LocalTextStyleKey;
import material.LocalTypography;
import material.Typography;

import node.LayoutNodeKt;
import node.NodeHolder;

import dm.PluginUtils;

import resources.PainterResources;

import runtime.Composer;
import runtime.ComposerKt;
import runtime.CompositionContext;
import runtime.CompositionLocalKey;
import runtime.Updater;

import theme.ColorResolver;

import app.compose3.Alignment;
import app.compose3.Alignments;
import app.compose3.ComposedModifierKt;
import app.compose3.Modifier;

import util.PreconditionsKt;

import java.util.ArrayList;

public final class ItemsColumnContent implements Callback4 {
    public final ArrayList items;
    public final Callback onItemClick;
    /**
     * Index whose row gets the highlighted text and the check icon. A value that matches no index
     * leaves every row plain.
     */
    public final int selectedIndex;

    @Override // callbacks.Callback4
    public final Object invoke(Object p1000, Object p1001, Object p1002, Object p1003) {
        LazyItemScope lazyItemScope = (LazyItemScope) p1000;
        int iIntValue = ((Number) p1001).intValue();
        Composer composer = (Composer) p1002;
        int iIntValue2 = ((Number) p1003).intValue();
        int i;
        // When bits 1–2 of the incoming flags are zero, the caller left the scope's change state
        // unknown. It is compared here and recorded as 4 (changed) or 2 (unchanged).
        if ((iIntValue2 & 6) == 0) {
            i = (composer.changed(lazyItemScope) ? 4 : 2) | iIntValue2;
        } else {
            i = iIntValue2;
        }
        // The index is handled the same way in bits 4–5: 32 if it changed, 16 if not.
        if ((iIntValue2 & 48) == 0) {
            i |= composer.changed(iIntValue) ? 32 : 16;
        }
        // The mask 147 keeps bit 0 and the low bit of the first three slots. The body may be
        // skipped only when these read 146. For example, scope 2, index 16 and the caller's 128
        // with bit 0 clear give 146.
        if (composer.shouldExecute(i & 1, (i & 147) != 146)) {
            // The index must be within items. An out-of-range index throws
            // IndexOutOfBoundsException, and a non-String entry fails the cast.
            String str = (String) this.items.get(iIntValue);
            // Opens the replace group that the endReplaceGroup call just before the else branch
            // closes.
            composer.startReplaceGroup(376265954);
            CompositionLocalKey colorsKey = LocalColors.Key;
            long jI = ((ColorSchemeTokens) composer.consume(colorsKey)).surface();
            Shapes.Rectangle shape = Shapes.RECTANGLE;
            Modifier.Companion companion = Modifier.Companion.INSTANCE;
            Modifier modifierBackground = BackgroundKt.background(companion, jI, shape);
            Callback callback = this.onItemClick;
            boolean zChanged = composer.changed(callback);
            // The click action is rebuilt when onItemClick changed or when the index is known to
            // differ. It is also rebuilt when the index state is unknown and the composer reports
            // a change. Example: with i & 112 equal to 16, 16 ^ 48 is 32, which is not above 32
            // and not 32 in the second test. So the action is reused unless the callback changed.
            boolean z = ((i & 112 ^ 48) > 32 && composer.changed(iIntValue) || (i & 48) == 32) | zChanged;
            Object objRememberedValue = composer.rememberedValue();
            // ComposerEmpty means nothing is stored yet, as on first composition, so an action is
            // always created then.
            if (z || objRememberedValue == Composer.Companion.ComposerEmpty) {
                objRememberedValue = new ItemClickAction(iIntValue, callback);
                composer.updateRememberedValue(objRememberedValue);
            }
            Modifier modifierClickable = ClickableKt.clickable(15, null, modifierBackground, (Callback0) objRememberedValue, false);
            Alignment.Vertical centerVertically = Alignments.Companion.CENTER_VERTICALLY;
            RowMeasurePolicy rowMeasurePolicyRowMeasure = RowKt.rowMeasure(Arrangement.START, centerVertically, composer, 48);
            long jCurrentCompositeKeyHash = composer.currentCompositeKeyHash();
            // fold the 64-bit key hash into an int
            int keyHash = (int) (jCurrentCompositeKeyHash ^ jCurrentCompositeKeyHash >>> 32);
            CompositionContext compositionContext = composer.compositionContext();
            Modifier modifierMaterialize = ComposedModifierKt.materialize(composer, modifierClickable);
            LayoutNodeKt.companion.getClass();
            NodeHolder.Factory constructor = LayoutNodeKt.Companion.CONSTRUCTOR;
            // A node can only be emitted when the composer has an applier. invalidApplier runs
            // otherwise, and throw null ensures the branch never falls through.
            if (composer.getApplier() == null) {
                ComposerKt.invalidApplier();
                throw null;
            }
            // The first composition creates a new layout node. Later compositions reuse the
            // existing one, and the setters below update it.
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            LayoutNodeKt.Companion.MeasurePolicySetter setMeasurePolicy = LayoutNodeKt.Companion.SET_MEASURE_POLICY;
            Updater.set(composer, rowMeasurePolicyRowMeasure, setMeasurePolicy);
            LayoutNodeKt.Companion.DensitySetter setDensity = LayoutNodeKt.Companion.SET_DENSITY;
            // The composition context is written through the SET_DENSITY setter.
            Updater.set(composer, compositionContext, setDensity);
            Integer keyHashValue = keyHash;
            LayoutNodeKt.Companion.CompositeKeyHashSetter setCompositeKeyHash = LayoutNodeKt.Companion.SET_COMPOSITE_KEY_HASH;
            Updater.setCompositeKeyHash(composer, keyHashValue, setCompositeKeyHash);
            LayoutNodeKt.Companion.InitBlock init = LayoutNodeKt.Companion.INIT;
            Updater.initialize(composer, init);
            LayoutNodeKt.Companion.ModifierSetter setModifier = LayoutNodeKt.Companion.SET_MODIFIER;
            Updater.set(composer, modifierMaterialize, setModifier);
            float padding = 15;
            Modifier modifierPadding = PaddingKt.padding(companion, padding);
            if (!(1.0F > 0.0)) {
                PreconditionsKt.throwIllegalArgument("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill true makes the text column take all the width the row has left.
            // Padding is applied before the weight.
            Modifier modifierWeighted = modifierPadding.then(new WeightModifier(1.0F, true));
            Arrangement.Vertical top = Arrangement.TOP;
            Alignment.Horizontal start = Alignments.Companion.START;
            ColumnMeasurePolicy columnMeasurePolicyColumnMeasure = ColumnKt.columnMeasure(top, start, composer, 0);
            // The key hash is folded to an int the same way as for the row, this time for the
            // column node.
            long jCurrentCompositeKeyHash2 = composer.currentCompositeKeyHash();
            int keyHash2 = (int) (jCurrentCompositeKeyHash2 ^ jCurrentCompositeKeyHash2 >>> 32);
            CompositionContext compositionContext2 = composer.compositionContext();
            Modifier modifierMaterialize2 = ComposedModifierKt.materialize(composer, modifierWeighted);
            if (composer.getApplier() == null) {
                ComposerKt.invalidApplier();
                throw null;
            }
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, columnMeasurePolicyColumnMeasure, setMeasurePolicy);
            Updater.set(composer, compositionContext2, setDensity);
            CompositionKeyUpdater.updateKeyed(keyHash2, composer, setCompositeKeyHash, composer, init);
            Updater.set(composer, modifierMaterialize2, setModifier);
            int selected = this.selectedIndex;
            long j;
            // The text color comes from ColorResolver.selectedColor for the selected index and
            // from onSurface otherwise. Each branch uses its own group key, so switching between
            // the two is tracked as a different group.
            if (iIntValue == selected) {
                composer.startReplaceGroup(2042679258);
                j = ColorResolver.selectedColor((ColorSchemeTokens) composer.consume(colorsKey), composer);
            } else {
                composer.startReplaceGroup(2042680472);
                j = ((ColorSchemeTokens) composer.consume(colorsKey)).onSurface();
            }
            composer.endReplaceGroup();
            LocalTextStyleKey.text(str, null, j, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composer.consume(LocalTypography.Key)).bodyLarge, composer, 0, 0, 65530);
            // Closes the text column node; anything emitted next becomes a sibling of that column
            // inside the row.
            composer.endGroup();
            // Only the selected row adds a check icon column. It is padded with 15 in the third of
            // the four padding positions and 0 elsewhere.
            if (iIntValue == selected) {
                composer.startReplaceGroup(-32667545);
                Modifier modifierPadding2 = PaddingKt.padding(companion, 0.0F, 0.0F, padding, 0.0F, 11);
                ColumnMeasurePolicy columnMeasurePolicyColumnMeasure2 = ColumnKt.columnMeasure(top, start, composer, 0);
                long jCurrentCompositeKeyHash3 = composer.currentCompositeKeyHash();
                int keyHash3 = (int) (jCurrentCompositeKeyHash3 ^ jCurrentCompositeKeyHash3 >>> 32);
                CompositionContext compositionContext3 = composer.compositionContext();
                Modifier modifierMaterialize3 = ComposedModifierKt.materialize(composer, modifierPadding2);
                if (composer.getApplier() == null) {
                    ComposerKt.invalidApplier();
                    throw null;
                }
                composer.startNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, columnMeasurePolicyColumnMeasure2, setMeasurePolicy);
                Updater.set(composer, compositionContext3, setDensity);
                CompositionKeyUpdater.updateKeyed(keyHash3, composer, setCompositeKeyHash, composer, init);
                Updater.set(composer, modifierMaterialize3, setModifier);
                // The check icon uses the same selected color as the highlighted text.
                IconKt.Icon(PainterResources.painterResource(com.cytavio.kinoriumapp.R.drawable.ic_status_done, 0, composer), null, null,
                        ColorResolver.selectedColor((ColorSchemeTokens) composer.consume(colorsKey), composer), composer, 56, 4);
                composer.endGroup();
            } else {
                // An unselected row opens an empty group under a different key, so both cases
                // reach the same endReplaceGroup.
                composer.startReplaceGroup(-34348055);
            }
            composer.endReplaceGroup();
            // Closes the row node opened for the clickable background.
            composer.endGroup();
            // Runs after the row is closed, for every item that composes its body, whether
            // selected or not.
            PluginUtils.ShowEmptyState(0, composer);
            composer.endReplaceGroup();
        } else {
            // Nothing relevant changed, so the stored content for this group is kept as is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ItemsColumnContent(ArrayList arrayList, Callback callback, int i) {
        this.items = arrayList;
        this.onItemClick = callback;
        this.selectedIndex = i;
    }
}
