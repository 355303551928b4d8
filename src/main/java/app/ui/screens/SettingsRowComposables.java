/*
 * Composes one full-width settings row on the theme's surface color, with the caller's modifier
 * chained after the background. The row holds an optional leading slot, a weighted text column
 * with a title and an optional subtitle, and an optional trailing arrow icon. Parameters flagged
 * in defaults fall back to unspecified text color, no subtitle, no arrow and no leading slot. The
 * body runs inside a restart group. When the composer returns a recompose scope, an
 * IconTextRowWrapper holding the same arguments is registered so the row can be recomposed alone.
 */
package app.ui.screens;

import callbacks.Callback3;

import com.cytavio.kinoriumapp.R;

import core.Unit;

import foundation.BackgroundKt;

import graphics.Colors;
import graphics.Shapes;

import keyhash.KeyHashWriter;

import app.compose2.Arrangement;
import layout.ColumnKt;
import layout.ColumnMeasurePolicy;
import layout.PaddingKt;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.RowScope;
import layout.RowScopeImpl;
import layout.SizeKt;

import app.wrappers.ColorSchemeTokens;
import material.IconKt;
import app.wrappers.LocalColors;
import app.wrappers.LocalTextStyleKey;
import material.LocalTypography;
import material.Typography;

import node.LayoutNodeKt;
import node.NodeHolder;

import painting.Painter;

import resources.PainterResources;

import runtime.ComposerImpl;
import runtime.Composer;
import runtime.CompositionContext;
import runtime.CompositionLocalKey;
import runtime.RecomposeScope;
import runtime.Updater;

import theme.ColorResolver;

import app.compose3.Alignment;
import app.compose3.Alignments;
import app.compose3.ComposedModifierKt;
import app.compose3.Modifier;

public final class SettingsRowComposables {
    public static final void SettingsRow(int titleRes, Modifier modifier, long textColor, Integer subtitleRes, boolean showArrow,
            Callback3<? super RowScope, ? super Composer, ? super Integer, Unit> leading, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = composer.startRestartGroup(188068609);
        int flags;
        // Bits 1–2 of changed being zero means the caller left titleRes unknown. It is compared
        // here and recorded as 4 (changed) or 2 (unchanged).
        if ((changed & 6) == 0) {
            flags = (composerImpl.changed(titleRes) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The modifier is handled the same way in bits 4–5: 32 if it changed, 16 if not.
        if ((changed & 0x30) == 0) {
            flags |= composerImpl.changed(modifier) ? 32 : 16;
        }
        // Each defaults bit marks one parameter: bit 2 textColor, bit 3 subtitle, bit 4 arrow, bit
        // 5 leading. A defaulted parameter gets both its slot bits set, here 0x180, without any
        // comparison.
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            flags |= 0x180;
        } else if ((changed & 0x180) == 0) {
            flags |= composerImpl.changed(textColor) ? 256 : 128;
        }
        int subtitleDefault = defaults & 8;
        Integer subtitle;
        if (subtitleDefault != 0) {
            flags |= 0xc00;
            subtitle = subtitleRes;
        } else if ((changed & 0xc00) == 0) {
            subtitle = subtitleRes;
            flags |= composerImpl.changed(subtitleRes) ? 2048 : 1024;
        } else {
            subtitle = subtitleRes;
        }
        int arrowDefault = defaults & 0x10;
        if (arrowDefault != 0) {
            flags |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            flags |= composerImpl.changed(showArrow) ? 16384 : 8192;
        }
        int leadingDefault = defaults & 0x20;
        if (leadingDefault != 0) {
            flags |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            // The leading lambda is compared by instance rather than by value.
            flags |= composerImpl.changedInstance(leading) ? 131072 : 65536;
        }
        Callback3 leadingContent;
        // The mask 0x12493 keeps bit 0 and the low bit of all six slots (2, 16, 128, 1024, 8192
        // and 65536). These add up to 74898, so skipping is only possible when every slot has its
        // low bit set and bit 0 is clear.
        if (composerImpl.shouldExecute(flags & 1, (0x12493 & flags) != 74898)) {
            // Defaults are substituted only when the body runs. The skipped path keeps the
            // arguments as passed, and the restart block receives those.
            if (colorDefault != 0) {
                textColor = Colors.UNSPECIFIED;
            }
            leadingContent = null;
            subtitle = subtitleDefault != 0 ? null : subtitle;
            showArrow = arrowDefault != 0 ? false : showArrow;
            if (leadingDefault == 0) {
                leadingContent = leading;
            }
            Modifier.Companion companion = Modifier.Companion.INSTANCE;
            Modifier modifierFillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            CompositionLocalKey colorsKey = LocalColors.Key;
            // The full-width surface background comes first and the caller's modifier is chained
            // after it, so the caller's modifier applies inside that background.
            Modifier rowModifier = BackgroundKt.background(modifierFillWidth, ((ColorSchemeTokens) composerImpl.consume(colorsKey)).surface(), Shapes.RECTANGLE).then(modifier);
            Alignment.Vertical centerVertically = Alignments.Companion.CENTER_VERTICALLY;
            RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasure(Arrangement.START, centerVertically, composerImpl, 48);
            long compositeKeyHash = composerImpl.compositeKeyHash;
            // fold the 64-bit key hash into an int
            int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
            CompositionContext compositionContext = composerImpl.currentContext();
            Modifier modifierMaterialize = ComposedModifierKt.materialize(composerImpl, rowModifier);
            LayoutNodeKt.companion.getClass();
            NodeHolder.Factory constructor = LayoutNodeKt.Companion.CONSTRUCTOR;
            // The first composition creates the row's layout node. Later compositions reuse it,
            // and the setters below update it.
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            LayoutNodeKt.Companion.MeasurePolicySetter setMeasurePolicy = LayoutNodeKt.Companion.SET_MEASURE_POLICY;
            Updater.set(composerImpl, rowMeasurePolicy, setMeasurePolicy);
            LayoutNodeKt.Companion.DensitySetter setDensity = LayoutNodeKt.Companion.SET_DENSITY;
            // The composition context is written through the SET_DENSITY setter.
            Updater.set(composerImpl, compositionContext, setDensity);
            Integer keyHashValue = keyHash;
            LayoutNodeKt.Companion.CompositeKeyHashSetter setCompositeKeyHash = LayoutNodeKt.Companion.SET_COMPOSITE_KEY_HASH;
            Updater.setCompositeKeyHash(composerImpl, keyHashValue, setCompositeKeyHash);
            LayoutNodeKt.Companion.InitBlock init = LayoutNodeKt.Companion.INIT;
            Updater.initialize(composerImpl, init);
            LayoutNodeKt.Companion.ModifierSetter setModifier = LayoutNodeKt.Companion.SET_MODIFIER;
            Updater.set(composerImpl, modifierMaterialize, setModifier);
            RowScopeImpl rowScope = RowScopeImpl.INSTANCE;
            // With no leading content, an empty group is opened under its own key. Otherwise the
            // lambda is invoked with the row scope inside a differently keyed group.
            if (leadingContent == null) {
                composerImpl.startReplaceGroup(1339713776);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(-372425423);
                // Passes 6 for the row scope plus the leading slot's change bits, shifted down 12
                // places from bits 16–18 into bits 4–6.
                leadingContent.invoke(rowScope, composerImpl, 6 | flags >> 12 & 0x70);
                composerImpl.end(false);
                Unit unit = Unit.INSTANCE;
            }
            // Weight 1 with fill lets the text column take whatever width the leading slot and the
            // arrow leave. The column is padded by 15.
            Modifier columnModifier = PaddingKt.padding(rowScope.weight(companion, 1.0F, true), 15);
            ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasure(Arrangement.TOP, Alignments.Companion.START, composerImpl, 0);
            long compositeKeyHash2 = composerImpl.compositeKeyHash;
            // The key hash is folded to an int the same way as for the row, this time for the
            // column node.
            int keyHash2 = (int) (compositeKeyHash2 ^ compositeKeyHash2 >>> 32);
            CompositionContext compositionContext2 = composerImpl.currentContext();
            Modifier modifierMaterialize2 = ComposedModifierKt.materialize(composerImpl, columnModifier);
            composerImpl.startNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, columnMeasurePolicy, setMeasurePolicy);
            Updater.set(composerImpl, compositionContext2, setDensity);
            KeyHashWriter.write(keyHash2, composerImpl, setCompositeKeyHash, composerImpl, init);
            Updater.set(composerImpl, modifierMaterialize2, setModifier);
            String title = androidx.lifecycle.g1_2.i(titleRes, composerImpl);
            CompositionLocalKey typographyKey = LocalTypography.Key;
            // textColor is the third argument both here and in SettingsRow, so its change bits
            // (mask 0x380) pass through unshifted.
            LocalTextStyleKey.text(title, null, textColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composerImpl.consume(typographyKey)).bodyLarge, composerImpl,
                    flags & 0x380, 0, 65530);
            // A subtitle, when present, is drawn below the title in bodySmall with the secondary
            // text color. A null subtitle opens an empty group under a different key instead.
            if (subtitle != null) {
                composerImpl.startReplaceGroup(-1006651292);
                LocalTextStyleKey.text(androidx.lifecycle.g1_2.i(subtitle, composerImpl), null, ColorResolver.secondaryTextColor((ColorSchemeTokens) composerImpl.consume(colorsKey), composerImpl), 0L, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, ((Typography) composerImpl.consume(typographyKey)).bodySmall, composerImpl, 0, 0, 65530);
            } else {
                composerImpl.startReplaceGroup(-1008259417);
            }
            composerImpl.end(false);
            // end(true) pairs with the column's startNode. The arrow that follows is therefore a
            // sibling of the text column inside the row, after it.
            composerImpl.end(true);
            if (showArrow) {
                composerImpl.startReplaceGroup(1340216132);
                Painter painter = PainterResources.painterResource(R.drawable.ic_accessory_arrow, 0, composerImpl);
                long tint = ColorResolver.accessoryColor((ColorSchemeTokens) composerImpl.consume(colorsKey), composerImpl);
                // The arrow is tinted with the accessory color and padded with 6.5 in the third of
                // the four padding positions.
                IconKt.Icon(painter, null, PaddingKt.padding(companion, 0.0F, 0.0F, 6.5F, 0.0F, 11), tint, composerImpl, 440, 0);
            } else {
                composerImpl.startReplaceGroup(1338333533);
            }
            composerImpl.end(false);
            // Closes the row node opened at the start of the body.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
            // On the skipped path, the restart block receives the leading lambda exactly as
            // passed.
            leadingContent = leading;
        }
        RecomposeScope recomposeScope = composerImpl.endRestartGroup();
        // The scope is null when nothing read during this composition can trigger a recomposition;
        // no restart block is registered then.
        if (recomposeScope != null) {
            recomposeScope.updateBlock = new IconTextRowWrapper(titleRes, modifier, textColor, subtitle, showArrow, leadingContent, changed, defaults);
        }
    }
}
